/*
 * Shows a compact summary of each reward group: its 1-based label, and the count from the group's
 * first reward.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean;

import java.util.List;

public class EventsItemAdapter extends BaseQuickAdapter<List<EventsDetailsBean.DataBeanX.RewardListBean>, BaseViewHolder> {

    public EventsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final List<EventsDetailsBean.DataBeanX.RewardListBean> item) {

        helper.setText(R.id.tv_label, "奖励" + (helper.getLayoutPosition() + 1));
        // Only the first entry's num is shown, and a null or empty group skips setting the count.
        if (item != null && item.size() > 0) {
            helper.setText(R.id.tv_num, "" + item.get(0).getNum());
        }
    }
}
