/*
 * Binds score categories to rows, each showing a label and score and hosting a nested vertical
 * list of that category's score records. Each bind creates a new layout manager and a new inner
 * adapter for the nested list.
 */
package com.ixrovio.shop.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyVipBean;

import java.util.List;

public class MyVipTopAdapter extends BaseQuickAdapter<MyVipBean.DataBean.ScoreRecordListBeanX, BaseViewHolder> {
    /**
     * Holds only the inner adapter created by the most recent bind, not one per row.
     */
    private MyVipTopItemAdapter mMyVipTopItemAdapter;

    public MyVipTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyVipBean.DataBean.ScoreRecordListBeanX item) {
        holder.setText(R.id.tv_label, item.getLabel());
        holder.setText(R.id.tv_score, item.getScore() + "");
        RecyclerView rcList = holder.findView(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));//默认就是垂直布局
        // The field is reassigned here on every bind, so after scrolling it points at whichever
        // row was bound last.
        rcList.setAdapter(mMyVipTopItemAdapter = new MyVipTopItemAdapter(R.layout.adapter_my_vip_top_item));
        List<MyVipBean.DataBean.ScoreRecordListBeanX.ScoreRecordListBean> scoreRecordList = item.getScoreRecordList();
        mMyVipTopItemAdapter.setNewInstance(scoreRecordList);
    }
}
