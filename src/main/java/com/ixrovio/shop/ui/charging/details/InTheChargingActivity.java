/*
 * Shows the live state of one charging order, identified by the "orderId" intent extra. initView
 * first loads the order details over HTTP to fill the text views. It then opens a socket client
 * and observes the "socket_receive_notification" LiveDataBus channel, whose JSON messages update
 * power, state of charge, balance and charging times. Both the HTTP callback and the socket
 * observer write mOrderStatus and drive two reusable popups: status 1 shows the start popup, while
 * the end popup appears for status 4 on load or for message type 2. stopSocket only swaps the
 * action row for the finish button; it runs on status 6 at load, on status 4 or 6 in type-1
 * messages and after stopCharging succeeds, while onDestroy stops any socket client still held.
 */
package com.ixrovio.shop.ui.charging.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.InTHeChargingBean;
import com.ixrovio.shop.bean.InTheChargingSocketBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.dialog.EndChargingDialog;
import com.ixrovio.shop.ui.dialog.StartChargingDialog2;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.socket.SocketClient;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.net.URI;
import java.net.URISyntaxException;

public class InTheChargingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlLayout;
    private TextView mTvStop;
    private TextView mTvFinish;
    /**
     * 订单id
     */
    private String mOrderId;
    private TextView mTvPlateNumVehicleModel;
    private TextView mTvOrderNo;
    private TextView mTvCopyOrderNo;
    private TextView mTvSoc;
    private TextView mTvStationNameDeviceName;
    private TextView mTvInterfaceCode;
    private TextView mTvCopyInterface;
    private TextView mTvChargingPower;
    private TextView mTvLateDurationLatePrice;
    private TextView mTvTotalBalance;
    private TextView mTvGoBalance;
    /**
     * Parsed order details; stays null until the detail request succeeds, which is why the copy
     * handlers check it before reading from it.
     */
    private InTHeChargingBean.DataBean mData;
    /**
     * Created and connected in initView; set to null once stopped, so the status-6 path and
     * onDestroy never stop the same client twice.
     */
    private SocketClient mSocketClient;
    /**
     * Built once in initView with isDestroyOnDismiss(false), so the same popup instance can be
     * shown and dismissed repeatedly as status messages arrive.
     */
    private BasePopupView mStartDialog;
    private BasePopupView mEndDialog;
    /**
     * Last order status seen, overwritten by both the detail response and each socket message; the
     * handlers branch on the values 1, 4 and 6.
     */
    private int mOrderStatus;
    private TextView mTvChargeTime;
    private TextView mTvRemainChargeTime;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "充电中...";
    }

    @Override
    protected int getLayout() {
        return R.layout.acitivity_in_the_charging;
    }

    @Override
    protected void initView() {
        //状态栏,导航栏字体颜色
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false) // 状态栏字体为亮色
                .navigationBarDarkIcon(true) // 导航栏图标是深色
                .init();

        // Sent unchanged as the orderId parameter of both the detail request and the stopCharging
        // request.
        mOrderId = getIntent().getStringExtra("orderId");
        // Title bar is recoloured black with white text and a white back icon to match the black
        // status bar set above.
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.black));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mImgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_left_white));

        //初始化
        initFindView();

        //初始化dialog
        //开始充电
        mStartDialog=new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)//点击外面是否消失
                .dismissOnBackPressed(false)//点击手机上的回退键
                .asCustom(new StartChargingDialog2(mActivity));
        //充电结束
        mEndDialog=new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)//点击外面是否消失
                .dismissOnBackPressed(false)//点击手机上的回退键
                .asCustom(new EndChargingDialog(mActivity));

        // The loading indicator stays up until either callback of the detail request hides it.
        showLoading();
        //查询充电中详情
        EasyHttp.post(HttpUrl.queryChargingOrderDetails)
                .timeStamp(true)//是否添加全局时间戳
                .params("orderId", mOrderId)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String e) {
                        hideLoading();
                        ToastUtils.showToast(e);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        InTHeChargingBean bean = JSONObject.parseObject(response, InTHeChargingBean.class);
                        mData = bean.getData();
                        mTvPlateNumVehicleModel.setText(mData.getOrderDetails().getPlateNum() + " - " + mData.getOrderDetails().getVehicleModel());
                        mTvOrderNo.setText("订单编号: " + mData.getOrderDetails().getOrderNo());
                        mTvSoc.setText(mData.getOrderDetails().getSoc() + "%");
                        mTvStationNameDeviceName.setText(mData.getOrderDetails().getStationName() + " - " + mData.getOrderDetails().getDeviceName());
                        mTvInterfaceCode.setText("设备编号: " + mData.getOrderDetails().getInterfaceCode());
                        mTvChargingPower.setText(MyBigDecimal.BigDecimal(mData.getOrderDetails().getChargingPower()));
                        mTvLateDurationLatePrice.setText("充满后" + mData.getOrderDetails().getLateDuration() +
                                "分钟内请及时拔枪驶离\n超出" + mData.getOrderDetails().getLateDuration() + "分钟后将收取" + mData.getOrderDetails().getLatePrice() + "元/分钟延时费");
                        // Balance here is the member total plus the order's ubAmount, added before
                        // formatting; later socket messages replace this text with memberBalance
                        // alone.
                        mTvTotalBalance.setText("可用余额（含优豆）：" + MyBigDecimal.BigDecimal(mData.getMemberBalance().getTotalBalance() + mData.getOrderDetails().getUbAmount()) + "元");

                        // Status decides the popups on load: 1 shows the start popup, 4 the end
                        // popup, and any other value dismisses both, with 6 also collapsing the
                        // action row.
                        mOrderStatus = mData.getOrderDetails().getOrderStatus();
                        if (mOrderStatus == 1) {
                            if (mStartDialog != null) {
                                mStartDialog.show();
                            }
                        } else if (mOrderStatus == 4) {
                            if (mEndDialog != null) {
                                mEndDialog.show();
                            }
                        } else {
                            //dialog弹窗全部消失掉
                            if (mEndDialog != null) {
                                mEndDialog.dismiss();
                            }
                            if (mStartDialog != null) {
                                mStartDialog.dismiss();
                            }
                            //隐藏掉"结束充电"按钮
                            if (mOrderStatus == 6) {
                                stopSocket();
                            }
                        }
                    }
                });


        //socket链接
        try {
            // The socket opens right after the detail request is sent, without waiting for its
            // reply, so messages can arrive before mData is set; a malformed address ends initView
            // with a RuntimeException.
            mSocketClient = new SocketClient(new URI(Constants.mSocketIp));
            mSocketClient.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        //socket消息实时检测
        LiveDataBus.get().with("socket_receive_notification", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                try {
                    InTheChargingSocketBean bean = JSONObject.parseObject(message, InTheChargingSocketBean.class);
                    int msgType = bean.getMsgType();
                    mOrderStatus = bean.getOrderStatus();
                    mTvChargingPower.setText(MyBigDecimal.BigDecimal(bean.getChargingPower()));
                    mTvSoc.setText(bean.getSoc() + "％");
                    mTvTotalBalance.setText("可用余额（含优豆）：" + MyBigDecimal.BigDecimal(bean.getMemberBalance()) + "元");
                    // Times of zero or less leave the previous text in place, e.g. a message with
                    // chargeTime 0 keeps the last shown duration.
                    if (bean.getChargeTime() > 0) {
                        mTvChargeTime.setText(convertSecondsToHourMinute(bean.getChargeTime()));
                    }
                    if (bean.getRemainChargeTime() > 0) {
                        mTvRemainChargeTime.setText(convertSecondsToHourMinute2(bean.getRemainChargeTime()));
                    }

                    // Message type 1 carries a status change, 2 shows the end popup, 3 reports
                    // that starting failed and closes the screen; any other type only refreshes
                    // the numbers above.
                    if (msgType == 1) {
                        if (mOrderStatus == 1) {
                            if (mStartDialog != null) {
                                mStartDialog.show();
                            }
                        } else {
                            //dialog弹窗消失
                            if (mStartDialog != null) {
                                mStartDialog.dismiss();
                            }
                            // In a socket message, status 4 dismisses the end popup and collapses
                            // the action row, whereas on load the same status shows the end popup.
                            if (mOrderStatus == 4) {
                                if (mEndDialog != null) {
                                    mEndDialog.dismiss();
                                }
                                stopSocket();
                            }
                            //充电结束
                            if (mOrderStatus == 6) {
                                stopSocket();
                                // The screen finishes only while the client is still held; once it
                                // is stopped and nulled, a repeated status-6 message just
                                // collapses the row again.
                                if (mSocketClient != null) {
                                    mSocketClient.stop();
                                    mSocketClient = null;
                                    finish();
                                }
                            }
                        }
                    } else if (msgType == 2) {
                        if (mEndDialog != null) {
                            mEndDialog.show();
                        }
                    } else if (msgType == 3) {
                        ToastUtils.showToast("启动失败");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 时间转化为小时和分钟
     *
     * @param seconds
     * @return
     */
    public static String convertSecondsToHourMinute(int seconds) {
        // Whole hours and leftover minutes, with remaining seconds dropped, e.g. 3725 gives 1 hour
        // and 2 minutes, formatted "01:02"; hours above 99 print all their digits.
        int hours = seconds / 3600; // 小时数
        int minutes = (seconds % 3600) / 60; // 分钟数
        return String.format("%02d:%02d", hours, minutes);
    }


    /**
     * 时间转化为小时和分钟
     *
     * @param seconds
     * @return
     */
    public static String convertSecondsToHourMinute2(int seconds) {
        // 计算总共多少小时
        int hours = seconds / 3600;
        // 计算剩余分钟数
        int minutes = (seconds % 3600) / 60;
        // Same split with unit labels, e.g. 5400 seconds gives 1 hour and 30 minutes, formatted
        // "01 时30 分".
        return String.format("%02d 时%02d 分", hours, minutes);
    }

    /**
     * Looks up every view the handlers use and registers this activity as click listener; it runs
     * before the detail request, so the text views exist when callbacks fill them.
     */
    private void initFindView() {
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mLlLayout.setOnClickListener(this);
        mTvStop = (TextView) findViewById(R.id.tv_stop);
        mTvStop.setOnClickListener(this);
        mTvPlateNumVehicleModel = (TextView) findViewById(R.id.tv_plateNum_vehicleModel);
        mTvOrderNo = (TextView) findViewById(R.id.tv_orderNo);
        mTvCopyOrderNo = (TextView) findViewById(R.id.tv_copy_orderNo);
        mTvSoc = (TextView) findViewById(R.id.tv_soc);
        mTvStationNameDeviceName = (TextView) findViewById(R.id.tv_stationName_deviceName);
        mTvInterfaceCode = (TextView) findViewById(R.id.tv_interfaceCode);
        mTvCopyInterface = (TextView) findViewById(R.id.tv_copy_interface);
        mTvChargingPower = (TextView) findViewById(R.id.tv_chargingPower);
        mTvLateDurationLatePrice = (TextView) findViewById(R.id.tv_lateDuration_latePrice);
        mTvTotalBalance = (TextView) findViewById(R.id.tv_totalBalance);
        mTvGoBalance = (TextView) findViewById(R.id.tv_go_balance);
        mTvCopyOrderNo.setOnClickListener(this);
        mTvCopyInterface.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mTvGoBalance.setOnClickListener(this);

        mTvChargeTime = (TextView) findViewById(R.id.tv_chargeTime);
        mTvRemainChargeTime = (TextView) findViewById(R.id.tv_remainChargeTime);
    }


    @Override
    public void onClick(View v) {
        // Copy actions do nothing until the detail response has set mData.
        switch (v.getId()) {
            //复制订单号
            case R.id.tv_copy_orderNo:
                if (mData != null) {
                    Utils.copyContentToClipboard(mData.getOrderDetails().getOrderNo(), mActivity);
                }
                break;
            //复制充电桩编号
            case R.id.tv_copy_interface:
                if (mData != null) {
                    Utils.copyContentToClipboard(mData.getOrderDetails().getInterfaceCode(), mActivity);
                }
                break;
            //充值余额
            case R.id.tv_go_balance:
                goActivity(BalanceRechargeActivity.class);
                break;
            //完成
            case R.id.tv_finish:
                finish();
                break;
            //结束充电
            case R.id.tv_stop:
                // Stopping needs confirmation first; only after stopCharging succeeds is the
                // action row collapsed, while an error just shows its message.
                DialogUtils.getInstance().showConfirmDialog(mActivity, "提示", "确认停止充电吗?", "取消", "确定"
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //结束充电订单
                                EasyHttp.post(HttpUrl.stopCharging)
                                        .timeStamp(true)//是否添加全局时间戳
                                        .params("orderId", mOrderId)
                                        .execute(new BaseResultCallBack<String>() {
                                            @Override
                                            public void error(String e) {
                                                hideLoading();
                                                ToastUtils.showToast(e);
                                            }

                                            @Override
                                            public void success(String response) {
                                                hideLoading();
                                                stopSocket();
                                            }
                                        });
                            }
                        });
                break;
        }
    }

    /**
     * Only changes visibility, hiding the action row and showing the finish button; the socket
     * client itself is stopped in the status-6 path or in onDestroy.
     */
    private void stopSocket() {
        mLlLayout.setVisibility(View.GONE);
        mTvFinish.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // Stops the client only if the status-6 path has not already stopped and nulled it.
        super.onDestroy();
        if (mSocketClient != null) {
            mSocketClient.stop();
            mSocketClient = null;
        }
    }

}
