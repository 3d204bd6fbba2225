/*
 * Presents a bottom sheet that lists a record's negotiation entries and has a close icon. The
 * reason list and refuse label are given to NegotiateRecordAdapter when it is built, and the
 * entries come from the record bean's getData when the view is created.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.NegotiateRecordAdapter;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.NegotiateRecordBean;

import java.util.List;

public class NegotiateRecordsDialog extends BottomPopupView implements View.OnClickListener {
    private ImageView mImgFinish;
    private RecyclerView mRcList;
    /**
     * Must be non-null, because onCreate calls getData on it without a check.
     */
    private final NegotiateRecordBean mNegotiateRecordBean;
    private final List<ChargingScreenItemBean.DataBean> mReasonList;
    private final String mRefuseRefundValueLabel;

    public NegotiateRecordsDialog(Context context, NegotiateRecordBean negotiateRecordBean, List<ChargingScreenItemBean.DataBean> reasonList, String refuseRefundValueLabel) {
        super(context);
        mNegotiateRecordBean = negotiateRecordBean;
        mReasonList = reasonList;
        mRefuseRefundValueLabel = refuseRefundValueLabel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The reason list and refuse label are passed to the adapter before any data is set, so
        // they are in place when the rows bind.
        NegotiateRecordAdapter negotiateRecordAdapter = new NegotiateRecordAdapter(R.layout.adapter_negotiate_record, mReasonList, mRefuseRefundValueLabel);
        mRcList.setAdapter(negotiateRecordAdapter);
        negotiateRecordAdapter.setNewInstance(mNegotiateRecordBean.getData());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_negotiate_records;
    }

    @Override
    protected int getMaxHeight() {
        // Allows the sheet up to 80% of the app height, for example 1600 px on a 2000 px screen.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .8f);
    }

    private void initFindView() {
        mImgFinish = findViewById(R.id.img_finish);
        mRcList = findViewById(R.id.rc_list);

        mImgFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so this branch is all of the click
        // handling.
        if (view.getId() == R.id.img_finish) {
            dismiss();
        }
    }
}
