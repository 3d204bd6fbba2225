/*
 * Binds each learning-material entry's name into a row, numbered from 1 by its adapter position.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.LearningMaterialsBean;

/**
 * 资料列表
 */
public class LearningMaterialsAdapter extends BaseQuickAdapter<LearningMaterialsBean.DataBean, BaseViewHolder> {

    public LearningMaterialsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearningMaterialsBean.DataBean bean) {

        // The position sum is computed before joining the string, so position 2 gives "3. "
        // followed by the name.
        holder.setText(R.id.tv_name,holder.getPosition()+1 + ". " + bean.getName());
    }
}
