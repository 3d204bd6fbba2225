/*
 * Shows a list of image URLs, loading each into the row's R.id.img view through GlideLoader.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.utils.GlideLoader;

public class QuestionImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QuestionImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder baseViewHolder, String s) {
        GlideLoader.load(s, (ImageView) baseViewHolder.findView(R.id.img));
    }
}
