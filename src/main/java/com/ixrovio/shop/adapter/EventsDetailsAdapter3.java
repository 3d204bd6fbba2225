/*
 * Renders one reward ladder per row: the reward amount, plus a row of equal-width bordered cells
 * with one cell per condition. Order-count conditions (type 1) read the next ladder in getData()
 * to show a closed range. A row's text therefore depends on its neighbour in the list, and
 * changing one ladder can change how the row before it reads.
 */
package com.ixrovio.shop.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean2;

import java.util.List;

public class EventsDetailsAdapter3 extends BaseQuickAdapter<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean, BaseViewHolder> {

    public EventsDetailsAdapter3(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean item) {

        LinearLayout ll_layout = (LinearLayout) helper.findView(R.id.ll_layout);

        helper.setText(R.id.tv_rewardAmount, item.getRewardAmount() + "元");

        List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean.ConditionsBean> conditions = item.getConditions();

        // Cells from a previous bind of a recycled holder are cleared before the new ones are added.
        ll_layout.removeAllViews();
        // One cell is created for each condition, and a type other than 1, 2 or 3 still adds a
        // cell, but one with no text.
        for (int i = 0; i < item.getConditions().size(); i++) {
            TextView tv = new TextView(getContext());

            tv.setTextColor(getContext().getResources().getColor(R.color.text_gray));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_baise_biankuan));

            if (conditions.get(i).getConditionType() == 1){
                // Every ladder except the last takes its upper bound from the next one. For
                // example, if this ladder needs 10 orders and the next needs 20, str3 is "20",
                // value2 is 19 and the cell reads 10-19单.
                if (helper.getPosition() < getData().size() - 1) {
                    // upper bound comes from the next ladder's order-count condition
                    String str3= "";
                    List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean.ConditionsBean> conditions2 = getData().get(helper.getPosition() + 1).getConditions();
                    // Only the next ladder's first type-1 condition counts, because the break
                    // stops there.
                    for (EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean.ConditionsBean conditionsBean : conditions2) {
                        if (conditionsBean.getConditionType() == 1){
                            str3 = conditionsBean.getConditionValue();
                            break;
                        }
                    }
                    // If the next ladder has no type-1 condition, str3 stays "" and
                    // the range is shown without an upper bound.
                    if (str3.isEmpty()) {
                        tv.setText(item.getConditions().get(i).getConditionValue() + "单及以上");
                    } else {
                        int value2 = Integer.valueOf(str3)-1;
                        tv.setText(item.getConditions().get(i).getConditionValue()+"-"+value2+"单");
                    }
                } else {
                    // The last ladder has no successor, so its range is open-ended, and thresholds
                    // of 100 or more are capped in the text: 150 shows as >=100单, while 30 shows
                    // as 30单及以上.
                    Integer value2 = Integer.valueOf(item.getConditions().get(i).getConditionValue());
                    if (value2 >= 100){
                        tv.setText(">=" + 100 + "单");
                    }else {
                        tv.setText(item.getConditions().get(i).getConditionValue() + "单及以上");
                    }
                }
            }else if (conditions.get(i).getConditionType() == 2){
                // Type 2 is shown in hours and type 3 in yuan, and both show only a lower bound.
                tv.setText(">=" + item.getConditions().get(i).getConditionValue() + "小时");
            }else if (conditions.get(i).getConditionType() == 3){
                tv.setText(">=" + item.getConditions().get(i).getConditionValue() + "元");
            }

            ll_layout.addView(tv);

            // LinearLayout.addView gives the cell default LinearLayout params, which is why they
            // are read and cast only after adding it. A weight of 1 splits the row evenly among
            // all condition cells.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // The fixed 35dp height is converted to pixels by Utils.dip2px.
            params.height = Utils.dip2px(35);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.weight = 1;
            tv.setLayoutParams(params);

        }

    }

}
