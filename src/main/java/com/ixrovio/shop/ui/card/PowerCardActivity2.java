/*
 * Lets the user pick one usable power card for a station and returns it to the caller. initView
 * reads the station id from the "id" extra, requests the available and unavailable cards, and
 * fills two lists. Only the first list takes clicks, and it keeps a single checked card in its
 * items. The next button hands the checked card back through setResult.
 */
package com.ixrovio.shop.ui.card;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PowerCardAdapter2;
import com.ixrovio.shop.adapter.PowerCardAdapter3;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.PowerCardBean;
import com.ixrovio.shop.bean.PowerCardBean2;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class PowerCardActivity2 extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRcList;
    /**
     * Its items carry the checkbox state, so selection lives in the data and survives row
     * rebinding.
     */
    private PowerCardAdapter2 mPowerCardAdapter2;
    private RecyclerView mRcList2;
    private TextView mTvNext;

    @Override
    protected int getLayout() {
        return R.layout.activity_power_card2;
    }

    @Override
    protected String getActivityTitle() {
        return "我的卡包";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();

        // Sent unchanged as the stationId query parameter.
        String stationId = getIntent().getStringExtra("id");

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mPowerCardAdapter2 = new PowerCardAdapter2(R.layout.adapter_power_card);
        mRcList.setAdapter(mPowerCardAdapter2);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        // Disabled cards use a separate adapter and row layout and get no click listener, so they
        // cannot be selected.
        PowerCardAdapter3 powerCardAdapter3 = new PowerCardAdapter3(R.layout.adapter_power_card2);
        mRcList2.setAdapter(powerCardAdapter3);


        EasyHttp.get(HttpUrl.queryMemberAvailableCardList)
                .params("stationId", stationId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        PowerCardBean2 bean = JSONObject.parseObject(data, PowerCardBean2.class);
                        if (bean.getData() != null) {
                            // Enabled records share PowerCardBean's record type, the same one
                            // PowerCardActivity lists and the detail screen reads.
                            List<PowerCardBean.DataBean.RecordsBean> list = bean.getData().getEnableList();
                            mPowerCardAdapter2.setList(list);
                            // powerCardAdapter3 is an effectively final local, which is what lets
                            // this anonymous callback reach it.
                            powerCardAdapter3.setList(bean.getData().getDisableList());
                        }

                    }
                });

        // single selection: only the tapped card stays checked
        mPowerCardAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mPowerCardAdapter2.getData().size(); i++) {
                    if (i == position) {
                        mPowerCardAdapter2.getData().get(i).setCheckbox(true);
                    } else {
                        mPowerCardAdapter2.getData().get(i).setCheckbox(false);
                    }
                }
                // notifyDataSetChanged rebinds every row because the previously checked row can be
                // anywhere in the list.
                mPowerCardAdapter2.notifyDataSetChanged();
            }

        });


    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mRcList2 = findViewById(R.id.rc_list2);

        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            Intent intent = new Intent();
            // Takes the first checked card; with the click handler above, at most one is checked.
            for (int i = 0; i < mPowerCardAdapter2.getData().size(); i++) {
                if (mPowerCardAdapter2.getData().get(i).isCheckbox()) {
                    intent.putExtra("data", mPowerCardAdapter2.getData().get(i));
                    break;
                }
            }
            // Result code 100 is sent even when nothing was checked. In that case the intent
            // carries no "data" extra, so the caller must handle its absence.
            setResult(100, intent);
            finish();

        }
    }
}
