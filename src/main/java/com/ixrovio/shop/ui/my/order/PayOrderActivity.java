/*
 * Shows the payment page for one order and pays it either from the account balance or through
 * WeChat Pay. initView binds the views, loads the order details for the orderId intent extra into
 * mData and fills the price, balance and gift labels. The two checkboxes pick the payment method,
 * and a dialog opened from the Ub label can set UDPrice, a deduction taken off the shown price.
 * setPayType decides whether the balance plus that deduction covers the price and sets the pay
 * button text, which onClick reads back to choose between the recharge screen, balancePay and
 * wxPay. WeChat results arrive as LiveDataBus events, and a successful payment on either route
 * opens the order details screen and finishes this activity.
 */
package com.ixrovio.shop.ui.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.PayOrderBean;
import com.ixrovio.shop.bean.WxPayBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.dialog.PayOrderDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener{

    //金额
    private TextView mTvPrice;
    private TextView mTvName;//名称
    //余额
    private TextView mTvBalance;
    /**
     * Shows how much gift balance this order may use; the deduction dialog callback lowers this
     * amount.
     */
    private TextView mTvOrderGiftAmount;

    /**
     * Clickable label that opens the deduction dialog and then shows the chosen deduction.
     */
    private TextView mTvUb;

    private TextView mTv1;

    private TextView mTvMoney;
    private TextView mTvNoBalance;
    /**
     * Pay button; setPayType sets its text, and onClick compares that text to decide whether the
     * user must recharge first.
     */
    private TextView mTvPay;
    private TextView mTvBalance1;
    private CheckBox mCheckbox;
    private CheckBox mCheckbox2;
    /**
     * Order details from queryPayOrderDetails; null until that request succeeds, so the checkbox
     * and Ub handlers check it before use.
     */
    private PayOrderBean.DataBean mData;
    /**
     * Block shown only while balance payment is selected.
     */
    private LinearLayout mLlLayout;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every request is sent directly from this activity.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        // Views must be bound before the request callback and the listeners below touch them.
        initFindView();
        // Order id passed in by the caller; it is sent with every request here and handed on to
        // the details screen.
        mOrderId = getIntent().getStringExtra("orderId");
        showLoading();
        EasyHttp.get(HttpUrl.queryPayOrderDetails)
                .params("orderId",mOrderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorCode) {
                        hideLoading();
                        ToastUtils.showToast(errorCode);

                    }

                    @Override
                    public void success(String bean) {
                        hideLoading();
                        // The server response is parsed as a whole, and its data part becomes the
                        // shared state for all later price calculations.
                        PayOrderBean payOrderBean = JSONObject.parseObject(bean, PayOrderBean.class);
                        mData = payOrderBean.getData();
                        mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getPrice())+"元");
                        setTextValue(mTvName,mData.getName());
                        mTvBalance1.setText("(可用￥"+MyBigDecimal.BigDecimal(mData.getBalance())+")元");
                        //设置钱
                        mTvBalance.setText("￥"+MyBigDecimal.BigDecimal(mData.getBalance()));

                        mTvMoney.setText("￥"+MyBigDecimal.BigDecimal(mData.getPrice()));

                        mTvOrderGiftAmount.setText("本单仅可使用"+MyBigDecimal.BigDecimal(mData.getOrderGiftAmount())+"赠送余额");

                        // Runs only after mData is set, because setPayType reads the balance and
                        // price from it.
                        setPayType();

                        // With no Ub info or a total of 0 or less, the label says none is
                        // available; otherwise it is left as it is.
                        if (mData.getMemberUbVo() == null || mData.getMemberUbVo().getTotalUb() <=0 ){
                            mTvUb.setText("暂无优豆可用");
                        }

                    }

                });



        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the details load is undone, so no payment method can be picked
                // without order data.
                if (mData == null){
                    mCheckbox.setChecked(false);
                    return;
                }
                // Unchecking the other box keeps the two methods mutually exclusive after a tap.
                mCheckbox2.setChecked(false);
                mLlLayout.setVisibility(View.VISIBLE);
                setPayType();
                // The balance route shows the price minus the Ub deduction; for example, a price
                // of 50 with UDPrice 5 shows 45.
                mTvMoney.setText("￥"+MyBigDecimal.BigDecimal(MyBigDecimal.BigDecimal4(mData.getPrice()) - UDPrice));
            }
        });

        mCheckbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null){
                    mCheckbox2.setChecked(false);
                    return;
                }
                mCheckbox.setChecked(false);
                mLlLayout.setVisibility(View.GONE);
                // The WeChat route shows the full price; the deduction is not applied on this
                // route.
                mTvMoney.setText("￥"+MyBigDecimal.BigDecimal(mData.getPrice()));
                mTvNoBalance.setVisibility(View.GONE);
                setPayType();
            }
        });

        //监听
        LiveDataBus
                .get()
                .with("pay_wx_succeed", String.class)
                .observe(PayOrderActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Success of a WeChat payment is handled here, not in wxPay, which only
                        // launches the WeChat request.
                        ToastUtils.showToast("支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",mOrderId);
                        goActivity(MyChargingOrderDetailsActivity.class,bundle);
                        finish();
                    }
                });

        //监听
        LiveDataBus
                .get()
                .with("pay_wx_error", String.class)
                .observe(PayOrderActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {

                        //微信支付失败
                        ToastUtils.showToast("支付失败");

                    }
                });


        LiveDataBus.get()
                .with("pay_wx_error", String.class)
                .observe(PayOrderActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {

                        // On a WeChat failure the payment order is closed using the order number
                        // from the last wxPay response.
                        ToastUtils.showToast("充值失败");
                        //关闭支付单
                        EasyHttp.post(HttpUrl.closeOrder)
                                .params("orderNo",mWxPayBean.getData().getOrderNo())
                                .params("orderType","1")
                                .params("payType","2")
                                .timeStamp(true)
                                .execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void error(String errorCode) {

                                    }

                                    @Override
                                    public void success(String bean) {

                                    }
                                });

                    }
                });
    }

    //设置余额和微信支付
    private void setPayType() {
        // The Ub deduction counts toward what the balance can cover. For example, with balance 30,
        // UDPrice 5 and price 40, 35 is less than 40, so unless WeChat is checked the shortfall
        // hint appears and the button reads recharge.
        if (mData.getBalance()+UDPrice >= MyBigDecimal.BigDecimal4(mData.getPrice())){
            mTvNoBalance.setVisibility(View.GONE);
            mTvPay.setText("去支付");
        }else if(mCheckbox2.isChecked()){
            mTvNoBalance.setVisibility(View.GONE);
            mTvPay.setText("去支付");
        }else{
            mTvNoBalance.setVisibility(View.VISIBLE);
            mTvPay.setText("去充值");
        }
    }

    private void initFindView() {
        //金额
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvOrderGiftAmount = (TextView) findViewById(R.id.tv_orderGiftAmount);
        mTvUb = (TextView) findViewById(R.id.tv_ub);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvNoBalance = (TextView) findViewById(R.id.tv_no_balance);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mTvUb.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        //余额
        mTvBalance1 = (TextView) findViewById(R.id.tv_balance1);
        //check
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mCheckbox2 = (CheckBox) findViewById(R.id.checkbox2);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pay:

                // Neither box checked means no method was chosen, so nothing is sent.
                if (!mCheckbox2.isChecked() && !mCheckbox.isChecked()){
                    ToastUtils.showToast("请选择支付方式");
                    return;
                }

                // A balance that falls short sends the user to recharge instead of attempting
                // payment.
                if (mCheckbox.isChecked() && mTvPay.getText().toString().trim().equals("去充值")){
                    goActivity(BalanceRechargeActivity.class);
                    return;
                }

                // Both boxes are tested on their own; the checkbox listeners leave at most one
                // checked after a tap.
                if (mCheckbox.isChecked()){
                    //余额支付
                    balancePay();
                }
                if (mCheckbox2.isChecked()){
                    //微信支付
                    wxPay();
                }
                break;
            case R.id.tv_ub:
                // Each guard quietly ignores the tap unless the order details include at least one
                // Ub entry for the dialog.
                if (mData == null){
                    return;
                }

                if (mData.getMemberUbVo() == null){
                    return;
                }
                if (mData.getMemberUbVo().getUbList() == null){
                    return;
                }
                if (mData.getMemberUbVo().getUbList().size() <= 0){
                    return;
                }

                new XPopup.Builder(mActivity)

                        .moveUpToKeyboard(true)
                        .enableDrag(true) //启用拖拽

                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new PayOrderDialog(mActivity, mData.getMemberUbVo(), new PayOrderDialog.onNextClickListener() {
                           @Override
                           public void onNextClickListener(double price) {

                               // The dialog returns the deduction amount in yuan.
                               mTvUb.setText("抵扣"+MyBigDecimal.BigDecimal(price)+"元 ");

                               // Stored so that setPayType, the balance checkbox and balancePay
                               // all use the same deduction.
                               UDPrice = price;

                               mTvMoney.setText("￥"+MyBigDecimal.BigDecimal(MyBigDecimal.BigDecimal4(mData.getPrice()) - UDPrice));

                               // The gift allowance shown shrinks by the deduction while the
                               // deduction is smaller. For example, gift 10 and deduction 4 shows
                               // 6, while a deduction of 12 leaves 10 shown.
                               if (price < mData.getOrderGiftAmount()){
                                   mTvOrderGiftAmount.setText("本单仅可使用"+MyBigDecimal.BigDecimal(mData.getOrderGiftAmount() - price)+"赠送余额");
                               }else{
                                   mTvOrderGiftAmount.setText("本单仅可使用"+MyBigDecimal.BigDecimal(mData.getOrderGiftAmount())+"赠送余额");
                               }


                               // The coverage check is redone because the deduction changed what
                               // the balance must pay.
                               setPayType();

                            }

                        })).show();

                break;
        }
    }

    /**
     * Kept from the last WeChat order response so the failure observer can close that order.
     */
    private WxPayBean mWxPayBean;

    private void wxPay(){
        showLoading();
        // The same orderPay endpoint as balancePay, with payType 2 selecting WeChat.
        EasyHttp.post(HttpUrl.orderPay)
                .params("payType","2")
                .params("orderType","1")
                .params("orderId",mOrderId)
                .params("wechatPayType","2")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorCode) {
                        hideLoading();
                        ToastUtils.showToast(errorCode);
                    }

                    @Override
                    public void success(String bean) {
                        hideLoading();

                        mWxPayBean = JSONObject.parseObject(bean, WxPayBean.class);

                        WxPayBean.DataBean.WechatParamBean param = mWxPayBean.getData().getWechatParam();
                        // If there are no WeChat parameters, nothing is launched and no message is
                        // shown.
                        if (param == null){
                            return;
                        }
                        // The signed fields from the server are copied into the request unchanged,
                        // and sendReq only hands it to WeChat; the outcome reaches this screen
                        // through the observers registered in initView.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity,"YOUR_WECHAT_APP_ID", false);
                        PayReq request = new PayReq();
                        request.appId = param.getAppId();
                        request.partnerId = param.getPartnerId();
                        request.prepayId= param.getPrepayId();
                        request.packageValue = param.getPackageValue();
                        request.nonceStr= param.getNonceStr();
                        request.timeStamp= param.getTimeStamp();
                        request.sign= param.getSign();
                        msgApi.sendReq(request);
                    }

                });
    }

    //优豆抵扣金额
    private double UDPrice = 0;

    //余额支付
    private void balancePay() {
        showLoading();
        // 无优豆信息时不抵扣
        int ubCount = mData.getMemberUbVo() == null ? 0 : (int)Math.round(UDPrice * mData.getMemberUbVo().getUbRate());
        EasyHttp.post(HttpUrl.orderPay)
                .params("payType","1")
                .params("orderType","1")
                .params("orderId",mOrderId)
                .params("ubCount",""+ubCount)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorCode) {
                        hideLoading();
                        ToastUtils.showToast(errorCode);
                    }

                    @Override
                    public void success(String bean) {
                        hideLoading();
                        // The balance route completes in this callback, so success is shown and
                        // the details screen opened right away.
                        ToastUtils.showToast("支付成功");

                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",mOrderId);
                        goActivity(MyChargingOrderDetailsActivity.class,bundle);
                        finish();

                    }

                });

    }

    /**
     * Pay amounts that start at 0.
     */
    private double mPayPrice = 0;
    private double mPayGiftPrice = 0;

    private String mOrderId;

    /**
     * Title shown for this screen.
     */
    @Override
    protected String getActivityTitle() {
        return "支付订单";
    }
}
