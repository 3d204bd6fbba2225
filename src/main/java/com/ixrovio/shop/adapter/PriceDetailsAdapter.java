/*
 * Binds one time slot of a price schedule. It marks the current slot with a tag and a highlighted
 * background, shows the slot's time, and fills a nested vertical list with the slot's price
 * entries through a new PriceDetailsItemAdapter.
 */
package com.ixrovio.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PriceDetailsBean;

public class PriceDetailsAdapter extends BaseQuickAdapter<PriceDetailsBean.DataBean, BaseViewHolder> {
    public PriceDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PriceDetailsBean.DataBean bean) {

        View circleView = holder.getView(R.id.ll_layout);
        // The else branch clears the background because holders are recycled, and a row that was
        // once current would otherwise stay highlighted.
        if (bean.isIsCurrentTime()) {
            holder.setGone(R.id.tv_isCurrentTime, false);
            circleView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_charging_details_item_bg));


        } else {
            holder.setGone(R.id.tv_isCurrentTime, true);
            circleView.setBackground(null);
        }
        holder.setText(R.id.tv_time,bean.getTime());

        RecyclerView mRcList = (RecyclerView) holder.findView(R.id.rc_list);
        // A new layout manager and adapter are built on every bind, so the nested list shows
        // exactly this bean's price list and nothing from an earlier item.
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        PriceDetailsItemAdapter itemAdapter = new PriceDetailsItemAdapter(R.layout.adapter_price_details_item);
        mRcList.setAdapter(itemAdapter);
        itemAdapter.setList(bean.getPriceList());


    }
}
