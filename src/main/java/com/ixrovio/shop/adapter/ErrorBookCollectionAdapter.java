/*
 * Binds one collection per row: a row number from the holder's layout position plus one, the
 * collection name, and its subject count followed by two spaces.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ErrorBookCollectionBean;

public class ErrorBookCollectionAdapter extends BaseQuickAdapter<ErrorBookCollectionBean, BaseViewHolder> {

    public ErrorBookCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ErrorBookCollectionBean bean) {
        holder.setText(R.id.tv_count, "" + (holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_name, bean.getName());
        // getSubjectList must not be null here, since size() is called on it directly.
        holder.setText(R.id.tv_size, bean.getSubjectList().size() + "  ");
    }
}
