/*
 * Shows each String item as one image per row by passing it, with the row's img_icon view, to
 * GlideLoader.load.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.utils.GlideLoader;

public class ShopDetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopDetailsImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

        ImageView img_icon = (ImageView) baseViewHolder.findView(R.id.img_icon);
        GlideLoader.load(s, img_icon);
    }
}
