/*
 * Settings screen where each row opens another page. Two rows open agreement pages in a web view,
 * and three rows open BalanceRuleActivity, each with a different int "type" extra. The quit text
 * calls Constants.LoginOut(). initFindView wires every row to this activity's single onClick,
 * which dispatches on the clicked view's id. No presenter is created, so every action goes
 * straight through static helpers and goActivity.
 */
package com.ixrovio.shop.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.web.BaseWebViewActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvQuit;
    private LinearLayout mLl1;
    private LinearLayout mLl2;
    private LinearLayout mLl3;
    private LinearLayout mLl4;
    private LinearLayout ll5;

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter; every action is handled directly in
        // onClick.
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
    }

    private void initFindView() {
        mTvQuit = (TextView) findViewById(R.id.tv_quit);
        mTvQuit.setOnClickListener(this);

        mLl1 = (LinearLayout) findViewById(R.id.ll_1);
        mLl2 = (LinearLayout) findViewById(R.id.ll_2);
        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);

        mLl3 = (LinearLayout) findViewById(R.id.ll_3);
        mLl4 = (LinearLayout) findViewById(R.id.ll_4);
        mLl3.setOnClickListener(this);
        mLl4.setOnClickListener(this);

        ll5 = (LinearLayout) findViewById(R.id.ll_5);
        ll5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built on each click, but only the three BalanceRuleActivity branches
        // fill it, with 3, 4 or 8 under the key "type", so the target can tell which row opened
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_quit:
                // Logging out is handed entirely to Constants; this screen does not finish itself
                // here.
                Constants.LoginOut();
                break;
            case R.id.ll_1:
                BaseWebViewActivity.actionStart(mActivity, "https://h5.mall.example/agreement?protocolType=1", "用户服务协议");
                break;
            case R.id.ll_2:
                BaseWebViewActivity.actionStart(mActivity, "https://h5.mall.example/agreement?protocolType=2", "隐私政策");
                break;
            case R.id.ll_3:
                bundle.putInt("type", 3);
                goActivity(BalanceRuleActivity.class, bundle);
                break;
            case R.id.ll_4:
                bundle.putInt("type", 4);
                goActivity(BalanceRuleActivity.class, bundle);
                break;
            case R.id.ll_5:

                // Like rows 3 and 4, this row opens the same BalanceRuleActivity; only the "type"
                // value differs.
                bundle.putInt("type", 8);
                goActivity(BalanceRuleActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getActivityTitle() {
        return "退出登录";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }
}
