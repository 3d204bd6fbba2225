/*
 * Shows balance transaction records: a signed and colored amount, the order number, the creation
 * time, and a label chosen from the numeric balance type.
 */
package com.ixrovio.shop.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.BalanceDetailsBean;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * 余额明细
 */
public class BalanceDetailsAdapter extends BaseQuickAdapter<BalanceDetailsBean.DataBean.RecordsBean, BaseViewHolder> {

    public BalanceDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BalanceDetailsBean.DataBean.RecordsBean bean) {
        // Type 1 is shown as an outflow with "-￥" in orange; every other type, unknown ones
        // included, shows "+￥" in green. The amount is formatted by MyBigDecimal.BigDecimal in
        // both cases.
        if (bean.getType() == 1) {
            baseViewHolder.setText(R.id.tv_balance, "-￥" + MyBigDecimal.BigDecimal(bean.getBalance()));
            baseViewHolder.setTextColor(R.id.tv_balance, getContext().getResources().getColor(R.color.text_orange));
        } else {
            baseViewHolder.setText(R.id.tv_balance, "+￥" + MyBigDecimal.BigDecimal(bean.getBalance()));
            baseViewHolder.setTextColor(R.id.tv_balance, getContext().getResources().getColor(R.color.text_green));
        }
        // A null order number shows only the label, because concatenating null directly would
        // print the text "null".
        if (bean.getOrderNo() != null) {
            baseViewHolder.setText(R.id.tv_orderNo, "订 单 号 :  " + bean.getOrderNo());
        } else {
            baseViewHolder.setText(R.id.tv_orderNo, "订 单 号 :  ");
        }
        baseViewHolder.setText(R.id.tv_time, "创建时间: " + bean.getCreateTime());
        // Codes 1 to 5 each map to their own label; any other code, such as 0 or 6, falls through
        // to the default activity-gift label.
        switch (bean.getBalanceType()) {
            case 1://充值余额
                baseViewHolder.setText(R.id.tv_balanceType, "充值余额");
                break;
            case 2://订单消费
                baseViewHolder.setText(R.id.tv_balanceType, "订单消费");
                break;
            case 3://余额退款
                baseViewHolder.setText(R.id.tv_balanceType, "余额退款");
                break;
            case 4://余额退还
                baseViewHolder.setText(R.id.tv_balanceType, "余额退还");
                break;
            case 5://充值赠送
                baseViewHolder.setText(R.id.tv_balanceType, "充值赠送");
                break;
            default:
                baseViewHolder.setText(R.id.tv_balanceType, "活动赠送");
        }
    }
}
