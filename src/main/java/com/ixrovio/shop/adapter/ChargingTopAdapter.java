package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;

/**
 * Chips above the station list: the distance, then the name of every filter option picked in
 * ChargingScreenDialog.
 */
public class ChargingTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChargingTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // A plain text chip. The adapter keeps no selection, so the list it is given is the whole
        // state.
        holder.setText(R.id.tv_name, item);
    }
}
