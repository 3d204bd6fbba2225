/*
 * Binds each brand record's name into the row's name view; no other field of the record is shown.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarBrandBean;

public class MyVipAdapter extends BaseQuickAdapter<CarBrandBean.DataBean, BaseViewHolder> {
    public MyVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarBrandBean.DataBean item) {
        holder.setText(R.id.tv_name,item.getName());
    }
}
