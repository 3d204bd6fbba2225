/*
 * Binds each bean option of the pay-order dialog to a row with its price, the most 优豆 it allows,
 * and a radio button.
 */
package com.ixrovio.shop.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PayOrderBean;
import com.zhouyou.http.utils.MyBigDecimal;

public class PayOrderDialogAdapter extends BaseQuickAdapter<PayOrderBean.DataBean.MemberUbVoBean.UbListBean, BaseViewHolder> {
    public PayOrderDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayOrderBean.DataBean.MemberUbVoBean.UbListBean bean) {
        holder.setText(R.id.tv_price,"￥"+MyBigDecimal.BigDecimal(bean.getPrice()));
        holder.setText(R.id.tv_number,"最高使用"+bean.getNumber()+"优豆");
        RadioButton radioButton = holder.findView(R.id.radioButton);
        // The checked state is read from the bean on each bind, so a new selection must be written
        // to the bean and the row bound again before it shows.
        radioButton.setChecked(bean.isCheckbox());
    }
}
