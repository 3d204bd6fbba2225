/*
 * Shows one cash event, whose summary arrives as the "data" intent extra, by loading its full
 * record from bargainInfo and filling text views, section visibility and a looping animation on
 * the reward amount. initView finds the views, reads the intent and fires the detail request and
 * two payout-record requests. Their callbacks write mData and mRewardRecordData, which the click
 * handlers read later, so two handlers stop early while mData is still null. The withdraw button
 * asks bargaincheck first, then joins, opens an event dialog or shows a message. A LiveDataBus
 * "wx_login" value starts a chain that posts WeChat profile data to editInformation and refreshes
 * the cached user.
 */
package com.ixrovio.shop.ui.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsCashAdapter;
import com.ixrovio.shop.adapter.GroupBookingAdapter2;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CheckBargainBean;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.bean.EventsCashDetailsBean;
import com.ixrovio.shop.bean.GetWxInfoBean;
import com.ixrovio.shop.bean.GetWxOpenIdBean;
import com.ixrovio.shop.bean.RewardRecordBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.EventsDialog1;
import com.ixrovio.shop.ui.dialog.EventsDialog13;
import com.ixrovio.shop.ui.dialog.PaymentRecordDialog;
import com.ixrovio.shop.utils.AutoRollRecyclerView;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.SmoothScrollLayoutManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class EventsCashDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * App id used both to create the WeChat API object and to re-register it when the refresh
     * broadcast arrives, so both calls must use this same value.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private EventsCashAdapter mEventsCashAdapter;
    private GroupBookingAdapter2 mGroupBookingAdapter;

    /**
     * Event summary from the launching intent; its id keys the bargainInfo, rewardRecord and
     * bargaincheck requests, so it must be present before initView issues them.
     */
    private EventsBean.DataBean.RecordsBean mEventsBean;
    /**
     * Full event record from bargainInfo; stays null until that request succeeds, which is why the
     * rule and activity image clicks check it and the timer tick skips when it is missing.
     */
    private EventsCashDetailsBean.DataBean mData;

    private IWXAPI mIWXAPI;

    private AutoRollRecyclerView mRcList;
    private TextView mTvStart;
    private TextView mTvWithdraw;

    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTvName;
    private TextView mTvActivityDesc;
    private TextView mTvRewardMoney;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvIdentityList;
    private TextView mTvCityList;
    private TextView mTvLevelName;
    private TextView mTvRewardType;
    private TextView mTvJoinNumber;

    private TextView mTvTime;
    private LinearLayout mLlStart;
    private LinearLayout mLlLayout;
    private LinearLayout mLlPrintOut;
    private LinearLayout mLlPrintOut2;
    private ImageView mImgKanjia;
    private ImageView mImgDakuan;
    private ImageView mImgHuodong;

    /**
     * Minute ticker that rewrites mTvTime from the event start time; created only when compareTime
     * returns 0 and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Receiver that re-registers the app with WeChat on the refresh broadcast; kept in a field so
     * onDestroy can unregister it.
     */
    private BroadcastReceiver mWxReceiver;
    /**
     * Running reward-amount animation, kept so onDestroy can cancel its infinite repeat.
     */
    private AnimatorSet mAnimSet;

    /**
     * Payout records for this event from rewardRecord; passed to PaymentRecordDialog and
     * EventsDialog1, and still null if they open before that request returns.
     */
    private List<RewardRecordBean.DataBean> mRewardRecordData;

    /**
     * Set from the "isHistory" extra; when true, the detail callback hides the start, withdraw and
     * action sections after the time-based switch has set them.
     */
    private boolean isHistory;

    @Override
    protected int getLayout() {
        return R.layout.activity_events_cash_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every request in this activity goes straight through EasyHttp.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "活动详情";
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.text_ED1C09)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // The title bar is recolored to match the status bar color set just above, with a white
        // title and back icon.
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.text_ED1C09));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mImgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_left_white));
        // Views must be bound before getHttp is called, since its callback and the record
        // callbacks write to these fields.
        initFindView();
        // Read before any request is built, because getHttp and the rewardRecord call dereference
        // mEventsBean.getId() right away.
        mEventsBean = (EventsBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        // Asynchronous; mData is set only when this returns, so code after this line must not
        // assume it is filled.
        getHttp();
        // The layout manager is set now, but the adapter is attached only once rewardRecordList
        // returns data.
        mRcList.setLayoutManager(new SmoothScrollLayoutManager(mActivity));
        ((GetRequest) EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "cash_bargain_reward_type")
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                    }

                    @Override
                    public void error(String failedMsg) {
                    }
                });
        regToWx();
        // Bound to this activity's lifecycle, so values posted under "wx_login" are delivered only
        // while it is active; the string is treated as the WeChat auth code.
        LiveDataBus.get().with("wx_login", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // The loading indicator covers only the getWxOpenId step; both its
                        // branches hide it, and the later userinfo and editInformation steps run
                        // without it.
                        showLoading();
                        ((GetRequest) EasyHttp.get(HttpUrl.getWxOpenId)
                                .params("code", s)
                                .params("type", "2")
                                .timeStamp(true))
                                .execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void success(String result) {
                                        hideLoading();
                                        // Step two: the access token and openid from the server
                                        // are used to query the WeChat userinfo endpoint for the
                                        // user's profile.
                                        GetWxOpenIdBean.DataBean dataBean = JSONObject.parseObject(result, GetWxOpenIdBean.class).getData();
                                        ((GetRequest) EasyHttp.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + dataBean.getAccess_token() + "&openid=" + dataBean.getOpenid())
                                                .timeStamp(true))
                                                .execute(new BaseResultCallBack<String>() {
                                                    @Override
                                                    public void success(String result2) {
                                                        GetWxInfoBean bean = JSONObject.parseObject(result2, GetWxInfoBean.class);
                                                        // Step three: the profile is merged with the current
                                                        // user id from Constants.mUserInfo and posted as
                                                        // JSON to editInformation.
                                                        JSONObject params = new JSONObject();
                                                        params.put("userId", Constants.mUserInfo.getUserId());
                                                        params.put("nickName", bean.getNickname());
                                                        params.put("avatar", bean.getHeadimgurl());
                                                        params.put("unionId", bean.getUnionid());
                                                        params.put("openId", bean.getOpenid());
                                                        ((PostRequest) EasyHttp.post(HttpUrl.editInformation)
                                                                .upString(params.toJSONString(), "application/json; charset=utf-8")
                                                                .timeStamp(true))
                                                                .execute(new BaseResultCallBack<String>() {
                                                                    @Override
                                                                    public void success(String result) {
                                                                        // After the profile is saved, the cached user is
                                                                        // reloaded so Constants.mUserInfo and the stored
                                                                        // copy carry the new WeChat fields.
                                                                        getUserInfo();
                                                                        ToastUtils.showToast("更新成功");
                                                                    }

                                                                    @Override
                                                                    public void error(String failedMsg) {
                                                                        ToastUtils.showToast(failedMsg);
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void error(String failedMsg) {
                                                        ToastUtils.showToast(failedMsg);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void error(String failedMsg) {
                                        hideLoading();
                                        ToastUtils.showToast(failedMsg);
                                    }
                                });
                    }
                });
        //打款记录
        ((GetRequest) EasyHttp.get(HttpUrl.rewardRecord)
                .params("bargainId", mEventsBean.getId())
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        RewardRecordBean bean = JSONObject.parseObject(result, RewardRecordBean.class);
                        // Stored for the payout dialogs; on failure it keeps its previous value,
                        // null on first load.
                        mRewardRecordData = bean.getData();
                    }

                    @Override
                    public void error(String failedMsg) {
                    }
                });

        //打款记录
        ((GetRequest) EasyHttp.get(HttpUrl.rewardRecordList)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // Records list for the scrolling panel; both print-out sections are shown
                        // only when at least one record arrives and hidden otherwise.
                        RewardRecordBean bean = JSONObject.parseObject(result, RewardRecordBean.class);
                        List<RewardRecordBean.DataBean> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            mGroupBookingAdapter = new GroupBookingAdapter2(data, mActivity);
                            mRcList.setAdapter(mGroupBookingAdapter);
                            mLlPrintOut.setVisibility(View.VISIBLE);
                            mLlPrintOut2.setVisibility(View.VISIBLE);
                            // Height rule: 70dp base plus 70dp per record up to five records, or a
                            // fixed 500dp above five; for example 3 records give 70 + 3 × 70 =
                            // 280dp, and 6 records give 500dp.
                            int height = Utils.dip2px(70f);
                            if (data.size() > 5) {
                                height = Utils.dip2px(500f);
                            } else {
                                for (int i = 0; i < data.size(); i++) {
                                    height += Utils.dip2px(70f);
                                }
                            }

                            // The computed height is applied only for two or more records; a
                            // single record keeps the height from the layout.
                            if (data.size() > 1) {
                                ViewGroup.LayoutParams params = mRcList.getLayoutParams();
                                if (params != null) {
                                    params.height = height;
                                    mRcList.setLayoutParams(params);
                                }

                            }
                            // Auto-rolling starts only above five records, where the fixed 500dp
                            // no longer shows every row.
                            if (data.size() > 5) {
                                mRcList.start();
                            }

                        } else {
                            mLlPrintOut.setVisibility(View.GONE);
                            mLlPrintOut2.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void error(String failedMsg) {
                    }
                });
    }

    /**
     * Creates the WeChat API object used by wxLogin and registers the app again whenever the
     * refresh broadcast is received.
     */
    private void regToWx() {
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, WX_APP_ID, true);
        mWxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mIWXAPI.registerApp(WX_APP_ID);
            }
        };
        // Registered on mActivity and unregistered in onDestroy through the mWxReceiver field.
        mActivity.registerReceiver(mWxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void startTimer() {
        // Long.MAX_VALUE duration with a 60,000 ms interval makes this a ticker that keeps firing
        // once a minute until onDestroy cancels it; onFinish has nothing to do.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                // mData is checked on each tick even though startTimer is only called from the
                // bargainInfo success path.
                if (mData != null) {
                    mTvTime.setText(DateUtils.getCalculationTime(mData.getStartTime()));
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Reloads the current user, saves the raw response string under SPKey.user_info and replaces
     * Constants.mUserInfo only when the parsed data is non-null.
     */
    private void getUserInfo() {
        ((GetRequest) EasyHttp.get(HttpUrl.getUserInfo)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        UserInfoBean bean = JSONObject.parseObject(result, UserInfoBean.class);
                        // The raw response is stored before the null check, so even a response
                        // without data overwrites the saved copy.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, result);
                        if (bean != null && bean.getData() != null) {
                            Constants.mUserInfo = bean.getData();
                        }
                    }

                    @Override
                    public void error(String failedMsg) {
                        ToastUtils.showToast(failedMsg);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the event record, stores it in mData and sets every detail view; section visibility
     * depends on the time comparison and then on isHistory.
     */
    private void getHttp() {
        ((GetRequest) EasyHttp.get(HttpUrl.bargainInfo)
                .params("bargainId", mEventsBean.getId())
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        EventsCashDetailsBean bean = JSONObject.parseObject(result, EventsCashDetailsBean.class);
                        mData = bean.getData();
                        mTvName.setText(mData.getName());
                        mTvActivityDesc.setText(mData.getActivityDesc());
                        // The reward amount is formatted with MyBigDecimal, and the looping
                        // animation starts once the text is set.
                        mTvRewardMoney.setText(MyBigDecimal.BigDecimal(mData.getRewardMoney()));
                        startTextSizeAnimation();
                        mTvStartTime.setText(mData.getStartTime());
                        mTvEndTime.setText(mData.getEndTime());
                        // Empty identity text hides both the label mTv1 and its value.
                        if (TextUtils.isEmpty(mData.getIdentityList())) {
                            mTv1.setVisibility(View.GONE);
                            mTvIdentityList.setVisibility(View.GONE);
                        } else {
                            mTvIdentityList.setText(mData.getIdentityList());
                        }
                        // City limits are hidden when the list is null or empty or isLimitCity
                        // equals 1; otherwise each entry becomes "identity：city" on its own line,
                        // e.g. two entries give "A：X\nB：Y" with no trailing newline.
                        if (mData.getLimitCity() == null || mData.getLimitCity().size() == 0 || mData.getIsLimitCity() == 1) {
                            mTv2.setVisibility(View.GONE);
                            mTvCityList.setVisibility(View.GONE);
                        } else {
                            List<EventsCashDetailsBean.DataBean.LimitCityBean> limitCity = mData.getLimitCity();
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < limitCity.size(); i++) {
                                sb.append(limitCity.get(i).getIdentityName() + "：");
                                sb.append(limitCity.get(i).getCityName());
                                if (i != limitCity.size() - 1) {
                                    sb.append("\n");
                                }
                            }
                            // Hides the section if the built text is empty; the text is still set
                            // on the next line either way.
                            if (TextUtils.isEmpty(sb)) {
                                mTv2.setVisibility(View.GONE);
                                mTvCityList.setVisibility(View.GONE);
                            }
                            mTvCityList.setText(sb.toString());
                        }
                        if (TextUtils.isEmpty(mData.getLevelName())) {
                            mTv3.setVisibility(View.GONE);
                            mTvLevelName.setVisibility(View.GONE);
                        } else {
                            mTvLevelName.setText(mData.getLevelName());
                        }
                        // rewardType 1 picks the WeChat balance label; any other value picks the
                        // other account label.
                        mTvRewardType.setText(mData.getRewardType() == 1 ? "微信余额打款" : "示例账户打款");
                        // Shows the join count followed by the remaining places, e.g. 20 and 5
                        // give "20人(剩余5人)".
                        mTvJoinNumber.setText(mData.getJoinNumber() + "人" + "(剩余" + mData.getRemainingNum() + "人)");
                        // Only 3 (any) and 2 (all) change the identity label; other values keep
                        // the label text from the layout.
                        if (mData.getIsLimitIdentity() == 3) {
                            mTv1.setText("活动参与身份要求(任意)");
                        } else if (mData.getIsLimitIdentity() == 2) {
                            mTv1.setText("活动参与身份要求(全部)");
                        }
                        // isJoin 0 reveals the payout-record image; any other value reveals the
                        // activity image. Neither is hidden here, so the layout decides their
                        // default state.
                        if (mData.getIsJoin() == 0) {
                            mImgDakuan.setVisibility(View.VISIBLE);
                        } else {
                            mImgHuodong.setVisibility(View.VISIBLE);
                        }

                        // Result 0 shows the start row with the minute ticker and hides withdraw;
                        // 1 shows withdraw instead; 2 hides the whole action area. Other results
                        // leave the layout defaults.
                        switch (DateUtils.compareTime(mData.getStartTime(), mData.getEndTime())) {
                            case 0:
                                mLlLayout.setVisibility(View.VISIBLE);
                                mLlStart.setVisibility(View.VISIBLE);
                                mTvWithdraw.setVisibility(View.GONE);
                                startTimer();
                                break;
                            case 1:
                                mLlLayout.setVisibility(View.VISIBLE);
                                mLlStart.setVisibility(View.GONE);
                                mTvWithdraw.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mLlLayout.setVisibility(View.GONE);
                                mLlStart.setVisibility(View.GONE);
                                mTvWithdraw.setVisibility(View.GONE);
                                break;
                        }

                        // Runs after the switch so that history mode always ends with all three
                        // sections hidden, whatever the time comparison chose.
                        if (isHistory) {
                            mLlStart.setVisibility(View.GONE);
                            mTvWithdraw.setVisibility(View.GONE);
                            mLlLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String failedMsg) {
                        ToastUtils.showToast(failedMsg);
                    }
                });
    }

    /**
     * Binds the views and routes start, withdraw, time and the three image clicks to onClick; mTv4
     * and mTv5 are bound but not changed elsewhere here.
     */
    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvStart = findViewById(R.id.tv_start);
        mTvStart.setOnClickListener(this);
        mTvWithdraw = findViewById(R.id.tv_withdraw);
        mTvWithdraw.setOnClickListener(this);

        mTvName = findViewById(R.id.tv_name);
        mTvActivityDesc = findViewById(R.id.tv_activityDesc);
        mTvRewardMoney = findViewById(R.id.tv_rewardMoney);
        mTvStartTime = findViewById(R.id.tv_startTime);
        mTvEndTime = findViewById(R.id.tv_endTime);
        mTvIdentityList = findViewById(R.id.tv_identityList);
        mTvCityList = findViewById(R.id.tv_cityList);
        mTvLevelName = findViewById(R.id.tv_levelName);
        mTvRewardType = findViewById(R.id.tv_rewardType);
        mTvJoinNumber = findViewById(R.id.tv_joinNumber);
        mTvTime = findViewById(R.id.tv_time);
        mTvTime.setOnClickListener(this);
        mLlStart = findViewById(R.id.ll_start);
        mLlPrintOut = findViewById(R.id.ll_print_out);
        mLlPrintOut2 = findViewById(R.id.ll_print_out2);

        mImgKanjia = findViewById(R.id.img_kanjia);
        mImgDakuan = findViewById(R.id.img_dakuan);
        mImgHuodong = findViewById(R.id.img_huodong);
        mImgKanjia.setOnClickListener(this);
        mImgDakuan.setOnClickListener(this);
        mImgHuodong.setOnClickListener(this);

        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTv3 = findViewById(R.id.tv_3);
        mTv4 = findViewById(R.id.tv_4);
        mTv5 = findViewById(R.id.tv_5);

        mLlLayout = findViewById(R.id.ll_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is released and its field nulled; the null checks cover a destroy that
        // happens before bargainInfo returned or before regToWx ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mWxReceiver != null) {
            mActivity.unregisterReceiver(mWxReceiver);
            mWxReceiver = null;
        }
        if (mAnimSet != null) {
            mAnimSet.cancel();
            mAnimSet = null;
        }
    }

    /**
     * Sends a WeChat auth request for the user-info scope when the client is installed; the
     * resulting code is expected back through the "wx_login" LiveDataBus channel observed in
     * initView.
     */
    private void wxLogin() {
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * 添加文本大小动画
     */
    private void startTextSizeAnimation() {
        // 旋转
        ObjectAnimator rotate = ObjectAnimator.ofFloat(mTvRewardMoney, "rotation", 0f, 10f, -10f, 10f, -10f, 0f);
        //设置持续时间
        rotate.setDuration(1200);
        //无限重复
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        // RESTART makes each 1200 ms cycle replay from 0°, and the last keyframe returns to 0°, so
        // there is no visible jump between cycles.
        rotate.setRepeatMode(ObjectAnimator.RESTART);

        // 加载X方向
        ObjectAnimator scalX = ObjectAnimator.ofFloat(mTvRewardMoney, "scaleX", 1f, 1.1f);
        //设置持续时间
        scalX.setDuration(1200);
        //无限重复
        scalX.setRepeatCount(ObjectAnimator.INFINITE);
        scalX.setRepeatMode(ObjectAnimator.RESTART);

        // 加载Y方向
        ObjectAnimator scalY = ObjectAnimator.ofFloat(mTvRewardMoney, "scaleY", 1f, 1.1f);
        //设置持续时间
        scalY.setDuration(1200);
        //无限重复
        scalY.setRepeatCount(ObjectAnimator.INFINITE);
        scalY.setRepeatMode(ObjectAnimator.RESTART);


        // The three animators run together on one interpolator, so rotation and the 1 to 1.1 scale
        // pulse stay in step each cycle.
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(rotate, scalX, scalY);

        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
        // Stored so onDestroy can cancel the infinite repeat.
        mAnimSet = animSet;
    }

    /**
     * Posts the join for mData's id; on success it opens EventsCashDetailsActivity2 with the
     * bargain id from the intent summary.
     */
    private void joinBargain() {
        ((PostRequest) EasyHttp.post(HttpUrl.joinBargain)
                .params("bargainId", mData.getId())
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bargainId", mEventsBean.getId());
                        goActivity(EventsCashDetailsActivity2.class, bundle);

                    }

                    @Override
                    public void error(String failedMsg) {
                        ToastUtils.showToast(failedMsg);
                    }
                });
    }

    /**
     * Dispatches clicks from the views wired in initFindView; tv_start and tv_time fall through to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_kanjia:
                // mData is filled asynchronously by getHttp, so a click before it returns is
                // ignored.
                if (mData == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("ruleRemark", mData.getRuleRemark());
                goActivity(RuleEventsCashActivity.class, bundle1);
                break;
            case R.id.img_dakuan:
                // Opens the payout records loaded by rewardRecord; this branch has no mData check.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new PaymentRecordDialog(mActivity, mRewardRecordData))
                        .show();

                break;
            // Opens the same rule activity as img_kanjia but passes the bargain id instead of the
            // rule text.
            case R.id.img_huodong:
                if (mData == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bargainId", mData.getId());
                goActivity(RuleEventsCashActivity.class, bundle);
                break;
            // Asks bargaincheck whether the user may take part; a null data object means no
            // blocking reason, so joinBargain runs directly.
            case R.id.tv_withdraw:
                showLoading();
                ((GetRequest) EasyHttp.get(HttpUrl.bargaincheck)
                        .params("bargainId", mEventsBean.getId())
                        .timeStamp(true))
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void success(String result) {
                                hideLoading();
                                CheckBargainBean bean = JSONObject.parseObject(result, CheckBargainBean.class);
                                if (bean.getData() == null) {
                                    joinBargain();
                                } else {
                                    switch (bean.getData().getType()) {
                                        case 2:
                                        case 3:
                                            CheckBargainBean.DataBeanX data = bean.getData();
                                            // The dialog data gets isLimitIdentity from mData,
                                            // because the check response is enriched with the
                                            // event's identity mode before EventsDialog1 reads it.
                                            data.setIsLimitIdentity(mData.getIsLimitIdentity());
                                            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                                            new XPopup.Builder(mActivity)
                                                    .moveUpToKeyboard(true)
                                                    .enableDrag(true)
                                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                                    .asCustom(new EventsDialog1(mActivity, data, mRewardRecordData))
                                                    .show().getPopupContentView().startAnimation(animation);
                                            break;
                                        // Any other check type only shows the server message in a
                                        // one-button dialog whose confirm does nothing.
                                        default:
                                            String msg = bean.getMsg();
                                            DialogUtils.getInstance().showConfirmOneDialog(mActivity, msg, new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {

                                                }
                                            });
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void error(String failedMsg) {
                                // A failed check shows its message in EventsDialog13 instead of a
                                // toast.
                                hideLoading();
                                new XPopup.Builder(mActivity)
                                        .moveUpToKeyboard(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                        .asCustom(new EventsDialog13(mActivity, failedMsg))
                                        .show();
                            }
                        });
                break;
            default:
                break;
        }
    }

}
