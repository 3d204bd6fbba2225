/*
 * Binds rebate order records. The rebate status picks the status text and its colour. The order
 * status and the delivery time decide the rebate timing line. Times come from DateUtils, and an
 * expected payout time is computed by adding 15 days to the delivery time.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RebateOrderBean;
import com.ixrovio.shop.utils.GlideLoader;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class RebateOrderAdapter extends BaseQuickAdapter<RebateOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    public RebateOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RebateOrderBean.DataBean.RecordsBean item) {
        ImageView imgGoodsImageUrl = holder.findView(R.id.img_goodsImageUrl);

        GlideLoader.load(item.getGoodsImageUrl(),imgGoodsImageUrl);

        holder.setText(R.id.tv_goodsName,item.getGoodsName());

        holder.setText(R.id.tv_payAmount,"￥"+item.getGoodsPrice());
        holder.setText(R.id.tv_amount,item.getAmount()+"");
        holder.setText(R.id.tv_goodsNum,"x"+item.getGoodsNum());

        holder.setText(R.id.tv_orderNo,"订单号: "+item.getOrderNo());

        // Status 1 and 2 each get their own colour, and any other value, including 3, is shown in
        // gray.
        if(item.getStatus()==1){
            holder.setTextColor(R.id.tv_orderStatus,getContext().getResources().getColor(R.color.text_FF5D2F));
        }else if (item.getStatus()==2){
            holder.setTextColor(R.id.tv_orderStatus,getContext().getResources().getColor(R.color.view_FF9805));
        } else {
            holder.setTextColor(R.id.tv_orderStatus,getContext().getResources().getColor(R.color.text_gray));

        }

        holder.setText(R.id.tv_orderStatus,getOrderStatusDescription(item.getStatus()));

        holder.setText(R.id.tv_createTime,"下单时间："+ DateUtils.getDateFormatExample3(item.getCreateTime()));

        // The completion time row is hidden when there is no delivery time and shown, formatted,
        // when there is one.
        if(TextUtils.isEmpty(item.getTakeDeliveryTime())){
            holder.setGone(R.id.tv_takeDeliveryTime,true);
        }else {
            holder.setGone(R.id.tv_takeDeliveryTime,false);
            holder.setText(R.id.tv_takeDeliveryTime,"完成时间："+ DateUtils.getDateFormatExample3(item.getTakeDeliveryTime()));
        }



        // When the order status is not 5, a status 3 rebate shows a cancelled message for order
        // status 6 or a closed message for 7, and any other rebate status shows the fixed 14-day
        // notice. When the order status is 5 and a delivery time exists, the expected payout time
        // is shown.
        if(item.getOrderStatus()!=5){
            if(item.getStatus()==3){
                if(item.getOrderStatus()==6){
                    holder.setText(R.id.tv_rebateTime,"订单取消,无效");
                }else  if(item.getOrderStatus()==7){
                    holder.setText(R.id.tv_rebateTime,"订单关闭,无效");
                }
            }else {
                holder.setText(R.id.tv_rebateTime,"确认收货后14天到账");
            }
        }else {
            if(!TextUtils.isEmpty(item.getTakeDeliveryTime())){
                holder.setText(R.id.tv_rebateTime,"预计"+addFifteenDays(item.getTakeDeliveryTime())+"到账");
            }

        }

    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string, adds 15 days and returns it as "MM-dd HH:mm", so the
     * year and seconds are dropped. Any other input format makes LocalDateTime.parse throw
     * DateTimeParseException.
     */
    public  String addFifteenDays(String  dateString) {

        LocalDateTime localDateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        // 加上15天
        LocalDateTime resultDateTime = localDateTime.plusDays(15);

        // 格式化输出
        return resultDateTime.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
    }

    /**
     * Builds a new three-entry map on each call and falls back to the unknown-status label for any
     * code other than 1, 2 or 3.
     */
    public String  getOrderStatusDescription(int  status) {
        Map<Integer, String> statusMap = new HashMap<>();
        statusMap.put(1, "返佣中");
        statusMap.put(2, "已返佣");
        statusMap.put(3, "返佣失败");
        return statusMap.getOrDefault(status, "未知状态");
    }


}
