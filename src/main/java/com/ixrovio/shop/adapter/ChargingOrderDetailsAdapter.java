package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyChargingOrderDetailsBean;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * Price breakdown of a charging order, one row per tariff period: the period, the energy
 * charged in it, and its electricity and service fees.
 */
public class ChargingOrderDetailsAdapter extends BaseQuickAdapter<MyChargingOrderDetailsBean.DataBean.ChargingOrderPriceListBean, BaseViewHolder> {

    public ChargingOrderDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyChargingOrderDetailsBean.DataBean.ChargingOrderPriceListBean item) {
        // timeType is shown as sent, as the period label of this tariff row.
        holder.setText(R.id.tv_timeType, item.getTimeType());
        // 度 is kilowatt-hours and 元 is yuan. The units are appended after the helper has formatted
        // the number.
        holder.setText(R.id.tv_chargingPower, MyBigDecimal.BigDecima2(item.getChargingPower()) + "度");
        holder.setText(R.id.tv_totalBasePrice, MyBigDecimal.BigDecimal(item.getTotalBasePrice()) + "元");
        holder.setText(R.id.tv_totalServerPrice, MyBigDecimal.BigDecimal(item.getTotalServerPrice()) + "元");
    }
}
