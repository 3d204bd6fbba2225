/*
 * Lists the options of the overall sort in a vehicle filter, coloring each option's name by its
 * checked flag.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarSynthesisBean;

/**
 * 车型筛选 - 综合
 */
public class CarSynthesisAdapter extends BaseQuickAdapter<CarSynthesisBean, BaseViewHolder> {

    public CarSynthesisAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CarSynthesisBean demoBean) {
        TextView tvName = (TextView) baseViewHolder.findView(R.id.tv_name);
        tvName.setText(demoBean.getName());
        // Both branches set the color, so a recycled row drops a previous selection: checked
        // options get text_0F5DC5 and unchecked ones text_black; text size is left to the layout.
        if (demoBean.isCheckBox()) {
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_0F5DC5));
        } else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_black));
        }
    }

}
