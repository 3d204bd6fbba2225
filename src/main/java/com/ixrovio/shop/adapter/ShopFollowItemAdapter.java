/*
 * Binds one goods entry of a followed store's inner list: the value from getCarouselUrlList goes
 * to GlideLoader.load for the image view, and the price is shown behind a ￥ sign after
 * MyBigDecimal formatting.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ShopFollowBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class ShopFollowItemAdapter extends BaseQuickAdapter<ShopFollowBean.DataBean.RecordsBean.StoreGoodsListBean, BaseViewHolder> {
    public ShopFollowItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopFollowBean.DataBean.RecordsBean.StoreGoodsListBean storeGoodsListBean) {
        ImageView img = (ImageView) baseViewHolder.findView(R.id.img);
        GlideLoader.load(storeGoodsListBean.getCarouselUrlList(), img);
        baseViewHolder.setText(R.id.tv_price, "￥" + MyBigDecimal.BigDecimal(storeGoodsListBean.getPrice()));
    }
}
