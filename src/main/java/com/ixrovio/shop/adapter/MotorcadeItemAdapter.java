/*
 * Shows each tag string as one chip; the caller supplies the chip layout, which has to contain a
 * tv_name view.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;

/**
 * Horizontal tag chips of a fleet row (MotorcadeBean.DataBean.OtherAgentBean.getTags()).
 */
public class MotorcadeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MotorcadeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String tag) {
        // The tag is shown exactly as given, with no trimming and no check for an empty string.
        holder.setText(R.id.tv_name, tag);
    }
}
