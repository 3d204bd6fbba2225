/*
 * Runs the login screen for two routes that end in the same session-saving step. The SMS route
 * checks the phone, asks the server for a code, then posts phone and code to the login endpoint;
 * the WeChat route sends an auth request to the installed WeChat app and receives its code through
 * the LiveDataBus key WX_LOGIN. Both responses are parsed into LoginBean: SMS logins go straight
 * to saveToken, while WeChat logins first run the bound-phone check. saveToken stores the tokens,
 * sets Constants.mToken and fetches the profile, whose success sets the login flags and opens
 * MainActivity.
 */
package com.ixrovio.shop.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.livedatas.LiveDataBus;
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
import com.ixrovio.shop.base.LiveDataBusKey;
import com.ixrovio.shop.bean.LoginBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.forgot.ForgotPwdActivity;
import com.ixrovio.shop.ui.register.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;

/**
 * Login gate: by phone and SMS code, or by WeChat. A WeChat account whose phone is not bound yet
 * goes on to ForgotPwdActivity with the login data, which binds the phone and saves the session;
 * every other login saves the tokens and the profile here and opens MainActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEdPhone;
    private EditText mEdCode;
    private TextView mTvCode;
    /**
     * Kept so that a new send and onDestroy can cancel the running countdown.
     */
    private CountDownTimer mCountDownTimer;
    private IWXAPI mIWXAPI;
    /**
     * Held so that onDestroy can unregister the receiver that regToWx registered.
     */
    private BroadcastReceiver mWxRefreshReceiver;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every request here is made directly with EasyHttp.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // Runs before any click or bus event can arrive, because sendWxAuth and the refresh
        // receiver use mIWXAPI without a null check.
        regToWx();

        // The code WeChat hands back after the user allowed the sign-in (WXEntryActivity).
        LiveDataBus.get().with(LiveDataBusKey.WX_LOGIN, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // Each code posted on the bus starts a new WeChat login; the observer is bound to
                // this activity's lifecycle, so it stops with the screen.
                wxLogin(code);
            }
        });
    }

    private void initFindView() {
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdCode = (EditText) findViewById(R.id.ed_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvCode.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.img_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All five clickable views share this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.tv_login:
                smsLogin();
                break;
            case R.id.ll_wx:
                sendWxAuth();
                break;
            case R.id.tv_register:
                // Register is opened first, then this screen closes, as RegisterActivity does on
                // its way back here.
                goActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.img_finish:
                finish();
                break;
        }
    }

    private void sendCode() {
        String phone = mEdPhone.getText().toString().trim();
        // Utils.isPhoneNumber decides the accepted format; a rejected number sends no request and
        // starts no countdown.
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // The loading view stays up until one of the two callbacks hides it.
        showLoading();
        EasyHttp.get(HttpUrl.sendLoginSmsCode)
                .params("mobile", phone)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String er) {
                        hideLoading();
                        ToastUtils.showToast(er);
                    }

                    @Override
                    public void success(String result) {
                        // The countdown starts only once the server has sent the code, so a
                        // failed send can be retried at once.
                        Utils.showInput(mActivity, mEdCode);
                        startCountDownTime();
                        hideLoading();
                    }
                });
    }

    /**
     * Checks the phone number, then the code, so only the first problem is reported.
     */
    private void smsLogin() {
        String phone = mEdPhone.getText().toString().trim();
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        String code = mEdCode.getText().toString().trim();
        // Only an empty code is refused locally; whether it is correct is left to the server.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        showLoading();
        // Sent with the client credentials that Constants.mToken holds while logged out.
        EasyHttp.post(HttpUrl.login)
                .params("grant_type", "sms_app")
                .params("mobile", phone)
                .params("code", code)
                .params("scope", "server")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String er) {
                        hideLoading();
                        ToastUtils.showToast(er);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        LoginBean loginBean = JSONObject.parseObject(result, LoginBean.class);
                        // A body without data only hides the loading view, with no message and no
                        // navigation.
                        if (loginBean != null && loginBean.getData() != null) {
                            saveToken(loginBean.getData());
                        }
                    }
                });
    }

    /**
     * Asks WeChat for a sign-in; the answer comes back on "wx_login".
     */
    private void sendWxAuth() {
        // Without the WeChat app installed, only a short toast is shown and no request is sent.
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests the scope that covers the user's profile.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Trades the WeChat code for a login, then checks whether the account has a bound phone: if
     * so the session is saved, if not ForgotPwdActivity binds one with the login data. Nothing is
     * saved before that check.
     */
    private void wxLogin(String code) {
        showLoading();
        EasyHttp.post(HttpUrl.login)
                .params("grant_type", "wechat_app")
                .params("code", code)
                .params("scope", "server")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String er) {
                        hideLoading();
                        ToastUtils.showToast(er);
                    }

                    @Override
                    public void success(String result) {
                        // Loading is not hidden on this path: it stays up through checkBindMobile,
                        // whose callbacks hide it.
                        LoginBean loginBean = JSONObject.parseObject(result, LoginBean.class);
                        // A response lacking user_info ends the flow quietly, because
                        // checkBindMobile needs its memberId.
                        if (loginBean == null || loginBean.getData() == null || loginBean.getData().getUser_info() == null) {
                            hideLoading();
                            return;
                        }
                        checkBindMobile(loginBean.getData());
                    }
                });
    }

    private void checkBindMobile(LoginBean.DataBean data) {
        // Asks the server, by the login's member id, whether the account already has a bound
        // phone.
        EasyHttp.get(HttpUrl.findUserIsExistByUnionId)
                .params("userId", data.getUser_info().getMemberId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String er) {
                        hideLoading();
                        ToastUtils.showToast(er);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        JSONObject object = JSONObject.parseObject(result);
                        // fastjson's getBooleanValue returns false for a missing or null data
                        // field, so an unclear answer also leads to the binding screen.
                        if (object != null && object.getBooleanValue("data")) {
                            saveToken(data);
                        } else {
                            Bundle bundle = new Bundle();
                            // The whole DataBean, tokens included, travels as a Serializable extra
                            // under the key data, so LoginBean.DataBean must stay Serializable.
                            bundle.putSerializable("data", data);
                            goActivity(ForgotPwdActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Stores the tokens as ForgotPwdActivity does after binding, and sets the "Bearer " token used
     * by the profile request.
     */
    private void saveToken(LoginBean.DataBean data) {
        // Both tokens are written to the USER_INFO_SP_NAME store before the profile request, and
        // they stay there even if that request fails.
        SPUtils.init(SPKey.USER_INFO_SP_NAME)
                .put(SPKey.TOKEN, data.getAccessToken());
        SPUtils.init(SPKey.USER_INFO_SP_NAME)
                .put(SPKey.REFRESH_TOKEN, data.getRefresh_token());
        // The header value is read back from the store, not from data: a stored token abc gives
        // Bearer abc.
        Constants.mToken = "Bearer " + SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN);
        getUserInfo();
    }

    /**
     * Only a profile with data marks the user as logged in and opens MainActivity.
     */
    private void getUserInfo() {
        // Loading is shown again because the callback that led here may already have hidden it.
        showLoading();
        EasyHttp.get(HttpUrl.getUserInfo)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        hideLoading();
                        UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);
                        // The raw body is stored before it is checked, so even a reply without
                        // data replaces the stored profile text.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME)
                                .put(SPKey.user_info, result);
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            Constants.mUserInfo = userInfoBean.getData();
                            // The in-memory flag and the stored isLogin flag are set together, so
                            // a later start can read the same state.
                            Constants.isLogin = true;
                            SPUtils.init(SPKey.USER_INFO_SP_NAME)
                                    .put(SPKey.isLogin, true);
                            goActivity(MainActivity.class);
                            // Finishing takes the login screen off the back stack, so pressing
                            // back in MainActivity does not come back here.
                            finish();
                        }
                    }

                    @Override
                    public void error(String er) {
                        hideLoading();
                        ToastUtils.showToast(er);
                    }
                });
    }

    private void regToWx() {
        // The third argument makes the SDK check the app signature.
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        // The app id is registered again whenever WeChat refreshes.
        mWxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mIWXAPI.registerApp(Constants.WX_APP_ID);
            }
        };
        // Sent by the WeChat app, so the receiver is exported.
        ContextCompat.registerReceiver(this, mWxRefreshReceiver,
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Cancels any running timer first, so two timers never write to the code button together.
     */
    private void startCountDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Sixty seconds with a tick each second; the label shows whole seconds left, so 42600 ms
        // left gives 42 because integer division drops the rest.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                if (mTvCode != null) {
                    mTvCode.setText("重新获取(" + time + ")");
                    // Disabled on each tick, so taps cannot request another code until onFinish.
                    mTvCode.setClickable(false);
                    mTvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (mTvCode != null) {
                    mTvCode.setText("重新获取");
                    // Enabled again at the end, so a new code can be requested.
                    mTvCode.setClickable(true);
                    mTvCode.setEnabled(true);
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks from writing to the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mWxRefreshReceiver != null) {
            // Pairs with the registration in regToWx; the null check skips it when regToWx never
            // ran.
            unregisterReceiver(mWxRefreshReceiver);
        }
        super.onDestroy();
    }
}
