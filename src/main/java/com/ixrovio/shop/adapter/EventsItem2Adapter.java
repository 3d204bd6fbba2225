/*
 * Shows each reward group as a row labelled by its 1-based position, with a nested vertical list
 * of the group's cards drawn by EventsItemDetailsAdapter.
 */
package com.ixrovio.shop.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean;

import java.util.List;

public class EventsItem2Adapter extends BaseQuickAdapter<List<EventsDetailsBean.DataBeanX.RewardListBean>, BaseViewHolder> {

    public EventsItem2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final List<EventsDetailsBean.DataBeanX.RewardListBean> item) {

        helper.setText(R.id.tv_label, "奖励" + (helper.getLayoutPosition() + 1));

        RecyclerView rc_list = (RecyclerView) helper.findView(R.id.rc_list);
        // The layout manager and child adapter are rebuilt on each bind, so a recycled row shows
        // only the current group. setNewInstance hands the group's list to the child adapter.
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        EventsItemDetailsAdapter adapter = new EventsItemDetailsAdapter(R.layout.adapter_events_item_details);
        rc_list.setAdapter(adapter);
        adapter.setNewInstance(item);

    }
}
