/*
 * Turns one relationship condition into a single text line, choosing by condition type: completed
 * orders with their time windows, driving hours, or paid orders.
 */
package com.ixrovio.shop.adapter;

import android.os.Build;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean2;

import java.util.List;
import java.util.stream.Collectors;

public class EventsDetailsAdapter5 extends BaseQuickAdapter<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.RelationshipBean, BaseViewHolder> {

    public EventsDetailsAdapter5(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventsDetailsBean2.DataBean.RoutineRewardRuleBean.RelationshipBean item) {

        if (item.getConditionType() == 1) {
            List<List<String>> timePeriodLimits = item.getTimePeriodLimits();
            // The stream and String.join calls are used only behind this API level 24 check.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                // Each window's parts are joined by "-" and the windows are separated by two
                // spaces. For example, [["08:00","10:00"],["18:00","20:00"]] gives 08:00-10:00
                // 18:00-20:00 on the line below the order threshold.
                String str = timePeriodLimits.stream().map(period -> String.join("-", period)).collect(Collectors.joining("  "));
                helper.setText(R.id.tv_content, "完单量>=" + item.getMaxCompletionCount()+"单\n"+str);
            }
        } else if (item.getConditionType() == 2) {
            helper.setText(R.id.tv_content, "出车时长>=" + item.getMaxCompletionCount()+"小时");
        } else {
            // Any condition type other than 1 or 2 lands here and is shown as a paid-order count.
            helper.setText(R.id.tv_content, "支付单量>=" + item.getMaxCompletionCount()+"单");
        }

    }


}
