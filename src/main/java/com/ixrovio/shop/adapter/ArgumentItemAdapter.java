/*
 * Renders one parameter entry per row: its name, a value pulled from JSON inside the entry's data,
 * and an alternating background that stripes the list.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ArgumentItemBean;
import com.ixrovio.shop.bean.ArgumentItemItemBean;

/**
 * 商品展示 - 参数 - 子项
 */
public class ArgumentItemAdapter extends BaseQuickAdapter<ArgumentItemBean.itemsBean, BaseViewHolder> {

    public ArgumentItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ArgumentItemBean.itemsBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        // The value comes only from the first subList string of the first paramValues element,
        // parsed by fastjson into ArgumentItemItemBean; a null or empty paramValues or subList
        // shows "-" instead.
        if (bean.getParamValues() != null && bean.getParamValues().size() > 0){//有数据
            if (bean.getParamValues().get(0).getSubList() != null && bean.getParamValues().get(0).getSubList().size() > 0){
                ArgumentItemItemBean objectBean = JSONObject.parseObject(bean.getParamValues().get(0).getSubList().get(0), ArgumentItemItemBean.class);
                // A non-empty desc takes priority; an empty or null desc falls back to value.
                baseViewHolder.setText(R.id.tv_value, !TextUtils.isEmpty(objectBean.getDesc())?objectBean.getDesc():objectBean.getValue());
            }else{
                baseViewHolder.setText(R.id.tv_value, "-");
            }
        }else{//无数据
            baseViewHolder.setText(R.id.tv_value, "-");
        }

        LinearLayout layout = (LinearLayout) baseViewHolder.findView(R.id.ll_layout);
        int position = baseViewHolder.getPosition();
        // Bit 0 of the position decides parity: positions 0, 2 and 4 get shape_gray_10_2, while 1,
        // 3 and 5 have their background cleared, which also removes a stripe left on a recycled
        // view.
        if ((position & 1) == 0) {//偶数
            layout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_10_2));
        } else {//奇数
            layout.setBackground(null);
        }
    }
}
