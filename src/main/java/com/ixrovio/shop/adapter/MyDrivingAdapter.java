/*
 * Binds exam-order records to rows. It maps the order status code to one of four labels and shows
 * the exam name, type, city, formatted pay amount and expiry date, writing empty text where a
 * value is missing.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.DrivingOrderBean;
import com.zhouyou.http.utils.MyBigDecimal;

public class MyDrivingAdapter extends BaseQuickAdapter<DrivingOrderBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Indexed by order status minus one, so codes 1 to 4 map to these labels in order.
     */
    private String[] orderStatus =new String[]{"生效中","已失效","未支付","已退款"};
    public MyDrivingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrivingOrderBean.DataBean.RecordsBean item) {
        if (!TextUtils.isEmpty(item.getExamName())){
            holder.setText(R.id.tv_examName, item.getExamName()+" ");
        }else {
            holder.setText(R.id.tv_examName, "");
        }
        // For example, status 3 reads index 2, the third label; a status of 0 or above 4 throws
        // ArrayIndexOutOfBoundsException.
        holder.setText(R.id.tv_orderStatus, orderStatus[item.getOrderStatus()-1]);
        if (!TextUtils.isEmpty(item.getExamType())){
            holder.setText(R.id.tv_examType, item.getExamType());
        }else {
            holder.setText(R.id.tv_examType, "");
        }
        if (!TextUtils.isEmpty(item.getCityName())){
            holder.setText(R.id.tv_cityName, item.getCityName());
        }else {
            holder.setText(R.id.tv_cityName, "");
        }
        holder.setText(R.id.tv_payAmount,"￥"+ MyBigDecimal.BigDecimal(item.getPayAmount()));
        // The expiry prefix is always shown; the date is appended only when present.
        if (TextUtils.isEmpty(item.getExpirationDate())){
            holder.setText(R.id.tv_expirationDate,  " 到期时间: " );
        }else {
            holder.setText(R.id.tv_expirationDate,  " 到期时间: "+item.getExpirationDate());
        }
    }
}
