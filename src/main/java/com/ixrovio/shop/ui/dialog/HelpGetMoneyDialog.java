/*
 * Shows a caller-supplied list of identity entries in a centred popup through
 * HelpGetMoneyDialogAdapter, with a next button that only closes it.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.HelpGetMoneyDialogAdapter;
import com.ixrovio.shop.bean.EventsBean;

import java.util.List;

/**
 * 帮取好礼
 */
public class HelpGetMoneyDialog extends CenterPopupView implements View.OnClickListener {

    private RecyclerView mRcList;
    private TextView mTvNext;
    /**
     * Handed to the adapter unchanged in onCreate; this popup makes no network request.
     */
    private final List<EventsBean.DataBean.RecordsBean.IdentityListBean> mData;

    public HelpGetMoneyDialog(@NonNull Context context, List<EventsBean.DataBean.RecordsBean.IdentityListBean> data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The layout manager is set before the adapter so the RecyclerView lays the rows out as a
        // vertical list.
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        HelpGetMoneyDialogAdapter adapter = new HelpGetMoneyDialogAdapter(R.layout.adapter_help_get_money_dialog);
        mRcList.setAdapter(adapter);
        // setNewInstance gives the adapter this list as its data, replacing anything it held.
        adapter.setNewInstance(mData);
    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_help_get_money;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Next does not notify the caller; it only dismisses the popup.
                this.dismiss();
                break;
            default:
        }
    }
}
