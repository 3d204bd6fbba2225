/*
 * Fills list rows from CollectionBean records; the caller supplies the row layout, and
 * BaseQuickAdapter calls convert once for each row it binds.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CollectionBean;

/**
 * 题库征集 list: the call's title and its city; a tap opens CollectionDetailsActivity.
 */
public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.DataBean.RecordsBean, BaseViewHolder> {

    public CollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean.DataBean.RecordsBean item) {
        // Both texts are set on every bind, so a recycled row never keeps the previous record's
        // title or city.
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_cityName, item.getCityName());
    }
}
