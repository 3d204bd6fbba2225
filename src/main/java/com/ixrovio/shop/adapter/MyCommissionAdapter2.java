/*
 * Binds commission ledger entries to rows, with the sign of the amount choosing the row style.
 * Positive amounts get a plus prefix, a fixed label and a highlight color. Zero or negative
 * amounts keep the goods name, or use a label picked by type when that name is empty.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RebateOrderBean;

public class MyCommissionAdapter2 extends BaseQuickAdapter<RebateOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    public MyCommissionAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RebateOrderBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tv_createTime, item.getCreateTime());
        // Amounts of zero or less take the else branch and are printed as-is, so a negative value
        // shows its own minus sign.
        if (item.getAmount() > 0.0) {
            holder.setText(R.id.tv_amount, "+" + item.getAmount());
            holder.setText(R.id.tv_goodsName, "提现");
            holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.text_FF5D2F));
        } else {
            holder.setText(R.id.tv_amount, "" + item.getAmount());
            holder.setText(R.id.tv_goodsName, item.getGoodsName());
            holder.setTextColor(R.id.tv_amount, getContext().getResources().getColor(R.color.text_black));

            // Only reached for non-positive amounts: types 1 and 2 have their own labels, and any
            // other type gets the third.
            if (TextUtils.isEmpty(item.getGoodsName())) {
                if (item.getType() == 1) {
                    holder.setText(R.id.tv_goodsName, "订单收入");
                } else if (item.getType() == 2) {
                    holder.setText(R.id.tv_goodsName, "提现支出");
                } else {
                    holder.setText(R.id.tv_goodsName, "提现失败");
                }
            }

        }
    }
}
