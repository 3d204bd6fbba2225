/*
 * Binds one shopping-cart row per store: the store logo, name and type badge, plus a nested
 * RecyclerView that lists that store's cart items through its own ShoppingCartItemAdapter. Taps on
 * item controls in the nested list become calls on the OnItemClickListener set by
 * setOnItemNewClickListener. Each call carries the store row's layout position and the item's
 * index in that store. Taps on the product image, the goods name or the store header start the
 * detail activities directly. The listener field is read at click time, so it may be set before or
 * after rows are bound.
 */
package com.ixrovio.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ShoppingCartBean;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.ixrovio.shop.utils.GlideLoader;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean.DataBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Overwritten on every convert call, so it refers to the inner adapter of whichever store row
     * was bound last; each row keeps its own instance as its RecyclerView's adapter.
     */
    private ShoppingCartItemAdapter mShoppingCartItemAdapter;

    public ShoppingCartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShoppingCartBean.DataBean dataBean) {
        RecyclerView rcList = baseViewHolder.findView(R.id.rc_list);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the item list of the store it showed before.
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mShoppingCartItemAdapter = new ShoppingCartItemAdapter(R.layout.adapter_shopping_cart_item);
        rcList.setAdapter(mShoppingCartItemAdapter);
        // Without an item animator, changes in the inner list are drawn at once instead of with
        // the default change animation.
        rcList.setItemAnimator(null);
        ImageView mImgStoreLogo = baseViewHolder.findView(R.id.img_storeLogo);
        GlideLoader.load(dataBean.getStoreLogo(), mImgStoreLogo);
        baseViewHolder.setText(R.id.tv_storeName, dataBean.getStoreName());
        //店铺等级(1平台自营2品牌直营)
        if (dataBean.getStoreType() == 1) {
            // setGone(id, false) shows the view and setGone(id, true) hides it as GONE; the badge
            // is shown only for store types 1 and 2, with a red or blue background.
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, "平台自营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (dataBean.getStoreType() == 2) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, "品牌直营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            baseViewHolder.setGone(R.id.tv_brandName, true);
        }
        List<ShoppingCartBean.DataBean.MemberStoreCartListBean> list = dataBean.getMemberStoreCartList();
        // The inner adapter takes this list as its data, so the item indices reported to the
        // listener below are indices into getMemberStoreCartList().
        mShoppingCartItemAdapter.setNewInstance(list);
        CheckBox mCheckBox = baseViewHolder.findView(R.id.checkbox);
        mCheckBox.setChecked(dataBean.isCheckBox());
        // Child clicks reach the listener below only for the view ids registered here.
        mShoppingCartItemAdapter.addChildClickViewIds(R.id.checkbox, R.id.tv_sku, R.id.img_delete, R.id.tv_delete, R.id.tv_add, R.id.img_goodsImg, R.id.tv_goodsName,R.id.tv_num);
        mShoppingCartItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                if (view.getId() == R.id.checkbox) {//复选框
                    if (mOnItemClickListener != null) {
                        // parentPosition is the store row's current layout position and i is the
                        // item index within that store; tapping the checkbox of the second item in
                        // the third store calls onItemCheckbox(2, 1).
                        mOnItemClickListener.onItemCheckbox(baseViewHolder.getLayoutPosition(), i);
                    }
                } else if (view.getId() == R.id.tv_sku) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSkuClick(baseViewHolder.getLayoutPosition(), i);
                    }
                } else if (view.getId() == R.id.img_delete) { //删除
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDelete(baseViewHolder.getLayoutPosition(), i);
                    }
                } else if (view.getId() == R.id.tv_delete) { //减
                    if (mOnItemClickListener != null) {
                        // The minus and plus buttons share onItemNum and differ only in isAdd,
                        // false here and true for tv_add.
                        mOnItemClickListener.onItemNum(baseViewHolder.getLayoutPosition(), i, false);
                    }
                } else if (view.getId() == R.id.tv_add) { //加
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemNum(baseViewHolder.getLayoutPosition(), i, true);
                    }
                } else if (view.getId() == R.id.tv_num) { //修改数量
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetItemNum(baseViewHolder.getLayoutPosition(), i);
                    }
                } else if (view.getId() == R.id.img_goodsImg) {
                    // 商品详情
                    Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                    // The image and the goods name both open the product page with the tapped
                    // item's goodsId, read from the inner adapter's data at index i.
                    intent.putExtra("goodsId", ((ShoppingCartItemAdapter) adapter).getItem(i).getGoodsId());
                    getContext().startActivity(intent);
                } else if (view.getId() == R.id.tv_goodsName) {
                    //商品详情
                    Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                    intent.putExtra("goodsId",((ShoppingCartItemAdapter) adapter).getItem(i).getGoodsId());
                    getContext().startActivity(intent);
                }
            }
        });

        baseViewHolder.findView(R.id.ll_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //店铺详情
                Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                // dataBean is captured by this listener, so tapping the store header opens the
                // store bound in this convert call.
                intent.putExtra("storeId",dataBean.getStoreId());
                getContext().startActivity(intent);

            }
        });

    }

    public void setOnItemNewClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * parentPosition is the store row and position is the item's index in that store's cart list.
     */
    public interface OnItemClickListener {

        void onItemCheckbox(int parentPosition, int position); //选择

        void onItemDelete(int parentPosition, int position);  //删除

        void onItemNum(int parentPosition, int position, boolean isAdd); //加减

        void onItemSkuClick(int parentPosition, int position);  //点击sku规则

        void onSetItemNum(int parentPosition, int position); // 设置数量
    }

}
