package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;

/**
 * Button rows of ButtonListDialog: one label per row; the dialog handles the clicks.
 */
public class ButtonListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ButtonListDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The label is the whole row, and a tap here carries no action of its own because the
        // dialog attaches the click listener.
        holder.setText(R.id.tv_name, item);
    }
}
