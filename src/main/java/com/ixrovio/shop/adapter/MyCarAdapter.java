/*
 * Binds each vehicle record to a list row. It loads the brand logo, shows the plate and model,
 * marks the checkbox from the default flag, and uses the status code to pick which of two badge
 * views show and how the badge is styled. Every branch sets the visibility of both badges, so a
 * recycled row never keeps the previous vehicle's layout.
 */
package com.ixrovio.shop.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyCarBean;
import com.ixrovio.shop.utils.GlideLoader;

public class MyCarAdapter extends BaseQuickAdapter<MyCarBean.DataBean, BaseViewHolder> {

    public MyCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCarBean.DataBean item) {
        TextView tv_assess = holder.findView(R.id.tv_assess);
        ImageView imageView = holder.findView(R.id.img_brandLogo);
        GlideLoader.load(item.getBrandLogo(), imageView);
        holder.setText(R.id.tv_plateNum, item.getPlateNum());
        holder.setText(R.id.tv_vehicleModel, item.getVehicleModel());
        CheckBox checkBox = holder.findView(R.id.checkbox);
        // Only values above 1 count as in use: isDefault 1 leaves the box unchecked with the "set
        // as usual" label, while 2 checks it. Both branches set the checked state and the text,
        // which recycled rows need.
        if (item.getIsDefault() > 1) {
            checkBox.setChecked(true);
            checkBox.setText("  正在使用");
        } else {
            checkBox.setChecked(false);
            checkBox.setText("  设为常用车辆");
        }
        // Status 1 shows only the authentication view. Status 4 shows both views, with red
        // styling. Status 3 shows only the assessment badge, in green. Any other code falls
        // through to the orange in-progress badge.
        if (item.getStatus() == 1) {
            holder.setGone(R.id.tv_authentication, false);
            holder.setGone(R.id.tv_assess, true);
            holder.setText(R.id.tv_next, "认证车主  ");
        } else if (item.getStatus() == 4) {
            tv_assess.setText("认证失败");
            tv_assess.setTextColor(getContext().getResources().getColor(R.color.text_red));
            tv_assess.setBackground(getContext().getResources().getDrawable(R.drawable.shape_pingding3));
            holder.setGone(R.id.tv_authentication, false);
            holder.setGone(R.id.tv_assess, false);
            holder.setText(R.id.tv_next, "重新提交  ");
        } else if (item.getStatus() == 3) {
            holder.setGone(R.id.tv_authentication, true);
            holder.setGone(R.id.tv_assess, false);
            tv_assess.setText("评定通过");
            tv_assess.setTextColor(getContext().getResources().getColor(R.color.text_green));
            tv_assess.setBackground(getContext().getResources().getDrawable(R.drawable.shape_pingding));
        } else {
            holder.setGone(R.id.tv_authentication, true);
            holder.setGone(R.id.tv_assess, false);
            tv_assess.setText("评定中");
            tv_assess.setTextColor(getContext().getResources().getColor(R.color.text_orange));
            tv_assess.setBackground(getContext().getResources().getDrawable(R.drawable.shape_pingding2));
        }
    }
}
