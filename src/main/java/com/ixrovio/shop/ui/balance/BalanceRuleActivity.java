/*
 * Displays an HTML rule or agreement page picked by the int "type" extra, with the screen title
 * taken from the "title" extra or from a fixed text per type. Content for type 0 comes from the
 * "data" extra or from the balance-rule endpoint; every other type is fetched from the protocol
 * endpoint with protocolType set to that type. For type 8 with no title extra, the cancellation
 * block is shown and a 60-second countdown keeps the apply button disabled. Pressing the button
 * then goes through a confirm dialog, a checkCancel request and a second dialog. The action of
 * that second dialog depends on the type the server returns. The countdown is cancelled in
 * onDestroy.
 */
package com.ixrovio.shop.ui.balance;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.BalanceRuleBean;
import com.ixrovio.shop.bean.SignOutBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.order.MallOrderDetailsActivity;
import com.ixrovio.shop.ui.my.SettingActivity;
import com.ixrovio.shop.ui.my.order.MyChargingOrderDetailsActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
* 余额规则
*/
public class BalanceRuleActivity extends BaseActivity implements View.OnClickListener {

    private HtmlTextView mHtmlText;
    private TextView mTvNext;
    /**
     * Set once in initView, either from the title extra or from the type table; getActivityTitle
     * returns this field.
     */
    private String mTitle;
    private CountDownTimer mCountDownTimer;
    private LinearLayout mLlLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_balance_rule;
    }

    @Override
    protected String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected void initView() {
        // Views are looked up first, because the type 8 branch uses mLlLayout and the countdown
        // writes to mTvNext.
        initFindView();
        // A missing type extra gives 0, which is the balance-rule page.
        int type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        // A non-empty title extra skips the whole type table, so with a title passed, type 8
        // neither shows the cancellation block nor starts the countdown.
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        } else {
            //0 余额规则 1 用户服务协议 2 隐私政策 3 第三方协议共享清单 4 个人信息共享清单 6 支持者协议 8 账号注销 9 电话销售说明
            mTitle = "余额规则";
            // Types not matched below, such as 5 or 7, keep the balance-rule default title.
            if (type == 1) {
                mTitle = "用户服务协议";
            } else if (type == 2) {
                mTitle = "隐私政策";
            } else if (type == 3) {
                if (TextUtils.isEmpty(title)) {
                    mTitle = "第三方协议共享清单";
                } else {
                    mTitle = title;
                }
            } else if (type == 4) {
                mTitle = "个人信息共享清单";
            } else if (type == 6) {
                mTitle = "支持者协议";
            }  else if (type == 8) {
                mTitle = "账号注销";
                // Shows the cancellation block and starts the timer, so the apply button can't be
                // pressed during the first minute.
                mLlLayout.setVisibility(View.VISIBLE);
                startCountDownTime();
            }  else if (type == 9) {
                mTitle = "电话销售说明";
            }
        }
        // Only type 0 can use preloaded HTML, and only when the data extra is non-empty; otherwise
        // it reads balanceDetails from the server.
        if (type == 0) {
            if (!TextUtils.isEmpty(data)) {
                mHtmlText.setHtml(data, new HtmlHttpImageGetter(mHtmlText, null, true));
            } else {
                GetRequest getRequest = EasyHttp.get(HttpUrl.queryBalanceRule).timeStamp(true);
                getRequest.execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        BalanceRuleBean data = JSONObject.parseObject(result, BalanceRuleBean.class);
                        // Missing data or empty balanceDetails leaves the text view as it was,
                        // with no message shown.
                        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getBalanceDetails())) {
                            mHtmlText.setHtml(data.getData().getBalanceDetails(), new HtmlHttpImageGetter(mHtmlText, null, true));
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }
        } else {
            // The type goes over as a string, for example type 8 sends protocolType=8, and the
            // page reads the content field rather than balanceDetails.
            GetRequest getRequest = EasyHttp.get(HttpUrl.queryProtocol).params("protocolType", "" + type).timeStamp(true);
            getRequest.execute(new BaseResultCallBack<String>() {
                @Override
                public void success(String result) {
                    BalanceRuleBean data = JSONObject.parseObject(result, BalanceRuleBean.class);
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData().getContent())) {
                        mHtmlText.setHtml(data.getData().getContent(), new HtmlHttpImageGetter(mHtmlText, null, true));
                    }
                }

                @Override
                public void error(String errorMsg) {
                    ToastUtils.showToast(errorMsg);
                }
            });
        }
    }

    private void startCountDownTime() {
        // Any earlier timer is cancelled so two timers never write to the same button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Runs 60000 ms in total with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: with 59500 ms left the label shows 59s.
                String str = String.valueOf((int) (millisUntilFinished / 1000));
                if (mTvNext != null) {
                    mTvNext.setText("申请注销(" + str + "s)");
                    mTvNext.setClickable(false);
                    // Disabled again on every tick, so the button stays unusable for the whole
                    // minute.
                    mTvNext.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // Only at the end of the countdown does the button get its plain label back and
                // become clickable.
                if (mTvNext != null) {
                    mTvNext.setText("申请注销");
                    mTvNext.setClickable(true);
                    mTvNext.setEnabled(true);
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen makes its HTTP calls directly.
        return null;
    }

    private void initFindView() {
        mHtmlText = findViewById(R.id.html_text);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mLlLayout = findViewById(R.id.ll_layout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // Only confirming this first dialog sends the checkCancel request; declining does
            // nothing.
            DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示",
                    "账号申请注销一旦发起将无法撤销，系统将在7天内进行注销处理，期间您可进行账号登录使用", "再想想", "确认注销",
                    new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    GetRequest getRequest = EasyHttp.get(HttpUrl.checkCancel).timeStamp(true);
                    getRequest.execute(new BaseResultCallBack<String>() {

                        @Override
                        public void error(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }

                        @Override
                        public void success(String result) {
                            // The server's answer decides which label and action the second dialog
                            // offers.
                            SignOutBean data = JSONObject.parseObject(result, SignOutBean.class);
                            showSignOutDialog(data);
                        }
                    });
                }
            });
        }
    }

    /**
     * Maps the returned type to the confirm label: 1 to pay, 2 and 3 to view, 4 to cancel anyway,
     * anything else keeps the plain confirm label. The server message is the dialog body.
     */
    private void showSignOutDialog(SignOutBean data) {
        SignOutBean.DataBeanX dataBeanX = data.getData();
        String type = "确认注销";
        if (dataBeanX.getType() == 1) {
            type = "去支付";
        } else if (dataBeanX.getType() == 2) {
            type = "去查看";
        } else if (dataBeanX.getType() == 3) {
            type = "去查看";
        } else if (dataBeanX.getType() == 4) {
            type = "仍然注销";
        }
        DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示",
                data.getMsg(), "再想想", type,
                new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Type 1 opens the charging order detail and type 2 the mall order detail, both
                // with the returned orderId. Type 3 switches tabs. Every other type, including 4
                // and unknown values, posts the cancellation.
                if (dataBeanX.getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", dataBeanX.getData().getOrderId());
                    goActivity(MyChargingOrderDetailsActivity.class, bundle);
                } else if (dataBeanX.getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", dataBeanX.getData().getOrderId());
                    goActivity(MallOrderDetailsActivity.class, bundle);
                } else if (dataBeanX.getType() == 3) {
                    // Closes the settings screen, posts 2 on the set_currentItem channel for its
                    // observers, then closes this screen.
                    AppManager.getAppManager().finishActivity(SettingActivity.class);
                    LiveDataBus.get().with("set_currentItem").postValue(2);
                    finish();
                } else {
                    PostRequest getRequest = EasyHttp.post(HttpUrl.userCancel).timeStamp(true);
                    getRequest.execute(new BaseResultCallBack<String>() {

                        @Override
                        public void error(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }

                        @Override
                        public void success(String result) {
                            // Local logout runs only after the server accepts the cancellation; a
                            // failure only shows a toast.
                            Constants.LoginOut();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its callbacks from writing to the views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
