/*
 * Binds followed-store records to rows: logo, name, a store-type badge, sold count and a nested
 * horizontal list of the store's goods. Each bind creates a fresh ShopFollowItemAdapter for the
 * inner RecyclerView, and tapping one of its goods starts ProductDetailsActivity with that goods
 * id under the extra goodsId.
 */
package com.ixrovio.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ShopFollowBean;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.utils.GlideLoader;

public class ShopFollowAdapter extends BaseQuickAdapter<ShopFollowBean.DataBean.RecordsBean, BaseViewHolder> {
    public ShopFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopFollowBean.DataBean.RecordsBean recordsBean) {
        final RecyclerView rc_list = (RecyclerView) baseViewHolder.findView(R.id.rc_list);
        //商店推荐
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rc_list.setLayoutManager(linearLayoutManager);
        // A new inner adapter and click listener are made on every bind, so getItem(i) in the
        // listener reads the goods list of the record bound right now.
        final ShopFollowItemAdapter shopFollowItemAdapter = new ShopFollowItemAdapter(R.layout.adapter_shop_follow_item);
        rc_list.setAdapter(shopFollowItemAdapter);
        shopFollowItemAdapter.setNewInstance(recordsBean.getStoreGoodsList());
        shopFollowItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                intent.putExtra("goodsId", shopFollowItemAdapter.getItem(i).getId());
                getContext().startActivity(intent);
            }
        });

        ImageView img_log = (ImageView) baseViewHolder.findView(R.id.img_log);
        GlideLoader.load(recordsBean.getStoreLogo(), img_log);
        baseViewHolder.setText(R.id.tv_storeName, recordsBean.getStoreName());
        // Type 1 and type 2 each show a badge with its own text and background; any other value
        // hides the badge, which also hides one left visible by a recycled row.
        if (recordsBean.getStoreType() == 1) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, "平台自营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (recordsBean.getStoreType() == 2) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, "品牌直营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            baseViewHolder.setGone(R.id.tv_brandName, true);
        }
        // Example: an order count of 12 shows 已售12件.
        baseViewHolder.setText(R.id.tv_orderNum, "已售" + recordsBean.getOrderNum() + "件");
        // Tapping img_all hides that view and makes tv_follow visible.
        baseViewHolder.findView(R.id.img_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseViewHolder.setGone(R.id.img_all, true);
                baseViewHolder.findView(R.id.tv_follow).setVisibility(View.VISIBLE);
            }
        });


    }
}
