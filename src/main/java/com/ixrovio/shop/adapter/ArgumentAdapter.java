/*
 * Lists product parameter groups: each row shows the group name followed by a full-width colon,
 * above an inner vertical list of that group's entries rendered by ArgumentItemAdapter.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ArgumentItemBean;

/**
 * 商品展示 - 参数
 */
public class ArgumentAdapter extends BaseQuickAdapter<ArgumentItemBean, BaseViewHolder> {

    public ArgumentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ArgumentItemBean bean) {
        // Every bind installs a fresh layout manager and inner adapter on the nested list, then
        // setNewInstance hands it this group's items, so a recycled row shows only the current
        // group's entries.
        RecyclerView rcList = (RecyclerView) baseViewHolder.findView(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        ArgumentItemAdapter adapter = new ArgumentItemAdapter(R.layout.adapter_argument_item);
        rcList.setAdapter(adapter);

        baseViewHolder.setText(R.id.tv_name, bean.getName() + "：");
        adapter.setNewInstance(bean.getItems());
    }
}
