package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;

/**
 * Grid of common city names in the header of the city picker.
 */
public class CitySelectHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CitySelectHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String city) {
        // Names only. What a tap does is decided by the picker that sets the click listener.
        holder.setText(R.id.tv_name, city);
    }
}
