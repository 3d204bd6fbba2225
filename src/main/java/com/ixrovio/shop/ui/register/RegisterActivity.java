/*
 * Shows the registration form and handles its navigation and code-button countdown. initView sets
 * up a transparent status bar and then binds the views. Clicks on the code button start or restart
 * a 60-second countdown that keeps the button disabled and shows the seconds left. The login
 * toggle opens the login screen and closes this one, and the close image just finishes. The
 * countdown is a single shared timer that is cancelled on restart and in onDestroy.
 */
package com.ixrovio.shop.ui.register;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.ui.login.LoginActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdPhone;
    private EditText mEdCode;
    private TextView mTvCode;
    private LinearLayout mLlPwdCode;
    private EditText mEdPwd;
    private EditText mEdPwd2;
    private TextView mTvRegister;
    private LinearLayout mToggleLogin;
    private CheckBox mCheckboxNext;
    private TextView mTvUserAgreement;
    private TextView mTvPrivacyPolicy;

    private LinearLayout mLlLayout;

    /**
     * Holds at most one running countdown; it is cancelled before being replaced and when the
     * activity is destroyed, so no tick updates the button afterwards.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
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
    }


    private void initFindView() {
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdCode = (EditText) findViewById(R.id.ed_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mLlPwdCode = (LinearLayout) findViewById(R.id.ll_pwd_code);
        mEdPwd = (EditText) findViewById(R.id.ed_pwd);
        mEdPwd2 = (EditText) findViewById(R.id.ed_pwd2);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mToggleLogin = (LinearLayout) findViewById(R.id.toggle_login);
        mCheckboxNext = (CheckBox) findViewById(R.id.checkbox_next);
        mTvUserAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        mTvPrivacyPolicy = (TextView) findViewById(R.id.tv_privacy_policy);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);

        mTvCode.setOnClickListener(this);
        mToggleLogin.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        // The close image is not kept in a field because it only needs a listener.
        findViewById(R.id.img_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_code:
                // A tap on the code button only starts the countdown; the button is disabled on
                // every tick, so it cannot be tapped again until the timer ends.
                startCountDownTime();
                break;

            case R.id.toggle_login:
                goActivity(LoginActivity.class);
                // Finishing after opening login removes this screen from the back stack, so back
                // from login does not return here.
                finish();
                break;

            case R.id.img_finish:
                finish();
                break;
        }
    }

    private void startCountDownTime() {
        // Cancelling the old timer first keeps two countdowns from writing to the button text in
        // turn.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        //总时长60秒，每1秒回调一次
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //millisUntilFinished表示离结束还差多少毫秒
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                // Dividing by 1000 truncates, so 59,800 ms left shows 59; the button is set
                // disabled and unclickable on each tick.
                if (mTvCode != null) {
                    mTvCode.setText("重新获取(" + time + ")");
                    mTvCode.setClickable(false);
                    mTvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // When the count ends, the label loses its seconds and the button can be tapped
                // again.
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
        // Cancelling before super.onDestroy stops any further onTick or onFinish calls from
        // touching views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }


}
