/*
 * Binds a phone number to an account described by a LoginBean.DataBean passed in the intent, and
 * then completes sign-in. The user requests an SMS code, which also starts a 60-second resend
 * countdown on the code button, then submits phone and code to the bind endpoint. When binding
 * succeeds the saved access and refresh tokens are stored, Constants.mToken is rebuilt, and
 * getUserInfo fetches the profile, stores it, marks the session as logged in, opens MainActivity
 * and closes both LoginActivity and this screen. Without the "data" extra, the code and next
 * buttons do nothing.
 */
package com.ixrovio.shop.ui.forgot;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.LoginBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgFinish;
    private EditText mEdPhone;
    private EditText mEdCode;
    private LinearLayout mLlPwdCode;
    private TextView mTvCode;
    private TextView mTvNext;
    /**
     * At most one countdown exists at a time; it is replaced on each new code request and
     * cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private TextView mTvTitle2;
    private RelativeLayout mRlLayout2;
    /**
     * Login result from the "data" intent extra; when it is null the code and next buttons are
     * ignored and the title stays unchanged.
     */
    private LoginBean.DataBean mData;
    private boolean isBinding;
    private String userId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void initView() {
        // The status bar is transparent and the window does not fit system windows, so content is
        // drawn beneath the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)//状态栏字体浅色
                .navigationBarDarkIcon(true)//导航栏图标深色
                .init();

        initFindView();
        // Pushes the header row down by the status bar height so it is not drawn under the
        // transparent bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLayout2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlLayout2.setLayoutParams(layoutParams);

        mData = (LoginBean.DataBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            mTvTitle2.setText("绑定手机号");
        }
    }

    private void initFindView() {
        mImgFinish = (ImageView) findViewById(R.id.img_finish2);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdCode = (EditText) findViewById(R.id.ed_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mLlPwdCode = (LinearLayout) findViewById(R.id.ll_pwd_code);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mImgFinish.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mRlLayout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish2:
                finish();
                break;
            case R.id.tv_code:
                // Both actions read mData, so they are skipped when no login data arrived.
                if (mData != null) {
                    sendCode();
                }
                break;
            case R.id.tv_next:
                if (mData != null) {
                    bindPhone();
                }
                break;
        }
    }

    private void bindPhone() {
        String phone = mEdPhone.getText().toString().trim();
        // The phone number is checked before the code, so a bad number is reported first even when
        // the code is also empty.
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        String code = mEdCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // Each callback below calls hideLoading, so the loading indicator is cleared on both
        // success and error.
        showLoading();
        ((PostRequest) EasyHttp.post("applet/member/bindWechatUser")
                .readTimeOut(30 * 1000)//局部定义读超时
                .writeTimeOut(30 * 1000)
                .connectTimeout(30 * 1000)
                .params("userId", mData.getUser_info().getMemberId())
                .params("grant_type", "wechat_app")
                .params("code", code)
                .params("mobile", phone)
                .params("scope", "server")
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String er) {
                        hideLoading();
                        ToastUtils.showToast(er);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        // The tokens from the login result are saved only after the bind succeeds,
                        // so a failed bind leaves stored credentials untouched.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME)
                                .put(SPKey.TOKEN, mData.getAccessToken());
                        SPUtils.init(SPKey.USER_INFO_SP_NAME)
                                .put(SPKey.REFRESH_TOKEN, mData.getRefresh_token());
                        // The header value is rebuilt from what was just stored, with the "Bearer
                        // " prefix, before getUserInfo is called.
                        Constants.mToken = "Bearer " + SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN);
                        getUserInfo();
                    }
                });
    }

    private void getUserInfo() {
        ((GetRequest) EasyHttp.get(HttpUrl.getUserInfo)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        //获取用户信息
                        UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);
                        // The raw JSON is stored even when parsing yields no data; login state and
                        // navigation change only inside the null check below.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME)
                                .put(SPKey.user_info, result);
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            Constants.mUserInfo = userInfoBean.getData();
                            Constants.isLogin = true;
                            SPUtils.init(SPKey.USER_INFO_SP_NAME)
                                    .put(SPKey.isLogin, true);
                            // Opens the main screen and then closes the login screen and this one,
                            // so neither stays in the back stack.
                            goActivity(MainActivity.class);
                            AppManager.getAppManager().finishActivity(LoginActivity.class);
                            ForgotPwdActivity.this.finish();
                        }
                    }


                    @Override
                    public void error(String er) {
                        // On error the session stays unmarked and the user remains on this screen.
                        ToastUtils.showToast(er);
                    }
                });
    }

    private void sendCode() {
        String phone = mEdPhone.getText().toString().trim();
        // An invalid number shows a toast and sends no request.
        if (Utils.isPhoneNumber(phone)) {
            showLoading();
            ((GetRequest) EasyHttp.get(HttpUrl.sendBindUserSmsCode)
                    .params("mobile", phone)
                    .timeStamp(true))
                    .execute(new BaseResultCallBack<String>() {

                        @Override
                        public void error(String er) {
                            hideLoading();
                            ToastUtils.showToast(er);
                        }

                        @Override
                        public void success(String result) {
                            // On success the keyboard opens on the code field and the resend
                            // countdown starts.
                            Utils.showInput(mActivity, mEdCode);
                            startCountDownTime();
                            hideLoading();
                        }
                    });
        } else {
            ToastUtils.showToast("请输入正确的手机号");
        }
    }

    private void startCountDownTime() {
        // Cancelling the earlier timer keeps two countdowns from writing to the same button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Sixty seconds in total with one tick per second.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 42300 ms left shows 42.
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                if (mTvCode != null) {
                    mTvCode.setText("重新获取(" + time + ")");
                    // The button stays disabled for the whole countdown and is re-enabled in
                    // onFinish.
                    mTvCode.setClickable(false);
                    mTvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (mTvCode != null) {
                    mTvCode.setText("重新获取");
                    mTvCode.setClickable(true);
                    mTvCode.setEnabled(true);
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from reaching the button once the activity is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
