/*
 * Lists question bank collection requests and opens a detail screen for the tapped one. initView
 * attaches an adapter with an empty-state view, then fetches the records from the server. Records
 * from a successful response replace the adapter contents. A tap passes the tapped record,
 * serialized in a Bundle, to CollectionDetailsActivity, and this list stays open underneath.
 */
package com.ixrovio.shop.ui.home.examination.collection;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CollectionAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.CollectionBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

/**
 * 题库征集
 */

public class CollectionActivity extends BaseActivity {

    private RecyclerView mRcList;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "题库征集";
    }

    @Override
    protected void initView() {
        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // A local variable rather than a field, so the anonymous callbacks below capture it
        // directly.
        CollectionAdapter mCollectionAdapter = new CollectionAdapter(R.layout.adapter_collection);
        mRcList.setAdapter(mCollectionAdapter);


        //暂无数据界面
        View empty4 = View.inflate(mActivity, R.layout.adapter_card_empty4, null);
        // This view shows whenever the adapter holds no items, both before the response arrives
        // and when the returned records are empty.
        mCollectionAdapter.setEmptyView(empty4);

        //请求题库征集数据
        EasyHttp.get(HttpUrl.getCollect).params("pageNum", "1").params("pageSize", "10000").timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String result) {
                        CollectionBean bean = JSONObject.parseObject(result, CollectionBean.class);
                        // A response without a data object leaves the list unchanged.
                        if (bean.getData() == null) return;
                        List<CollectionBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                        mCollectionAdapter.setNewInstance(records);
                    }


                });

        mCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the record at the tapped position from the adapter's current data.
                CollectionBean.DataBean.RecordsBean item = mCollectionAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                // The record goes under the "data" key, which CollectionDetailsActivity reads back
                // as a serializable extra.
                goActivity(CollectionDetailsActivity.class, bundle);
            }
        });

    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
    }
}
