/*
 * Renders spec entries as "title: value" text pieces, adding a " | " separator after every entry
 * except the last one in the adapter's data.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarInfoItem;

public class RentCarItemAdapter extends BaseQuickAdapter<CarInfoItem, BaseViewHolder> {
    public RentCarItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfoItem item) {
        // Example: with three entries, positions 0 and 1 end in the separator, and position 2
        // (equal to size minus one) does not.
        if (helper.getPosition() != getData().size() - 1) {
            helper.setText(R.id.tv_name, item.getTitle() + ": " + item.getValue() + " | ");
        } else {
            helper.setText(R.id.tv_name, item.getTitle() + ": " + item.getValue());
        }
    }
}
