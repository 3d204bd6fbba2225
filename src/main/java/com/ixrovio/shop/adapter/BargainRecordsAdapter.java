/*
 * Lists the people who helped cut a bargain: each row shows an avatar, nickname, the time of the
 * help with a suffix label, and the amount cut, formatted by MyBigDecimal.BigDecimal.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.BargainDetailsInfoBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class BargainRecordsAdapter
        extends BaseQuickAdapter<BargainDetailsInfoBean.DataBean.StoreBargainRecordsBean, BaseViewHolder> {

    public BargainRecordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BargainDetailsInfoBean.DataBean.StoreBargainRecordsBean demoBean) {
        ImageView img = (ImageView) baseViewHolder.findView(R.id.img_head);
        GlideLoader.load(demoBean.getAvatar(), img);
        baseViewHolder.setText(R.id.tv_nickName, demoBean.getNickName());
        // getCreateTime is concatenated as-is, followed by two spaces and the label, so any
        // formatting of the time must already be present in the bean.
        baseViewHolder.setText(R.id.tv_createTime, demoBean.getCreateTime() + "  帮砍");
        baseViewHolder.setText(R.id.tv_bargainAmount, MyBigDecimal.BigDecimal(demoBean.getBargainAmount()));
    }
}
