/*
 * Lists vehicle brands; each row loads the brand logo into img_icon through GlideLoader and shows
 * the brand name.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarTypeBean;
import com.ixrovio.shop.utils.GlideLoader;

/**
 * 品牌条目
 */
public class CarTypeAdapter extends BaseQuickAdapter<CarTypeBean.DataBean.BrandListBean, BaseViewHolder> {

    public CarTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CarTypeBean.DataBean.BrandListBean demoBean) {
        // Runs on every bind, so the row's image request and name always come from the brand at
        // this position.
        ImageView imgIcon = (ImageView) baseViewHolder.findView(R.id.img_icon);
        GlideLoader.load(demoBean.getLogo(), imgIcon);
        baseViewHolder.setText(R.id.tv_name, demoBean.getBrandName());
    }

}
