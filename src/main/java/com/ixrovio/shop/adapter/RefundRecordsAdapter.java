/*
 * Binds refund records. The status label is found by matching the record's status, as a string,
 * against the itemValue of the label list given to the constructor. The amount is shown with a
 * leading minus sign, and a copy button puts the refund order number on the clipboard.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.RefundRecordsBean;

import java.util.List;

public class RefundRecordsAdapter extends BaseQuickAdapter<RefundRecordsBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * The label list is kept by reference, so later changes to that list affect rows bound
     * afterwards.
     */
    private final List<ChargingScreenItemBean.DataBean> mData;

    public RefundRecordsAdapter(int layoutResId, List<ChargingScreenItemBean.DataBean> data) {
        super(layoutResId);
        mData = data;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, RefundRecordsBean.DataBean.RecordsBean item) {
        // The first entry whose itemValue equals the status text wins. If none matches,
        // tv_balanceType is left unset. Each itemValue must be non-null because equals is called
        // on it.
        for (ChargingScreenItemBean.DataBean dataBean : mData) {
            if (dataBean.getItemValue().equals("" + item.getStatus())) {
                holder.setText(R.id.tv_balanceType, dataBean.getItemText());
                break;
            }
        }
        holder.setText(R.id.tv_balance, "-" + item.getRefundAmount());
        holder.setText(R.id.tv_orderNo, "订  单  号： " + item.getRefundOrderNo());
        holder.setText(R.id.tv_time, "创建时间： " + item.getCreateTime());
        // The copy button is made visible on every bind, and its listener captures this row's item
        // so it copies the right order number.
        holder.findView(R.id.tv_copy).setVisibility(View.VISIBLE);
        holder.findView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyContentToClipboard(item.getRefundOrderNo(), getContext());
            }
        });
    }
}
