/*
 * Shows specification groups like SpecificationAdapter, a name and a TagFlowLayout of options per
 * row. Every option is drawn the same way: enabled, with the stock label hidden and the red
 * selected style. Its enable, quantity and checked state are not consulted.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.SkuBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SpecificationAdapter2 extends BaseQuickAdapter<SkuBean, BaseViewHolder> {


    private OnTagClickListener mOnTagClickListener;

    public SpecificationAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkuBean value) {
        baseViewHolder.setText(R.id.tv_name, value.getName());
        List<SkuBean.SkuItemBean> skuItem = value.getSkuItem();
        TagFlowLayout mTagFlowLayout = baseViewHolder.findView(R.id.tag_flow_layout);
        TagAdapter mTagAdapter = new TagAdapter<SkuBean.SkuItemBean>(skuItem) {
            @Override
            public View getView(FlowLayout parent, int position, SkuBean.SkuItemBean skuItemBean) {
                // Each option gets a freshly inflated tag view showing only its keyName.
                View view = View.inflate(getContext(), R.layout.adapter_tag_flow_specification, null);
                TextView mtvSkuValue = view.findViewById(R.id.tv_skuValue);
                TextView mtvInventory = view.findViewById(R.id.tv_inventory);
                mtvSkuValue.setText(skuItemBean.getKeyName());
                mtvSkuValue.setClickable(true);
                mtvSkuValue.setEnabled(true);
                mtvInventory.setVisibility(View.GONE);
                // The red selected background and text go on every option, so all options in a
                // group look chosen.
                mtvSkuValue.setBackground(getContext().getResources().getDrawable(R.drawable.shape_select_specification));
                mtvSkuValue.setTextColor(getContext().getResources().getColor(R.color.text_red));
                return view;
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);

    }

    public void setOnTagClickListener(OnTagClickListener mOnTagClickListener) {
        this.mOnTagClickListener = mOnTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String keyName);
    }
}
