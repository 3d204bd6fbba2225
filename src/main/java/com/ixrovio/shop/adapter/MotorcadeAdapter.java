/*
 * Binds each other-agent record into a card: agent name, a horizontal list of tags, a join-status
 * label, and a vertical list of activities that open detail screens on click. Every bind builds
 * fresh MotorcadeItemAdapter and MotorcadeItemAdapter1 instances and layout managers for the two
 * nested RecyclerViews and hands them the record's tags and activities through setNewInstance.
 * Activity clicks are routed by activity type and a subtype code to one of six EventsDetails
 * screens, each given the activity id as an extra.
 */
package com.ixrovio.shop.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MotorcadeBean;
import com.ixrovio.shop.ui.home.EventsDetailsActivity2;
import com.ixrovio.shop.ui.home.EventsDetailsActivity3;
import com.ixrovio.shop.ui.home.EventsDetailsActivity4;
import com.ixrovio.shop.ui.home.EventsDetailsActivity5;
import com.ixrovio.shop.ui.home.EventsDetailsActivity6;
import com.ixrovio.shop.ui.home.EventsDetailsActivity7;

public class MotorcadeAdapter extends BaseQuickAdapter<MotorcadeBean.DataBean.OtherAgentBean, BaseViewHolder> {


    public MotorcadeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotorcadeBean.DataBean.OtherAgentBean item) {
        helper.setText(R.id.tv_agentName, item.getAgentName());

        RecyclerView rc_list = helper.findView(R.id.rc_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rc_list.setLayoutManager(linearLayoutManager);
        // A new adapter and layout manager are created on each bind, so a reused row never keeps
        // the previous record's tags.
        MotorcadeItemAdapter mMotorcadeItemAdapter = new MotorcadeItemAdapter(R.layout.adapter_motorcade_item);
        rc_list.setAdapter(mMotorcadeItemAdapter);
        mMotorcadeItemAdapter.setNewInstance(item.getTags());


        // tv_add2 is hidden first and shown only for status 2 below, so a reused row does not keep
        // it from a rejected record.
        helper.setGone(R.id.tv_add2, true);

        // Statuses 0 to 3 each set their own label; status 2 uses the red color and the other
        // three the text_FF7800 color.
        if (item.getStatus() == 0) {
            helper.setTextColor(R.id.tv_add, getContext().getResources().getColor(R.color.text_FF7800));
            helper.setText(R.id.tv_add, "申请加入 >");
        } else if (item.getStatus() == 1) {
            helper.setTextColor(R.id.tv_add, getContext().getResources().getColor(R.color.text_FF7800));
            helper.setText(R.id.tv_add, "迁移中...");
        } else if (item.getStatus() == 2) {
            helper.setTextColor(R.id.tv_add, getContext().getResources().getColor(R.color.text_red));
            helper.setText(R.id.tv_add, "已驳回 (查看原因) ");
            helper.setGone(R.id.tv_add2, false);
        } else if (item.getStatus() == 3) {
            helper.setTextColor(R.id.tv_add, getContext().getResources().getColor(R.color.text_FF7800));
            helper.setText(R.id.tv_add, "已迁移...");
        }

        RecyclerView rc_list2 = helper.findView(R.id.rc_list2);
        rc_list2.setLayoutManager(new LinearLayoutManager(getContext()));
        final MotorcadeItemAdapter1 mMotorcadeItemAdapter1 = new MotorcadeItemAdapter1(R.layout.adapter_motorcade_item_1);
        rc_list2.setAdapter(mMotorcadeItemAdapter1);
        mMotorcadeItemAdapter1.setNewInstance(item.getGaodeActivity());
        // The listener reads the clicked activity from this row's own inner adapter by position,
        // so it always refers to this record's activities.
        mMotorcadeItemAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MotorcadeBean.DataBean.GaodeActivityBean dataBean = mMotorcadeItemAdapter1.getItem(position);
                // Activity type 4 picks the screen by getGaodeActivityType: 1, 2, 3, 9, 11 open
                // EventsDetailsActivity3; 4, 12 open EventsDetailsActivity2; 5 opens
                // EventsDetailsActivity5; 6, 7, 8, 10 open EventsDetailsActivity4; any other
                // subtype opens nothing. The id travels as the activityId extra.
                if (dataBean.getActivityType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", dataBean.getId());
                    if (dataBean.getGaodeActivityType() == 1 || dataBean.getGaodeActivityType() == 2
                            || dataBean.getGaodeActivityType() == 3 || dataBean.getGaodeActivityType() == 9
                            || dataBean.getGaodeActivityType() == 11) {
                        Intent intent = new Intent(getContext(), EventsDetailsActivity3.class);
                        intent.putExtra("activityId", dataBean.getId());
                        getContext().startActivity(intent);
                    } else if (dataBean.getGaodeActivityType() == 4 || dataBean.getGaodeActivityType() == 12) {
                        Intent intent = new Intent(getContext(), EventsDetailsActivity2.class);
                        intent.putExtra("activityId", dataBean.getId());
                        getContext().startActivity(intent);
                    } else if (dataBean.getGaodeActivityType() == 5) {
                        Intent intent = new Intent(getContext(), EventsDetailsActivity5.class);
                        intent.putExtra("activityId", dataBean.getId());
                        getContext().startActivity(intent);
                    } else if (dataBean.getGaodeActivityType() == 6 || dataBean.getGaodeActivityType() == 7
                            || dataBean.getGaodeActivityType() == 8 || dataBean.getGaodeActivityType() == 10) {
                        Intent intent = new Intent(getContext(), EventsDetailsActivity4.class);
                        intent.putExtra("activityId", dataBean.getId());
                        getContext().startActivity(intent);
                    }
                } else if (dataBean.getActivityType() == 5) {
                    if (dataBean.getGaodeInviteActivityType() == 1) {
                        Intent intent = new Intent(getContext(), EventsDetailsActivity6.class);
                        intent.putExtra("id", dataBean.getId());
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), EventsDetailsActivity7.class);
                        intent.putExtra("id", dataBean.getId());
                        getContext().startActivity(intent);
                    }
                }

            }
        });


    }

}
