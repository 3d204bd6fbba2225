package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingDetailsBean;

/**
 * Charging terminals of a station (station details and the full terminal list): name, terminal
 * code and state; a tap opens the terminal by its interfaceCode and id.
 */
public class ChargingDetailsItemAdapter extends BaseQuickAdapter<ChargingDetailsBean.DataBean.DeviceListBean, BaseViewHolder> {

    public ChargingDetailsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargingDetailsBean.DataBean.DeviceListBean item) {
        holder.setText(R.id.tv_deviceName, item.getDeviceName());
        // The code shown is interfaceCode, the same value a tap uses to open the terminal.
        holder.setText(R.id.tv_deviceCode, "终端编号: " + item.getInterfaceCode());
        // Device states as ChargingItemDetailsActivity reads them: 1 offline, 2 free, 3 charging,
        // 4 occupied, 5 fault. Both text and colour are set on every branch for recycled rows.
        switch (item.getStatus()) {
            case 2:
                holder.setText(R.id.tv_status, "空闲中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_green));
                break;
            case 3:
                holder.setText(R.id.tv_status, "充电中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_orange));
                break;
            case 4:
                holder.setText(R.id.tv_status, "占用中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_blue));
                break;
            case 5:
                holder.setText(R.id.tv_status, "故障中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_gray));
                break;
            // Status 1 and any unexpected value land here, so an unknown code reads as
            // disconnected instead of keeping the previous row's text and colour.
            default:
                holder.setText(R.id.tv_status, "断联中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_gray));
                break;
        }
    }
}
