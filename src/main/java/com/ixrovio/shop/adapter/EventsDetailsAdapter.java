/*
 * Shows each rule group as a tab labelled by its 1-based position, with a nested vertical list of
 * that group's rules drawn by EventsDetailsItemAdapter.
 */
package com.ixrovio.shop.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean;

import java.util.List;

public class EventsDetailsAdapter extends BaseQuickAdapter<List<EventsDetailsBean.DataBeanX.RuleListBean>, BaseViewHolder> {

    public EventsDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final List<EventsDetailsBean.DataBeanX.RuleListBean> item) {

        // getLayoutPosition is 0-based, so the first group reads as 规则1.
        helper.setText(R.id.tv_tab, "规则" + (helper.getLayoutPosition() + 1));

        RecyclerView rc_list = (RecyclerView) helper.findView(R.id.rc_list);
        // A new layout manager and child adapter are built on every bind, so a recycled holder
        // drops the previous group's list instead of mixing it with the new one.
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        EventsDetailsItemAdapter adapter = new EventsDetailsItemAdapter(R.layout.adapter_events_details_item);
        rc_list.setAdapter(adapter);
        adapter.setNewInstance(item);


    }


}
