/*
 * Shows each CarInfoItem as a pair of views, the key view holding its title and the value view
 * holding its value, with no formatting or filtering.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarInfoItem;

public class RentCarDetailsTopAdapter extends BaseQuickAdapter<CarInfoItem, BaseViewHolder> {
    public RentCarDetailsTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfoItem item) {
        helper.setText(R.id.tv_key, item.getTitle());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
