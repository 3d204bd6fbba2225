/*
 * Binds one activity entry per row: the image is loaded through GlideLoader from getImgUrl, then
 * the name, type title and reward text are set.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MotorcadeBean;
import com.ixrovio.shop.utils.GlideLoader;

/**
 * MotorcadeAdapter builds one instance per card for its vertical activity list and handles the
 * item clicks there, so this adapter only fills the views.
 */
public class MotorcadeItemAdapter1 extends BaseQuickAdapter<MotorcadeBean.DataBean.GaodeActivityBean, BaseViewHolder> {

    public MotorcadeItemAdapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotorcadeBean.DataBean.GaodeActivityBean item) {
        ImageView imageView = helper.findView(R.id.img);
        GlideLoader.load(item.getImgUrl(), imageView);

        helper.setText(R.id.tv_activityName, item.getName());
        helper.setText(R.id.tv_activityTypeTitle, item.getActivityTypeTitle());
        helper.setText(R.id.tv_rewardContext, item.getRewardContext());

    }

}
