/*
 * Binds one specification group per row: its name and a TagFlowLayout with a tag for each option
 * in the group's skuItem list. Each tag is styled from its option's state. A tag is hidden when
 * the option is not enabled. When quantity is zero or less it is greyed and disabled, and the
 * stock label is shown. Otherwise it is red when checked and black when not. Tapping a tag makes
 * it the only checked option in that list and reports the group's row position and the option's
 * keyName to the OnTagClickListener.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.SkuBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SpecificationAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {


    private OnTagClickListener mOnTagClickListener;

    public SpecificationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkuBean value) {
        baseViewHolder.setText(R.id.tv_name, value.getName());
        List<SkuBean.SkuItemBean> skuItem = value.getSkuItem();
        TagFlowLayout mTagFlowLayout = baseViewHolder.findView(R.id.tag_flow_layout);
        // The tag adapter wraps the same skuItem list held by the SkuBean, so the checked flags
        // set on click change the bean data itself.
        TagAdapter mTagAdapter = new TagAdapter<SkuBean.SkuItemBean>(skuItem) {
            @Override
            public View getView(FlowLayout parent, int position, SkuBean.SkuItemBean skuItemBean) {
                // A fresh tag view is inflated for each option whenever the flow layout asks, so
                // its look always follows the current bean values.
                View view = View.inflate(getContext(), R.layout.adapter_tag_flow_specification, null);
                TextView mtvSkuValue = view.findViewById(R.id.tv_skuValue);
                TextView mtvInventory = view.findViewById(R.id.tv_inventory);
                mtvSkuValue.setText(skuItemBean.getKeyName());
                if (skuItemBean.isEnable() == false) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                if (skuItemBean.getQuantity() <= 0) {
                    // Posted so the stock label's layout params change after the tag is laid out;
                    // the cast needs tv_inventory's parent in the tag layout to be a
                    // RelativeLayout.
                    mtvSkuValue.post(new Runnable() {
                        @Override
                        public void run() {
                            mtvInventory.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mtvInventory.getLayoutParams();
                            layoutParams.leftMargin = mtvInventory.getWidth() - mtvInventory.getWidth();
                            mtvInventory.setLayoutParams(layoutParams);
                        }
                    });
                    mtvSkuValue.setTextColor(getContext().getResources().getColor(R.color.text_gray));
                    mtvSkuValue.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_5_5));
                    mtvSkuValue.setClickable(false);
                    // A disabled view does not perform clicks, so the click listener set below
                    // does not fire for an out-of-stock option.
                    mtvSkuValue.setEnabled(false);
                } else {
                    mtvSkuValue.setClickable(true);
                    mtvSkuValue.setEnabled(true);
                    mtvInventory.setVisibility(View.GONE);
                    if (skuItemBean.isCheckBox()) {
                        mtvSkuValue.setBackground(getContext().getResources().getDrawable(R.drawable.shape_select_specification));
                        mtvSkuValue.setTextColor(getContext().getResources().getColor(R.color.text_red));
                    } else {
                        mtvSkuValue.setTextColor(getContext().getResources().getColor(R.color.text_black));
                        mtvSkuValue.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_5_5));
                    }
                }
                mtvSkuValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With three options and position 1 tapped, the flags become false, true,
                        // false.
                        for (int i = 0; i < skuItem.size(); i++) {
                            if (i == position) {
                                skuItem.get(i).setCheckBox(true);
                            } else {
                                skuItem.get(i).setCheckBox(false);
                            }
                        }
                        if (mOnTagClickListener != null) {
                            // The position sent is the spec group's row in this adapter, not the
                            // option's index; the option is identified by keyName.
                            mOnTagClickListener.onTagClick(baseViewHolder.getLayoutPosition(), skuItemBean.getKeyName());
                        }
                    }
                });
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
