/*
 * Binds rebate goods rows: image, name, a struck-through reference price, the selling price and
 * the commission amount, each price prefixed with a yuan sign.
 */
package com.ixrovio.shop.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RebateListBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RoundImgView;

public class RebateAdapter extends BaseQuickAdapter<RebateListBean.DataBean, BaseViewHolder> {

    public RebateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RebateListBean.DataBean item) {
        RoundImgView imgGoodsImg = (RoundImgView) holder.findView(R.id.img_goodsImg);
        GlideLoader.load(item.getGoodsImg(),imgGoodsImg);
        holder.setText(R.id.tv_goodsName, item.getGoodsName());
        TextView tvLookPrice = (TextView) holder.findView(R.id.tv_lookPrice);
        tvLookPrice.setText("￥" + item.getLookPrice());
        // setFlags replaces the paint's flags with exactly strike-through plus anti-aliasing. The
        // strike-through shows this price as the crossed-out reference next to tv_price.
        tvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_price, "￥" + item.getPrice());
        holder.setText(R.id.tv_commissionAmount,"￥"+item.getCommissionAmount());
    }
}
