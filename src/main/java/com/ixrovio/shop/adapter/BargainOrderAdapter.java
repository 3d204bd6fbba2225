/*
 * Renders bargain order cards: the store logo and name, the product image and name, the chosen
 * SKU's spec values joined into one line, the minimum bargain amount and goods price, and a status
 * label with one matching action view.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.BargainOrderBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class BargainOrderAdapter
        extends BaseQuickAdapter<BargainOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    public BargainOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BargainOrderBean.DataBean.RecordsBean recordsBean) {
        ImageView img = (ImageView) baseViewHolder.findView(R.id.img);
        GlideLoader.load(recordsBean.getStoreImg(), img);
        baseViewHolder.setText(R.id.tv_shop_name, recordsBean.getStoreName() + " ");
        ImageView imgCarouselUrlList = (ImageView) baseViewHolder.findView(R.id.img_carouselUrlList);
        // getGoodsInfo and getUseSku are dereferenced directly here and below, so each record must
        // carry both.
        GlideLoader.load(recordsBean.getGoodsInfo().getCarouselUrlList(), imgCarouselUrlList);

        baseViewHolder.setText(R.id.tv_goodsName, recordsBean.getGoodsInfo().getGoodsName());
        // Copies each spec's value into a list in order, then Utils.listChangeComma3 joins them
        // for display; an empty spec list passes an empty list to the join.
        List<BargainOrderBean.DataBean.RecordsBean.UseSkuBean.SimpleSpecsBean> simpleSpecs = recordsBean.getUseSku().getSimpleSpecs();
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < simpleSpecs.size(); i++) {
            datas.add(simpleSpecs.get(i).getValue());
        }
        baseViewHolder.setText(R.id.tv_simpleSpecs, Utils.listChangeComma3(datas));
        baseViewHolder.setText(R.id.tv_minBargainAmount, MyBigDecimal.BigDecimal(recordsBean.getUseSku().getMinBargainAmount()));
        baseViewHolder.setText(R.id.tv_goodsPrice, MyBigDecimal.BigDecimal(recordsBean.getGoodsPrice()));


        // All three action views are hidden first, so a recycled row never keeps the one its
        // previous order showed; the status branch below re-shows at most one.
        baseViewHolder.setGone(R.id.tv_1, true);
        baseViewHolder.setGone(R.id.tv_2, true);
        baseViewHolder.setGone(R.id.tv_3, true);
        // Status 1 shows tv_1, status 2 shows tv_2 and status 3 shows tv_3, each with its own
        // status text and color; any other status leaves all three hidden and does not change
        // tv_status.
        if (recordsBean.getStatus() == 1) {
            baseViewHolder.setText(R.id.tv_status, "砍价中");
            baseViewHolder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_FF1A59));
            baseViewHolder.setGone(R.id.tv_1, false);
        } else if (recordsBean.getStatus() == 2) {
            baseViewHolder.setText(R.id.tv_status, "已超时");
            baseViewHolder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_gray));
            baseViewHolder.setGone(R.id.tv_2, false);
        } else if (recordsBean.getStatus() == 3) {
            baseViewHolder.setText(R.id.tv_status, "已下单");
            baseViewHolder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.text_FF1A59));
            baseViewHolder.setGone(R.id.tv_3, false);
        }
    }
}
