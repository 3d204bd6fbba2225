/*
 * Binds charging-order records to rows and wires the action button. The order status and pay
 * status together choose the amount shown, whether the action area appears and what its label
 * says. A click opens either the live charging screen or the payment screen, passing the order id
 * as the "orderId" extra.
 */
package com.ixrovio.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyChargingOrderBean;
import com.ixrovio.shop.ui.charging.details.InTheChargingActivity;
import com.ixrovio.shop.ui.my.order.PayOrderActivity;
import com.zhouyou.http.utils.MyBigDecimal;

public class MyChargingOrderAdapter extends BaseQuickAdapter<MyChargingOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    public MyChargingOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyChargingOrderBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tv_stationName, item.getStationName() + "  ");
        holder.setText(R.id.tv_orderStatusName, item.getOrderStatusName());
        holder.setText(R.id.tv_deviceName, item.getDeviceName());
        holder.setText(R.id.tv_createTime, item.getCreateTime());
        // This amount is shown for every order by default; the awaiting-payment branch below
        // overwrites it with the delay price.
        holder.setText(R.id.tv_actualAmount, "￥" + MyBigDecimal.BigDecimal(item.getActualAmount()));
        // Both conditions are needed: orderStatus 6 with any payStatus other than 1 falls to the
        // last branch and hides the action area.
        if (item.getOrderStatus() == 6 && item.getPayStatus() == 1) {
            //待支付
            holder.setText(R.id.tv_actualAmount, "￥" + MyBigDecimal.BigDecimal(item.getDelayPrice()));
            holder.setGone(R.id.ll_layout, false);
            holder.setText(R.id.tv_status, "去支付");
        } else if (item.getOrderStatus() == 2 || item.getOrderStatus() == 1) {
            //充电中  充电详情
            holder.setGone(R.id.ll_layout, false);
            holder.setText(R.id.tv_status, "充电详情");
        } else {
            holder.setGone(R.id.ll_layout, true);

        }

        // A fresh listener replaces the previous one on every bind, so the click always reads the
        // item currently bound to this recycled row.
        holder.findView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses 1 and 2 go to charging details. Every other status opens the payment
                // screen, including the awaiting-payment case.
                if (item.getOrderStatus() == 1 ||item.getOrderStatus() == 2){
                    //充电中  去充电详情
                    Intent intent = new Intent(getContext(), InTheChargingActivity.class);
                    intent.putExtra("orderId", item.getId());
                    getContext().startActivity(intent);
                }else {
                    //待支付
                    Intent intent = new Intent(getContext(), PayOrderActivity.class);
                    intent.putExtra("orderId", item.getId());
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
