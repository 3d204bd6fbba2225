/*
 * Shows a payment breakdown for a mall order in an AttachPopupView. onCreate fills the text views
 * once from the order data given to the constructor, formatting the amounts with MyBigDecimal. The
 * label of the last line depends on the pay type, and its figure is computed from the paid and
 * gift amounts.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallOrderDetailsBean;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;

/**商城订单-订单详情
 * 支付金额明细
 */
public class MallOrderPriceDetailsDialog extends AttachPopupView {

    private TextView mTvRechargeAmount;
    private TextView mTvGiftAmount;
    private TextView mTvAwardUb;
    private TextView mTvReturnUb;
    private TextView mTvPrice;
    private final MallOrderDetailsBean.DataBean mData;

    public MallOrderPriceDetailsDialog(@NonNull Context context, MallOrderDetailsBean.DataBean data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mTvRechargeAmount.setText("充值金额: "+ MyBigDecimal.BigDecimal(mData.getRechargeAmount())+"元");
        mTvGiftAmount.setText("赠送余额: "+ MyBigDecimal.BigDecimal(mData.getGiftAmount())+"元");
        // The bean count is shown as returned, with no formatting.
        mTvAwardUb.setText("优豆: "+ mData.getUbCount());

        // Pay type 1 is labelled balance payment (余额支付); every other value is labelled WeChat Pay
        // (微信支付).
        if (mData.getPayType() == 1) {
            // Both amounts are wrapped in BigDecimal and passed to MyBigDecimal.genAddNum, and its
            // result is shown with a 元 suffix.
            mTvPrice.setText("余额支付: " + MyBigDecimal.genAddNum(new BigDecimal(mData.getPayAmount()),new BigDecimal(mData.getGiftAmount())).toString()+ "元");
        } else {
            mTvPrice.setText("微信支付: " + MyBigDecimal.genAddNum(new BigDecimal(mData.getPayAmount()),new BigDecimal(mData.getGiftAmount())).toString() + "元");
        }
    }


    private void initFindView() {
        mTvRechargeAmount = findViewById(R.id.tv_rechargeAmount);
        mTvGiftAmount = findViewById(R.id.tv_giftAmount);
        mTvAwardUb = findViewById(R.id.tv_awardUb);
        mTvReturnUb = findViewById(R.id.tv_returnUb);
        mTvPrice = findViewById(R.id.tv_price);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_mall_order_price;
    }
}
