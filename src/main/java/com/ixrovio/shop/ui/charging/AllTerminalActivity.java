/*
 * Lists every charging terminal of one station, taken from the "data" extra, and opens a
 * terminal's detail screen when a row is tapped.
 */
package com.ixrovio.shop.ui.charging;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ChargingDetailsItemAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.ChargingDetailsBean;
import com.ixrovio.shop.ui.charging.details.ChargingItemDetailsActivity;

/**
 * 全部终端
 */
public class AllTerminalActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgScan;
    private RecyclerView mRcList2;
    private ChargingDetailsBean.DataBean mData;
    private LinearLayout mLlLayout4;
    private TextView mTvDeviceCount;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the list comes entirely from the intent, so no request is made here.
        return null;
    }

    @Override
    protected void initView() {
        // Views must be bound first, because the lines below use mRcList2 and mTvDeviceCount.
        initFindView();
        // When the "data" extra is absent, mData is null: the list stays empty and the count label
        // keeps its layout text.
        mData = (ChargingDetailsBean.DataBean) getIntent().getSerializableExtra("data");
        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        ChargingDetailsItemAdapter mChargingDetailsItemAdapter = new ChargingDetailsItemAdapter(R.layout.adapter_charging_details_item);
        mRcList2.setAdapter(mChargingDetailsItemAdapter);
        if (mData != null) {
            mChargingDetailsItemAdapter.setList(mData.getDeviceList());
            // The count is the size of the device list, so three devices read "充电终端（3）".
            mTvDeviceCount.setText("充电终端（" + mData.getDeviceList().size() + "）");
        }
        // A tap at position i sends that device's interfaceCode and id to
        // ChargingItemDetailsActivity under the keys "interfaceCode" and "deviceId".
        mChargingDetailsItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View
                    view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("interfaceCode", mChargingDetailsItemAdapter.getItem(i).getInterfaceCode());
                bundle.putString("deviceId", mChargingDetailsItemAdapter.getItem(i).getId());
                goActivity(ChargingItemDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    protected String getActivityTitle() {
        return "全部终端";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_all_terminal;
    }

    private void initFindView() {
        mRcList2 = findViewById(R.id.rc_list2);
        mLlLayout4 = findViewById(R.id.ll_layout4);
        mImgScan = findViewById(R.id.img_scan);
        mImgScan.setOnClickListener(this);
        mTvDeviceCount = findViewById(R.id.tv_device_count);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
