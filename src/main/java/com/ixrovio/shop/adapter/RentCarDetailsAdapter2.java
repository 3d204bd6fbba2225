/*
 * Binds a single rental plan per row. Vehicle age and lease term are looked up as display text in
 * the shared Constants lists, and deposit and rent are formatted as money. The remark line is
 * shown only when the plan has a remark.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.RentCarDetailsBean;

public class RentCarDetailsAdapter2 extends BaseQuickAdapter<RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean, BaseViewHolder> {
    public RentCarDetailsAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean item) {
        // The first matching entry wins; if the list is null or no value matches, this call does
        // not write the age view.
        if (Constants.rental_vehicle_age_list != null) {
            for (int i = 0; i < Constants.rental_vehicle_age_list.size(); i++) {
                if (Constants.rental_vehicle_age_list.get(i).getItemValue().equals(item.getVehicleAge())) {
                    helper.setText(R.id.tv_vehicleAge, Constants.rental_vehicle_age_list.get(i).getItemText());
                    break;
                }
            }
        }
        if (Constants.rental_vehicle_lease != null) {
            for (int i = 0; i < Constants.rental_vehicle_lease.size(); i++) {
                if (Constants.rental_vehicle_lease.get(i).getItemValue().equals(item.getTenancy())) {
                    helper.setText(R.id.tv_tenancy, Constants.rental_vehicle_lease.get(i).getItemText());
                    break;
                }
            }
        }
        // The deposit is shown without the currency sign that the rent amount receives on the next
        // line.
        helper.setText(R.id.tv_depositMoney, Utils.formattingMoney(item.getDepositMoney()));
        helper.setText(R.id.tv_rentMoney, "¥" + Utils.formattingMoney(item.getRentMoney()));
        // A null or empty remark hides the line; otherwise it is made visible with a remark
        // prefix.
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setGone(R.id.tv_remark, true);
        } else {
            helper.setGone(R.id.tv_remark, false);
            helper.setText(R.id.tv_remark, "备注: " + item.getRemark());
        }
    }
}
