/*
 * Adapts a list of String items to rows inflated from the layout id handed to the constructor; its
 * convert leaves each inflated row exactly as the layout defines it.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A Demo
 */
public class ADemoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ADemoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String demoBean) {

    }
}
