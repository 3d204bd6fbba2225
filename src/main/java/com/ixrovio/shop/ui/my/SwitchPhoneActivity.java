/*
 * Lets the signed-in user move the account to a new mobile number. Tapping the code button checks
 * the typed number, locks that button for 60 seconds and requests an SMS code. Tapping next checks
 * the code and the number again, then posts both as JSON to the change-mobile endpoint. On success
 * the screen closes, and failures are shown as toasts. Besides the views, the only shared state is
 * mCountDownTimer, which each code request replaces and onDestroy cancels.
 */
package com.ixrovio.shop.ui.my;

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
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

/**
 * 更换手机号码
 */
public class SwitchPhoneActivity extends BaseActivity implements View.OnClickListener {


    private EditText mEdPhone;
    private EditText mEdPwdCode;
    private TextView mTvCode;
    private LinearLayout mLlPwdCode;
    private TextView mTvNext;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The status bar is made transparent and content is not fitted to system windows, so the
        // title bar would be drawn under it; the margin set below compensates.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // This must run after initFindView, which assigns mRlTitle2, and the cast requires the
        // title bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams(); //取标题栏当前的布局参数
        // Pushing the title bar down by exactly the status-bar height keeps it from sitting behind
        // the transparent bar.
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);// 上边距设为状态栏高度
        mRlTitle2.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // Without loaded user info the current-number label keeps its layout text; when present,
        // the number is masked by Utils.phoneNumberEncrypt before display.
        if (Constants.mUserInfo != null) {
            mTvPhone.setText("当前账号: " + Utils.phoneNumberEncrypt(Constants.mUserInfo.getMobile()));
        }


    }

    /**
     * 头部布局id
     */
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private ImageView mImgRight;
    private TextView mTextRight;
    private RelativeLayout mRlTitle2;
    private LinearLayout mLlRegister;
    private TextView mTvPhone;
    private TextView mTvPwdName;

    private void initFindView() {

        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mTextRight = (TextView) findViewById(R.id.text_right);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mLlRegister = (LinearLayout) findViewById(R.id.ll_register);

        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mTvPwdName = (TextView) findViewById(R.id.tv_pwd_name);
        mEdPwdCode = (EditText) findViewById(R.id.ed_pwd_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mLlPwdCode = (LinearLayout) findViewById(R.id.ll_pwd_code);
        mTvNext = (TextView) findViewById(R.id.tv_next);

        mImgLeft.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        // mTvPhone is assigned last here but still before initView writes to it, so this lookup
        // must stay inside initFindView.
        mTvPhone = (TextView) findViewById(R.id.tv_phone);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.tv_next:
                //表单校验
                String smsCode = mEdPwdCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                String mobileStr = mEdPhone.getText().toString().trim();
                if (!Utils.isPhoneNumber(mobileStr)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // Loading is shown only after both checks pass, and each callback branch hides it
                // again.
                showLoading();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", mobileStr);
                jsonObject.put("smsCode", smsCode);
                PostRequest str = EasyHttp.post(HttpUrl.changeUserMobile);
                String jsonStr = jsonObject.toJSONString();
                // The body is sent as a raw JSON string with the keys mobile and smsCode, not as
                // form parameters.
                str.upString(jsonStr, "application/json; charset=utf-8");
                str.timeStamp(true);
                str.execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        SwitchPhoneActivity.this.hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String data) {
                        SwitchPhoneActivity.this.hideLoading();
                        ToastUtils.showToast("更改成功");
                        // Finishing only on success leaves the form open after an error so the
                        // user can retry.
                        SwitchPhoneActivity.this.finish();
                    }
                });

                break;
            default:
                break;
        }


    }

    private void sendCode() {
        String phone = mEdPhone.getText().toString().trim();
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent and is not undone on error, so the
        // button stays locked for the full minute even if the request fails.
        startCountDownTime();
        showLoading();
        GetRequest str = EasyHttp.get(HttpUrl.sendEditModelSmsCode);
        str.params("mobile", phone);
        str.timeStamp(true);
        str.execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String data) {
                SwitchPhoneActivity.this.hideLoading();
                // The string returned by the server is shown unchanged as the message; the error
                // branch only hides loading and shows no toast.
                ToastUtils.showToast(data);
            }

            @Override
            public void error(String message) {
                SwitchPhoneActivity.this.hideLoading();
            }
        });
    }

    private CountDownTimer mCountDownTimer;

    /**
     * 开启定时器，防止连续点击
     */
    private void startCountDownTime() {
        // Cancelling any earlier timer first keeps two timers from writing to mTvCode at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // 60000 ms in total with a tick every 1000 ms; for example, with 42500 ms left, integer
        // division gives 42 and the label reads 重新获取(42).
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String value = String.valueOf((int) (millisUntilFinished / 1000));
                // Clicks are blocked for the whole countdown by turning off both clickable and
                // enabled on each tick.
                if (mTvCode != null) {
                    mTvCode.setText("重新获取(" + value + ")");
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
        // Cancelling here stops further ticks from touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getActivityTitle() {

        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_switch_phone;
    }
}
