/*
 * Renders after-sale progress steps as a list: each row shows a step name styled by its checked
 * flag, keeps a marker image only on the first row, and hides a trailing view only on the last
 * row.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.AfterSaleTopBean;

public class AfterSaleDetailsTopAdapter
        extends BaseQuickAdapter<AfterSaleTopBean, BaseViewHolder> {

    public AfterSaleDetailsTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AfterSaleTopBean demoBean) {
        baseViewHolder.setText(R.id.tv_name, demoBean.getName());
        TextView textView = (TextView) baseViewHolder.findView(R.id.tv_name);
        // Both branches set color and size, so a recycled row never keeps the styling of the step
        // it showed before; checked steps get text_black at 17sp, unchecked ones text_gray at
        // 15sp.
        if (demoBean.isCheckBox()) {
            baseViewHolder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text_black));
            textView.setTextSize(17);
        } else {
            textView.setTextSize(15);
            baseViewHolder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text_gray));
        }
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setGone(R.id.img, false);
        } else {
            baseViewHolder.setGone(R.id.img, true);
        }
        // With three steps, positions 0 and 1 keep R.id.view visible and position 2 hides it; the
        // img check above likewise shows the image at position 0 only.
        if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            baseViewHolder.setGone(R.id.view, true);
        } else {
            baseViewHolder.setGone(R.id.view, false);
        }
    }
}
