package com.ixrovio.shop.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.utils.GlideLoader;

/**
 * Shows an identity logo in colour only when status is 2, otherwise in grayscale.
 */
public class MyStandingAdapter extends BaseQuickAdapter<StandingBean.DataBean, BaseViewHolder> {


    public MyStandingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, StandingBean.DataBean item) {
        ImageView imageView = holder.findView(R.id.img_identityLogo);
        GlideLoader.load(item.getIdentityLogo(), imageView);
        // Both branches set a filter, because a recycled ImageView keeps its previous grayscale
        // filter otherwise.
        if (item.getStatus() != 2) {
            // Create a ColorMatrix and set saturation to 0
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);

            // Create a ColorFilter with the ColorMatrix
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            // Set the ColorFilter to the ImageView
            imageView.setColorFilter(colorMatrixColorFilter);
        } else {
            // Create a ColorMatrix and set saturation to 1
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 1 is the identity matrix, which resets the image to full colour.
            colorMatrix.setSaturation(1);

            // Create a ColorFilter with the ColorMatrix
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            // Set the ColorFilter to the ImageView
            imageView.setColorFilter(colorMatrixColorFilter);
        }
    }
}
