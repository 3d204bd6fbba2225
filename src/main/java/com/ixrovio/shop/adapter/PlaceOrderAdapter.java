/*
 * Shows each store group of an order being placed as a row with its logo, name, a store-type badge
 * and a nested list of its cart items. The nested PlaceOrderItemAdapter gets the store's type and
 * the logistics type passed to this adapter's constructor. Clicks inside the nested list go to a
 * listener set through setOnItemSubclassClickListener, which receives the store row and the item
 * index.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PlaceOrderBean;
import com.ixrovio.shop.utils.GlideLoader;

//商铺列表
public class PlaceOrderAdapter extends BaseQuickAdapter<PlaceOrderBean.DataBean.MemberCarVoListBean, BaseViewHolder> {

    /**
     * Optional. While it is null, remark clicks reach no one.
     */
    private OnItemClickListener mOnItemSubclassClickListener;//子项点击
    /**
     * Passed unchanged to every nested item adapter.
     */
    private final int mLogisticsType;

    public PlaceOrderAdapter(int layoutResId,int logisticsType) {
        super(layoutResId);
        this.mLogisticsType = logisticsType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlaceOrderBean.DataBean.MemberCarVoListBean bean) {
        ImageView imageStoreLogo = baseViewHolder.findView(R.id.img_storeLogo);
        GlideLoader.load(bean.getStoreLogo(),imageStoreLogo);
        baseViewHolder.setText(R.id.tv_storeName,bean.getStoreName());//商铺名称

        //商铺下的商品列表
        RecyclerView rcList = baseViewHolder.findView(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item animations are off, so the notifyItemChanged below redraws an item with no change
        // animation.
        rcList.setItemAnimator(null);
        // A new item adapter is made on each bind, so the child click handler below is tied to
        // this bind's store row.
        PlaceOrderItemAdapter placeOrderItemAdapter = new PlaceOrderItemAdapter(R.layout.adapter_place_order_item,bean.getStoreType(),mLogisticsType);
        rcList.setAdapter(placeOrderItemAdapter);
        placeOrderItemAdapter.setNewInstance(bean.getMemberStoreCartList());

        // Types 1 and 2 show the badge with their own text and background. Any other type hides
        // it, which also clears a badge left on a recycled holder.
        if (bean.getStoreType()==1){//自营
            baseViewHolder.setGone(R.id.tv_brandName,false);
            baseViewHolder.setText(R.id.tv_brandName,"平台自营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        }else if (bean.getStoreType()==2){//品牌直营
            baseViewHolder.setGone(R.id.tv_brandName,false);
            baseViewHolder.setText(R.id.tv_brandName,"品牌直营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        }else {//品牌商
            baseViewHolder.setGone(R.id.tv_brandName,true);
        }
        // Only these four child views report clicks. Any of the four refreshes its item, and only
        // the remark view is passed on to the listener.
        placeOrderItemAdapter.addChildClickViewIds(R.id.tv_sku,R.id.tv_delete,R.id.tv_add,R.id.tv_remark);
        placeOrderItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                placeOrderItemAdapter.getItem(i).getNum();
                if (view.getId()==R.id.tv_remark){//备注
                    if (mOnItemSubclassClickListener != null)
                        mOnItemSubclassClickListener.onItemRemarkClick(baseViewHolder.getLayoutPosition(), i);
                }
                // Each registered child click binds the clicked item again, so changes to its bean
                // are redrawn.
                placeOrderItemAdapter.notifyItemChanged(i);
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding.
     */
    public void setOnItemSubclassClickListener(OnItemClickListener onItemSubclassClickListener) {
        this.mOnItemSubclassClickListener = onItemSubclassClickListener;
    }


    /**
     * Callback for clicks inside a store's item list. In the methods that take them, position is
     * the store row and i is the item's index in that store's list.
     */
    public interface OnItemClickListener {
        void onItemSkuClick(int position, int i);
        void onItemNumClick();
        void onItemRemarkClick(int position, int i);
    }
}
