/*
 * Adapter for a list of strings whose rows are inflated from the layout resource given to the
 * constructor.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StoreImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StoreImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }
}
