/*
 * Binds product attribute rows, each showing one attribute's key and value in its own text view.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;

public class StoreDetailsAdapter extends BaseQuickAdapter<ProductDetailsInfoBean.DataBean.AttributeListBean, BaseViewHolder> {

    public StoreDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductDetailsInfoBean.DataBean.AttributeListBean attributeListBean) {
        // Key and value are shown as given, with no formatting or empty-value handling.
        baseViewHolder.setText(R.id.tv_key,attributeListBean.getKey());
        baseViewHolder.setText(R.id.tv_value,attributeListBean.getValue());
    }
}
