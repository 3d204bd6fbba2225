/*
 * Binds one invite reward tier as two cells: a label, and the reward amount in yuan.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsInviteInfo;

public class EventsDetailsAdapter6 extends BaseQuickAdapter<EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean, BaseViewHolder> {

    public EventsDetailsAdapter6(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean item) {

        // A non-empty title replaces the default label. When the title is null or empty, the
        // person count is shown instead, so a number of 5 reads 5人.
        if (TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_tab1, item.getNumber()+"人");
        }else {
            helper.setText(R.id.tv_tab1, item.getTitle());
        }


        // The amount is concatenated as-is, so its number format comes from the bean's getter.
        helper.setText(R.id.tv_tab2, item.getRewardAmount()+"元");



    }


}
