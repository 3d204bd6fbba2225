/*
 * Lists vehicle model entries from CarBrandBean.DataBean, writing each item's name into tv_name of
 * the row layout supplied to the constructor.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarBrandBean;

/**
 * 车型条目
 */
public class CarTypeAdapter3 extends BaseQuickAdapter<CarBrandBean.DataBean, BaseViewHolder> {

    public CarTypeAdapter3(int layoutResId) {
        super(layoutResId);
    }

    /**
     * No other bean field is read, so the row's look comes entirely from the layout.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CarBrandBean.DataBean demoBean) {
        baseViewHolder.setText(R.id.tv_name, demoBean.getName());
    }
}
