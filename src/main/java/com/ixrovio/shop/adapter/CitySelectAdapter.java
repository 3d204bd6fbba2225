package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.GetSelectCityBean;

/**
 * City rows of the city picker, in the index bar's sort order; the section titles are drawn by
 * the picker's SuspensionDecoration.
 */
public class CitySelectAdapter extends BaseQuickAdapter<GetSelectCityBean, BaseViewHolder> {

    public CitySelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetSelectCityBean item) {
        // Only the name is bound. The list must already be in the index bar's order, because
        // nothing is sorted here.
        holder.setText(R.id.tvCity, item.getCity());
    }
}
