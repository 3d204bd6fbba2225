/*
 * Binds the same reward tier type as EventsDetailsAdapter6, but the first cell always shows an
 * order count (3 reads 3单) and never looks at the title. The second cell holds the reward amount
 * in yuan.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsInviteInfo;

public class EventsDetailsAdapter7 extends BaseQuickAdapter<EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean, BaseViewHolder> {

    public EventsDetailsAdapter7(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean item) {

        helper.setText(R.id.tv_tab1, item.getNumber()+"单");
        helper.setText(R.id.tv_tab2, item.getRewardAmount()+"元");

    }


}
