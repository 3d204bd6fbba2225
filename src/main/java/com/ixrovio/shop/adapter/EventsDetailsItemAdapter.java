/*
 * Acts as the inner list of EventsDetailsAdapter, showing each rule as one line of its name, >=
 * and its number, so a name X with num 5 reads X>=5.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean;

public class EventsDetailsItemAdapter extends BaseQuickAdapter<EventsDetailsBean.DataBeanX.RuleListBean, BaseViewHolder> {

    public EventsDetailsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventsDetailsBean.DataBeanX.RuleListBean item) {

        helper.setText(R.id.tv_content,item.getName()+">="+item.getNum());

    }


}
