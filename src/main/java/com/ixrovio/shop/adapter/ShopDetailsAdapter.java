/*
 * Renders each String item with the supplied row layout and binds nothing from it, so every row
 * shows the layout as inflated.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShopDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }
}
