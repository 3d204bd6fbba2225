/*
 * Binds one price entry of a time slot. The badge behind the name depends on the entry's position,
 * and the name, total price, unit price and service price are each shown through
 * MyBigDecimal.BigDecima2.
 */
package com.ixrovio.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PriceDetailsBean;
import com.zhouyou.http.utils.MyBigDecimal;

public class PriceDetailsItemAdapter extends BaseQuickAdapter<PriceDetailsBean.DataBean.PriceListBean, BaseViewHolder> {
    public PriceDetailsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PriceDetailsBean.DataBean.PriceListBean bean) {

        View circleView = holder.findView(R.id.tv_name);
        // Position counts within the nested list only: entry 0 gets the first badge shape, entry 1
        // the second, and entries 2 and later all share the third.
        if (holder.getPosition() ==0){
            circleView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_charging_vip));

        }else if (holder.getPosition() ==1){
            circleView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_charging_vip2));
        }else {
            circleView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_charging_vip4));
        }
        holder.setText(R.id.tv_name,bean.getName());

        holder.setText(R.id.tv_totalPrice,"" + MyBigDecimal.BigDecima2(bean.getTotalPrice()));
        holder.setText(R.id.tv_price, MyBigDecimal.BigDecima2(bean.getPrice()));//电费单价

        // All three amounts go through the same formatting call, so they share one number style in
        // the row.
        holder.setText(R.id.tv_serverPrice,MyBigDecimal.BigDecima2(bean.getServerPrice()));

    }
}
