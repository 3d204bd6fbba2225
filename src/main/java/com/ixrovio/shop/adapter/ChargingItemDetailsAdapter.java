package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingItemDetailsBean;

/**
 * Vehicles to charge on the terminal screen: plate and model, with the tick on the chosen one
 * (isDefault above 1, the same test ChargingItemDetailsActivity uses when it starts charging).
 */
public class ChargingItemDetailsAdapter extends BaseQuickAdapter<ChargingItemDetailsBean.DataBean.VehicleListBean, BaseViewHolder> {

    public ChargingItemDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargingItemDetailsBean.DataBean.VehicleListBean item) {
        holder.setText(R.id.tv_plateNum, item.getPlateNum());
        holder.setText(R.id.tv_vehicleModel, item.getVehicleModel());
        ImageView imgSelect = holder.findView(R.id.img_select);
        // An isDefault of 1 or below counts as not chosen. Both branches set an icon, so a
        // recycled row never keeps a stale tick.
        if (item.getIsDefault() > 1) {
            imgSelect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_charging_xuanzhong));
        } else {
            imgSelect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_charging_weixuanzhong));
        }
    }
}
