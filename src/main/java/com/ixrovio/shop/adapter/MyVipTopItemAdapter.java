/*
 * Binds each score record from the VIP data to a row that shows its label and its score, with the
 * 分 unit appended.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyVipBean;

public class MyVipTopItemAdapter extends BaseQuickAdapter<MyVipBean.DataBean.ScoreRecordListBeanX.ScoreRecordListBean, BaseViewHolder> {
    public MyVipTopItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyVipBean.DataBean.ScoreRecordListBeanX.ScoreRecordListBean bean) {
        holder.setText(R.id.tv_label,bean.getLabel());
        // The score is joined to the unit as text, so a score of 15 reads "15分".
        holder.setText(R.id.tv_score,bean.getScore()+"分");
    }
}
