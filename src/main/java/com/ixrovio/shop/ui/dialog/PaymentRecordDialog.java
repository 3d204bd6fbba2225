/*
 * Lists the given payment records in a vertical RecyclerView inside a bottom popup whose height is
 * capped relative to the app.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PaymentRecordAdapter;
import com.ixrovio.shop.bean.RewardRecordBean;

import java.util.List;

public class PaymentRecordDialog extends BottomPopupView {

    private RecyclerView mRcList;
    private final List<RewardRecordBean.DataBean> mData;

    public PaymentRecordDialog(Context context, List<RewardRecordBean.DataBean> data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        PaymentRecordAdapter paymentRecordAdapter = new PaymentRecordAdapter(R.layout.adapter_payment_record);
        mRcList.setAdapter(paymentRecordAdapter);
        // Shown in place of rows when the supplied list has no items.
        paymentRecordAdapter.setEmptyView(View.inflate(getContext(), R.layout.adapter_empty2, null));
        paymentRecordAdapter.setNewInstance(mData);
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 80 percent of the app height, so a 2000 px tall app allows at most
        // 1600 px, and longer lists scroll inside that.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_payment_record;
    }
}
