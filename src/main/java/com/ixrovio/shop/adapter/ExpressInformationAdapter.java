/*
 * Draws a vertical tracking timeline with one entry per row, showing its text and time. The row's
 * position decides the connector lines and the dot icon: the first row has no top line and a
 * highlighted dot, the last row has no line below it, and the rows in between show both lines with
 * the default dot.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.LogisticsBean;

public class ExpressInformationAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {


    public ExpressInformationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LogisticsBean logisticsBean) {

        helper.setText(R.id.tv_express_text,logisticsBean.getContext());
        helper.setText(R.id.tv_express_time,logisticsBean.getTime());

        View view_top_line = helper.findView(R.id.view_top_line);
        View view_line = helper.findView(R.id.view_line);
        ImageView iv_expres_spot = (ImageView) helper.findView(R.id.iv_expres_spot);

        //第一条数据
        if (helper.getLayoutPosition() == 0){
            // Both branches set the visibility and the icon, so a recycled holder that was once
            // the first row is reset. INVISIBLE keeps the top line's space, whereas GONE would
            // remove it.
            view_top_line.setVisibility(View.INVISIBLE);
            iv_expres_spot.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_wuliu_xuanzhong));
        }else {
            view_top_line.setVisibility(View.VISIBLE);
            iv_expres_spot.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_wuliu_moren));
        }

        //最后一个
        if (helper.getLayoutPosition() == getData().size()-1){
            // The position is compared with getData().size() at bind time, so a single-row list is
            // both first and last. GONE also gives up the line's space.
            view_line.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }

    }


}
