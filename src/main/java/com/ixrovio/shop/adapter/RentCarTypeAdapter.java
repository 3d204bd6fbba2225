/*
 * Binds selectable filter options as checkboxes, one per item, taking the text from the item's
 * text field and the checked state from its checkbox flag.
 */
package com.ixrovio.shop.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingScreenItemBean;

public class RentCarTypeAdapter extends BaseQuickAdapter<ChargingScreenItemBean.DataBean, BaseViewHolder> {
    public RentCarTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingScreenItemBean.DataBean item) {
        CheckBox box = helper.findView(R.id.tv_content);
        helper.setText(R.id.tv_content, item.getItemText());
        // The checked state is reset from the bean on every bind, so a toggle that is not written
        // back to the bean is lost when the row rebinds.
        box.setChecked(item.isCheckbox());
    }
}
