/*
 * Shows the result of a payment: the order id and a payment method label come from the launching
 * intent, and a "view order" button opens the activity named by the "activity" extra and closes
 * this screen. A payType of 1 is labelled as balance payment, and any other value, including a
 * missing extra (default 0), as WeChat payment. The home button only finishes this activity.
 */
package com.ixrovio.shop.ui.mall;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;

/**
 * 支付成功界面
 */
public class PaySucceedActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCode;
    private TextView mTvPayType;
    private TextView mTvLookOrder;
    private TextView mTvHome;
    private String mActivityPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();

        int payType = getIntent().getIntExtra("payType", 0);
        String orderId = getIntent().getStringExtra("orderId");
        if (payType == 1) {
            mTvPayType.setText("余额支付");
        } else {
            mTvPayType.setText("微信支付");
        }
        mTvCode.setText(orderId);
        // Holds the class name used by the view-order button; if it is missing or empty, that
        // button does nothing.
        mActivityPath=getIntent().getStringExtra("activity");
    }

    private void initFindView() {
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvLookOrder = (TextView) findViewById(R.id.tv_look_order);
        mTvHome = (TextView) findViewById(R.id.tv_home);
        mTvLookOrder.setOnClickListener(this);
        mTvHome.setOnClickListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return "支付结果";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_order:
                //查看订单
                if (TextUtils.isEmpty(mActivityPath)) {
                    return;
                }
                Intent intent = new Intent();
                // The target is resolved by class name inside the com.ixrovio.shop package, so the
                // extra must be a fully qualified activity class name there.
                ComponentName comp = new ComponentName("com.ixrovio.shop", mActivityPath);
                intent.setComponent(comp);
                startActivity(intent);
                // Finishing after the launch removes this result screen from the back stack, so
                // going back from the order screen does not return here.
                finish();
                break;

            case R.id.tv_home:
                //返回首页
                finish();
                break;
        }
    }
}
