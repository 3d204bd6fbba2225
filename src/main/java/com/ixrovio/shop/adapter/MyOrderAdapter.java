/*
 * Binds menu entries to rows by setting the item's own icon drawable and name. Nothing is loaded
 * asynchronously, and the adapter holds no state beyond its layout id.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyListBean;

public class MyOrderAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyListBean item) {
        ImageView imageView = holder.getView(R.id.img_icon);
        imageView.setImageDrawable(item.getIcon());
        holder.setText(R.id.tv_name,item.getName());


    }
}
