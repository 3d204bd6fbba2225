/*
 * Shows one image per row, loading each URL string with GlideLoader into the layout's img view.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.utils.GlideLoader;

public class ImgAdapter2 extends BaseQuickAdapter<String,BaseViewHolder> {
    public ImgAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

        // The layout passed to the constructor is expected to hold an ImageView with id img.
        ImageView imgView = baseViewHolder.findView(R.id.img);
        GlideLoader.load(s, imgView);
    }
}
