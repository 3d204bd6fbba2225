/*
 * Lists order cancellation reasons as rows of reason text, each with a checkbox whose state is
 * copied from its bean.
 */
package com.ixrovio.shop.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingScreenItemBean;

/**
 * 取消订单原因
 */
public class CancelReasonOrderAdapter extends BaseQuickAdapter<ChargingScreenItemBean.DataBean, BaseViewHolder> {

    public CancelReasonOrderAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChargingScreenItemBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_name, dataBean.getItemText());
        CheckBox checkbox = (CheckBox) baseViewHolder.findView(R.id.checkbox);
        // The checked state is written on every bind, so a recycled checkbox always mirrors its
        // current bean; this adapter never writes a tap back into isCheckbox.
        checkbox.setChecked(dataBean.isCheckbox());
    }
}
