package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.utils.GlideLoader;

/**
 * Horizontal strip of station and device photos on the station details; a tap opens the big
 * picture list in ChargingDetailsActivity.
 */
public class ChargingDetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChargingDetailsImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView imageView = holder.findView(R.id.img);
        // Loaded on every bind, because the holder's ImageView is reused for other photos as the
        // strip scrolls.
        GlideLoader.load(url, imageView);
    }
}
