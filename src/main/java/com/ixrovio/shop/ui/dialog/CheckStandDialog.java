/*
 * A bottom checkout sheet for an order shows the price, the balance, the amount paid from balance
 * and any gift balance used, and lets the user choose balance or the other payment option.
 * onCreate fills the labels from the order data and sets the pay button text by comparing the pay
 * amount with the price. The two checkboxes act as a pair and each re-evaluates that text. Tapping
 * the bean row opens a PayOrderDialog; the deduction chosen there updates UDPrice, mPayPrice and
 * the labels, and those fields then drive later checkbox taps and the pay callback. The close icon
 * finishes the order screens and opens the order list or the order details.
 */
package com.ixrovio.shop.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PayOrderBean;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.order.MallOrderActivity;
import com.ixrovio.shop.ui.mall.order.MallOrderDetailsActivity;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;

public class CheckStandDialog extends BottomPopupView implements View.OnClickListener {

    private final Activity mActivity;
    private ImageView mImgFinish;
    private TextView mTvPrice;
    private TextView mTvOrderGiftAmount;
    private TextView mTvPayAmount;
    private RelativeLayout mRlWx;
    private CheckBox mCheckbox;
    private CheckBox mCheckboxWx;
    /**
     * Order data, read in onCreate and in every click, so it must be non-null.
     */
    private PayOrderBean.DataBean mData;
    private final onNextClickListener mOnNextClickListener;
    /**
     * Deduction in currency chosen in the bean popup. A value of 0 means none has been chosen, and
     * it selects the simpler check in the balance checkbox handler.
     */
    private double UDPrice = 0;
    private double maxUb = 0;
    private TextView mTvPay;
    /**
     * Share of the price paid from balance once a deduction exists. Only the bean popup callback
     * sets it.
     */
    private double mPayPrice = 0;
    private double mPayGiftPrice = 0;
    private TextView mTvUb;
    private TextView mTvBalance2;

    public CheckStandDialog(Activity activity, PayOrderBean.DataBean data, onNextClickListener onNextClickListener) {
        super(activity);
        mActivity = activity;
        mData = data;
        mOnNextClickListener = onNextClickListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // A price of zero or below hides the other payment row, leaving only balance.
        if (Double.valueOf(mData.getPrice()) <= 0) {
            mRlWx.setVisibility(GONE);
        }

        mTvPrice.setText("¥" + MyBigDecimal.BigDecimal(mData.getPrice()));
        mTvBalance2.setText("余额(¥" + MyBigDecimal.BigDecimal(mData.getBalance()) + ")");

        // UDPrice is still 0 here, so the label shows the pay amount unchanged.
        mTvPayAmount.setText("¥" + MyBigDecimal.genSubtractNum(new BigDecimal(mData.getPayAmount()), new BigDecimal(UDPrice)).toString());

        // No gift balance hides its label. The text is still set below, so the label can be shown
        // again later.
        if (mData.getOrderGiftAmount() <= 0d) {
            mTvOrderGiftAmount.setVisibility(View.GONE);
        }

        mTvOrderGiftAmount.setText("本单使用" + MyBigDecimal.BigDecimal(mData.getOrderGiftAmount()) + "赠送余额");

        // Without a bean account, or with zero beans, the row shows a hint instead of an amount.
        if (mData.getMemberUbVo() != null && mData.getMemberUbVo().getTotalUb() > 0) {
            maxUb = Double.valueOf(mData.getMemberUbVo().getMaxUbCount()) / Double.valueOf(mData.getMemberUbVo().getUbRate());
        } else {
            mTvUb.setText("");
            mTvUb.setHint("优豆数量不足,无法使用 ");
        }

        // A pay amount at or above the price shows the pay label, otherwise the recharge label.
        // For example, pay 80 against price 100 gives the recharge label.
        if (MyBigDecimal.BigDecimal4(mData.getPayAmount()) >= MyBigDecimal.BigDecimal4(mData.getPrice())) {
            mTvPay.setText("去支付");
        } else {
            mTvPay.setText("余额不足，去充值");
        }

        mCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no deduction the pay amount alone is checked against price; otherwise the
                // balance part plus the deduction is checked, as in the bean popup.
                if (UDPrice == 0) {
                    if (MyBigDecimal.BigDecimal4(mData.getPayAmount()) >= MyBigDecimal.BigDecimal4(mData.getPrice())) {
                        mTvPay.setText("去支付");
                    } else {
                        mTvPay.setText("余额不足，去充值");
                    }
                } else {
                    if ((mPayPrice + UDPrice) >= MyBigDecimal.BigDecimal4(mData.getPrice())) {
                        mTvPay.setText("去支付");
                    } else {
                        mTvPay.setText("余额不足，去充值");
                    }
                }

                // The boxes are set directly rather than toggled. A tap on an already checked box
                // keeps it checked, so exactly one box ends up checked.
                mCheckboxWx.setChecked(false);
                mCheckbox.setChecked(true);
            }
        });

        mCheckboxWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other payment option never leads to recharge, so its label is always the pay
                // text.
                mTvPay.setText("去支付");
                mCheckbox.setChecked(false);
                mCheckboxWx.setChecked(true);
            }
        });


    }

    private void initFindView() {
        mImgFinish = findViewById(R.id.img_finish);
        mTvPrice = findViewById(R.id.tv_price);
        mTvOrderGiftAmount = findViewById(R.id.tv_orderGiftAmount);
        mTvPayAmount = findViewById(R.id.tv_pay_amount);
        mTvUb = findViewById(R.id.tv_ub);

        mCheckbox = findViewById(R.id.checkbox);
        mCheckboxWx = findViewById(R.id.checkbox_wx);

        mTvPay = findViewById(R.id.tv_pay);
        mTvPay.setOnClickListener(this);

        mTvUb.setOnClickListener(this);
        mImgFinish.setOnClickListener(this);

        mTvBalance2 = findViewById(R.id.tv_balance2);
        mRlWx = findViewById(R.id.rl_wx);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // The recharge path is chosen by comparing the button's label text, so this string
                // must match the one set elsewhere. The sheet stays open when recharge starts.
                if (mCheckbox.isChecked() && mTvPay.getText().toString().trim().equals("余额不足，去充值")) {
                    Intent intent = new Intent(mActivity, BalanceRechargeActivity.class);
                    mActivity.startActivity(intent);
                    return;
                }
                // The type is 1 when the balance box is checked and 2 otherwise. The deduction is
                // UDPrice times the bean rate; for example, 5.0 at rate 100 sends 500.0.
                if (mOnNextClickListener != null) {
                    // without a bean account no beans can have been chosen, so the deduction is zero
                    mOnNextClickListener.onNextClickListener(mCheckbox.isChecked() ? 1 : 2,
                            mData.getMemberUbVo() != null ? UDPrice * mData.getMemberUbVo().getUbRate() : 0);
                }
                dismiss();
                break;
            case R.id.tv_ub:
                // The popup opens only when a bean account with a list exists. Destroy-on-dismiss
                // means a new popup is built on each tap.
                if (mData != null && mData.getMemberUbVo() != null && mData.getMemberUbVo().getUbList() != null) {
                    new XPopup.Builder(getContext())
                            .moveUpToKeyboard(true)
                            .enableDrag(true)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(new PayOrderDialog(mActivity, mData.getMemberUbVo(), new PayOrderDialog.onNextClickListener() {
                                @Override
                                public void onNextClickListener(double price) {
                                    // price is the deduction in currency picked in the popup.
                                    mTvUb.setText("抵扣" + MyBigDecimal.BigDecimal(price) + "元 ");
                                    UDPrice = price;

                                    double payAmount = MyBigDecimal.BigDecimal4(mData.getPayAmount());
                                    double bigDecimal1 = MyBigDecimal.BigDecimal4(mData.getPrice());

                                    // When beans plus the pay amount cover the price, balance pays
                                    // only the rest; for example, price 100, pay 90 and deduction
                                    // 20 give 80 from balance. Otherwise the full pay amount is
                                    // used.
                                    if (UDPrice + payAmount >= bigDecimal1) {
                                        mTvPayAmount.setText("¥" + MyBigDecimal.BigDecimal(bigDecimal1 - UDPrice));
                                        mPayPrice = bigDecimal1 - UDPrice;
                                    } else {
                                        mTvPayAmount.setText("¥" + MyBigDecimal.BigDecimal(mData.getPayAmount()));
                                        mPayPrice = payAmount;
                                    }

                                    // Any overshoot past the price is taken off the gift amount
                                    // shown. For example, gift 30, deduction 20, pay 90 and price
                                    // 100 leave 30 - 10 = 20. When nothing remains, the label is
                                    // hidden.
                                    if (UDPrice + payAmount >= bigDecimal1) {
                                        if (mData.getOrderGiftAmount() - (UDPrice + payAmount - bigDecimal1) > 0) {
                                            mTvOrderGiftAmount.setVisibility(View.VISIBLE);
                                            mPayGiftPrice = mData.getOrderGiftAmount() - (payAmount + UDPrice - bigDecimal1);
                                            mTvOrderGiftAmount.setText("本单使用" + MyBigDecimal.BigDecimal(mPayGiftPrice) + "赠送余额");
                                        } else {
                                            mTvOrderGiftAmount.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (mData.getOrderGiftAmount() > 0) {
                                            mTvOrderGiftAmount.setVisibility(View.VISIBLE);
                                        } else {
                                            mTvOrderGiftAmount.setVisibility(View.GONE);
                                        }
                                        mPayGiftPrice = mData.getOrderGiftAmount();
                                        mTvOrderGiftAmount.setText("本单使用" + MyBigDecimal.BigDecimal(mData.getOrderGiftAmount()) + "赠送余额");
                                    }

                                    // This applies the same rule as the balance checkbox handler
                                    // once a deduction exists, so the label agrees with whichever
                                    // path set it last.
                                    if ((mPayPrice + UDPrice) >= bigDecimal1) {
                                        mTvPay.setText("去支付");
                                    } else {
                                        mTvPay.setText("余额不足，去充值");
                                    }
                                }
                            })).show();
                }


                break;
            case R.id.img_finish:
                // The order flow screens are finished before the destination opens, so they are
                // not left in the stack behind it.
                AppManager.getAppManager().finishActivity(PlaceOrderActivity.class);
                AppManager.getAppManager().finishActivity(ProductDetailsActivity.class);
                AppManager.getAppManager().finishActivity(MallOrderActivity.class);
                AppManager.getAppManager().finishActivity(MallOrderDetailsActivity.class);

                Intent intent;
                // A multi-order result goes to the order list; a single order opens its details by
                // goods order id.
                if (mData.isMoreOrder()) {
                    intent = new Intent(getContext(), MallOrderActivity.class);
                } else {
                    intent = new Intent(getContext(), MallOrderDetailsActivity.class);
                    intent.putExtra("orderId", mData.getGoodsOrderId());
                }

                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }

    /**
     * Called once for each pay tap that does not go to recharge, just before the sheet closes.
     */
    public interface onNextClickListener {
        void onNextClickListener(int type, double deduction);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_check_stand;
    }

}
