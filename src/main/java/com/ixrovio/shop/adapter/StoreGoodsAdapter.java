/*
 * Binds store goods cards: an image loaded from getCarouselUrlList, the goods name, the order
 * count with a 人下单 suffix and the price.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class StoreGoodsAdapter extends BaseQuickAdapter<MallBean.DataBean.RecordsBean, BaseViewHolder> {
    public StoreGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MallBean.DataBean.RecordsBean recordsBean) {
        ImageView imageView = baseViewHolder.findView(R.id.carouselUrlList);
        GlideLoader.load(recordsBean.getCarouselUrlList(), imageView);
        baseViewHolder.setText(R.id.tv_goodsName, recordsBean.getGoodsName());
        baseViewHolder.setText(R.id.tv_buyCount, recordsBean.getBuyCount() + "人下单");
        // The price text is a ￥ sign followed by MyBigDecimal.BigDecimal's formatting of
        // getPrice().
        baseViewHolder.setText(R.id.tv_price, "￥" + MyBigDecimal.BigDecimal(recordsBean.getPrice()));
    }
}
