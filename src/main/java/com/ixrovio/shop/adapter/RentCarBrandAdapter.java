/*
 * Binds car brand entries, each showing a logo and a name, with the bean's checkbox flag driving
 * both the selected state and the background. To change the highlight, a caller updates the flag
 * and rebinds the item.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarStoreBrandBean;
import com.ixrovio.shop.utils.GlideLoader;

public class RentCarBrandAdapter extends BaseQuickAdapter<CarStoreBrandBean.DataBean, BaseViewHolder> {

    public RentCarBrandAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarStoreBrandBean.DataBean item) {
        LinearLayout layout = helper.findView(R.id.ll_layout);
        // Selection is mirrored in the view's selected state, and the background is also swapped
        // explicitly between the selected and unselected shapes.
        layout.setSelected(item.isCheckbox());
        if (item.isCheckbox()) {
            layout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_select_car_5));
        } else {
            layout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_5_5_5));
        }
        ImageView imgView = helper.findView(R.id.img);
        GlideLoader.load(item.getBrandLogo(), imgView);
        helper.setText(R.id.tv_name, item.getBrandName());
    }
}
