/*
 * First-run consent screen that shows the privacy notice with two tappable document titles and
 * waits for the user to agree or decline. initView styles the bars, binds the views and builds the
 * notice text. Clickable spans in that text open the agreement pages in the web view screen.
 * Declining closes the screen. Agreeing initialises the third-party SDKs and moves on to city
 * selection.
 */
package com.ixrovio.shop.ui.splash;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.MyApplication;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.web.BaseWebViewActivity;

/**
 * 隐私政策弹框页面
 */
public class WarmReminderActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvXieyi;
    private TextView mTvFinish;
    private TextView mTvNext;
    private LinearLayout mLlLayout;


    @Override
    protected int getLayout() {
        return R.layout.activity_warm_reminder;
    }

    @Override
    protected String getActivityTitle() {
       return null;
    }

    @Override
    protected BasePresenter createPresenter() {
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

        // The span offsets below depend on this exact text. [4,15) covers the first bracketed
        // title and [16,25) covers the second, with the title marks included, so any change to the
        // wording means recounting both ranges.
        SpannableString spannableString = new SpannableString("如您同意《安达行用户使用协议》和《安达行隐私政策》，请点击“同意”开始使用我们的产品和服务");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                BaseWebViewActivity.actionStart(mActivity,"https://h5.shop-host.example/agreement?protocolType=1","用户服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super runs first and applies the default link styling. These lines then override
                // it with the green text color and no underline.
                ds.setColor(getResources().getColor(R.color.text_green));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1,4,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                BaseWebViewActivity.actionStart(mActivity,"https://h5.shop-host.example/agreement?protocolType=2","隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_green));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2,16,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvXieyi.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mTvXieyi.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void initFindView() {

        mTvXieyi = findViewById(R.id.tv_xieyi);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvNext = findViewById(R.id.tv_next);

        mLlLayout = findViewById(R.id.ll_layout);

        mTvFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons are ignored unless Utils.isFastClick returns true.
        if (Utils.isFastClick()){
            switch (v.getId()){
                case R.id.tv_finish://不同意
                    finish();
                    break;
                case R.id.tv_next://同意
                    // SDK setup runs only after consent is given. It calls init() on a newly
                    // constructed MyApplication object.
                    new MyApplication().init();//初始化第三方sdk
                    goActivity(CitySelectActivity.class);
                    break;
            }
        }
    }
}
