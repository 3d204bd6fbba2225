/*
 * Binds rebate-order records to rows, showing the order number, goods image, name, price, quantity
 * and rebate amount. It also sets a status label from a code lookup, an arrival note and a status
 * color. The arrival note is either fixed text or the take-delivery time plus 15 days. The label
 * text comes from the status field, while its color comes from the separate orderStatus field.
 */
package com.ixrovio.shop.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RebateOrderBean;
import com.ixrovio.shop.utils.GlideLoader;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class MyCommissionAdapter extends BaseQuickAdapter<RebateOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    public MyCommissionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RebateOrderBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tv_orderNo, "订单号: " + item.getOrderNo());
        // Map.getOrDefault exists only from API 24, so on older devices the status label keeps
        // whatever text the layout or the recycled view had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.setText(R.id.tv_orderStatus, getOrderStatusDescription(item.getStatus()));
        }
        holder.setText(R.id.tv_createTime, "下单：" + item.getCreateTime());
        ImageView imageView = holder.findView(R.id.img_goodsImageUrl);
        GlideLoader.load(item.getGoodsImageUrl(),imageView);
        holder.setText(R.id.tv_goodsName, item.getGoodsName());
        holder.setText(R.id.tv_payAmount, "￥"+item.getPayAmount());
        holder.setText(R.id.tv_amount,""+item.getAmount());
        holder.setText(R.id.tv_goodsNum,"x"+item.getGoodsNum());

        if (item.getOrderStatus() != 5) {
            holder.setText(R.id.tv_orderStatus_time, "确认收货后14天到账");
        } else {
            // When orderStatus is 5 but there is no take-delivery time, the method returns here,
            // so the status color below is not set for this row.
            if (TextUtils.isEmpty(item.getTakeDeliveryTime())) {
                return;
            }
            holder.setText(R.id.tv_orderStatus_time, "预计" + addFifteenDays(item.getTakeDeliveryTime()) + "到账");
        }

        if (item.getOrderStatus() == 1) {
            holder.setTextColor(R.id.tv_orderStatus,getContext().getResources().getColor(R.color.text_FF5D2F));
        }else if (item.getOrderStatus() == 2) {
            holder.setTextColor(R.id.tv_orderStatus,getContext().getResources().getColor(R.color.view_2CB164));
        }else {
            holder.setTextColor(R.id.tv_orderStatus,getContext().getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns the same format 15 days later, keeping the time of
     * day; for example, the 20th of a 30-day month becomes the 5th of the next. Input in any other
     * format throws DateTimeParseException.
     */
    public String addFifteenDays(String inputTime) {
        // 解析输入的时日期时间
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime dateTime = LocalDateTime.parse(inputTime, formatter);

        // 加上 15 天
        LocalDateTime newTime = dateTime.plusDays(15);

        // 转换为字符串并返回
        return newTime.format(formatter);
    }

    /**
     * Builds a new map on each call. Codes 1 to 3 get their own labels, and any other code, such
     * as 0 or 4, gets the unknown-status text.
     */
    public String getOrderStatusDescription(int status) {
        // 使用 Map 存储状态码对应的描述
        Map<Integer, String> statusMap = new HashMap<>();
        statusMap.put(1, "返佣中");
        statusMap.put(2, "已返佣");
        statusMap.put(3, "返佣失败");

        // 通过状态码获取描述，如果不存在则返回默认值 "未知状态"
        return statusMap.getOrDefault(status, "未知状态");
    }
}
