/*
 * Binds one rental plan group per row: its name, its highlight tags joined into one line, and a
 * summary of only the first plan in its plan list. Vehicle-age and lease-term codes become display
 * text by scanning the shared lookup lists in Constants, so those fields show text only once the
 * lists are filled. A "more" view appears only when the group holds more than one plan.
 * RentCarDetailsAdapter2 binds individual plans using the same lookups.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.RentCarDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class RentCarDetailsAdapter extends BaseQuickAdapter<RentCarDetailsBean.DataBean.PlanListBeanX, BaseViewHolder> {
    public RentCarDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentCarDetailsBean.DataBean.PlanListBeanX item) {
        helper.setText(R.id.tv_corporation_details, item.getName() + "  ");

        // The tag view is shown only for a non-empty highlight list; the raw cast lets that list
        // be passed to the comma-joining helper.
        if (item.getLightList() != null && item.getLightList().size() > 0) {
            helper.setGone(R.id.tv_tag, false);
            helper.setText(R.id.tv_tag, Utils.listChangeComma2((ArrayList) item.getLightList()));
        } else {
            helper.setGone(R.id.tv_tag, true);
        }
        List<RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean> planList = item.getPlanList();
        if (planList != null && planList.size() > 0) {
            RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean bean = planList.get(0);
            // Linear scan in which the first entry whose value equals the plan's age code supplies
            // the text; when the list is null or nothing matches, this call leaves the view's text
            // unchanged.
            if (Constants.rental_vehicle_age_list != null) {
                for (int i = 0; i < Constants.rental_vehicle_age_list.size(); i++) {
                    if (Constants.rental_vehicle_age_list.get(i).getItemValue().equals(bean.getVehicleAge())) {
                        helper.setText(R.id.tv_vehicleAge, Constants.rental_vehicle_age_list.get(i).getItemText());
                        break;
                    }
                }
            }
            if (Constants.rental_vehicle_lease != null) {
                for (int i = 0; i < Constants.rental_vehicle_lease.size(); i++) {
                    if (Constants.rental_vehicle_lease.get(i).getItemValue().equals(bean.getTenancy())) {
                        helper.setText(R.id.tv_tenancy, Constants.rental_vehicle_lease.get(i).getItemText());
                        break;
                    }
                }
            }
            // Both amounts are prefixed with a yuan sign before the formatted value.
            helper.setText(R.id.tv_depositMoney, "¥" + Utils.formattingMoney(bean.getDepositMoney()));
            helper.setText(R.id.tv_rentMoney, "¥" + Utils.formattingMoney(bean.getRentMoney()));
            // A null or empty remark hides the remark line; otherwise the line is shown with a
            // remark prefix.
            if (TextUtils.isEmpty(bean.getRemark())) {
                helper.setGone(R.id.tv_remark, true);
            } else {
                helper.setGone(R.id.tv_remark, false);
                helper.setText(R.id.tv_remark, "备注: " + bean.getRemark());
            }
        }
        // Example: a group with exactly one plan hides the more view, while a group with three
        // plans shows it even though only the first is summarized above; a null list also hides
        // it.
        if (planList == null || planList.size() <= 1) {
            helper.setGone(R.id.tv_more, true);
        } else {
            helper.setGone(R.id.tv_more, false);
        }
    }
}
