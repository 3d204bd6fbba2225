/*
 * Binds fleet list entries to dialog rows, showing each fleet's name in tv_name and its getFleetId
 * value in tv_parentFleetId, with no click listeners of its own.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.FleetListBean;

public class MotorcadeDialogAdapter extends BaseQuickAdapter<FleetListBean.DataBean, BaseViewHolder> {


    public MotorcadeDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FleetListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_parentFleetId, item.getFleetId());
    }

}
