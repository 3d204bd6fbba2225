/*
 * Shows crowdfunding orders in a pull-to-refresh list, loading them page by page from the
 * order-list endpoint. initView wires the views, the adapter and the listeners, then sends the
 * first request. Refresh and load-more change pageNum and call getOrderData again. When a response
 * arrives, its callback reads pageNum to decide whether to replace or append rows, and compares
 * the row count with the server total to switch load-more and the end-of-list footer. Row taps
 * open order details or the store page, and onDestroy cancels the adapter's timers.
 */
package com.ixrovio.shop.ui.mall.crowdfunding;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CrowdfundingOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.MallOrderBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.order.MallOrderDetailsActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

public class CrowdfundingOrderActivity extends BaseActivity {

    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page index shared by the two listeners and the request callback. A value of 1 makes
     * the next response replace the list; any higher value makes it append.
     */
    private int pageNum = 1;
    private CrowdfundingOrderAdapter crowdfundingOrderAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        crowdfundingOrderAdapter = new CrowdfundingOrderAdapter(R.layout.adapter_crowd_funding_order);
        mRcList.setAdapter(crowdfundingOrderAdapter);
        // The empty view appears whenever the adapter holds no rows. The footer starts visible,
        // and each successful response in getOrderData then shows or hides it.
        crowdfundingOrderAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty3, null));
        crowdfundingOrderAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));

        // The first load runs with pageNum still at its initial 1, so its response replaces the
        // list.
        getOrderData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the response replace the current rows
                // rather than append to them.
                pageNum = 1;
                getOrderData();
                // The spinner closes after a fixed 1000 ms, whether or not the request has
                // answered.
                mRefreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; a failed load rolls it back.
                pageNum++;
                getOrderData();
                mRefreshLayout.finishLoadMore(1000);
            }
        });

        crowdfundingOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the clicked row's orderId is passed to the details screen, under the
                // "orderId" key.
                bundle.putString("orderId", crowdfundingOrderAdapter.getItem(position).getOrderId());
                goActivity(MallOrderDetailsActivity.class, bundle);
            }
        });

        // Registering ll_layout as a child click view sends taps on it to the child listener below
        // instead of the row click above. That part of the row therefore opens the store, not the
        // order.
        crowdfundingOrderAdapter.addChildClickViewIds(R.id.ll_layout);
        crowdfundingOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_layout:
                        Bundle bundle = new Bundle();
                        bundle.putString("storeId", crowdfundingOrderAdapter.getItem(position).getStoreId());
                        goActivity(ShopDetailsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 获取订单
     */
    private void getOrderData() {

        ((GetRequest) EasyHttp.get(HttpUrl.getCrowdFundingOrderList).params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // Only load-more pages are rolled back, so page 1 never drops to 0. Example:
                // load-more moves pageNum from 2 to 3 and the request fails; pageNum returns to 2,
                // so the next pull asks for page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String result) {
                MallOrderBean mallOrderBean = JSONObject.parseObject(result, MallOrderBean.class);
                // A missing data object or records list leaves the current rows untouched.
                if (mallOrderBean.getData() != null && mallOrderBean.getData().getRecords() != null) {
                    if (pageNum == 1) {
                        crowdfundingOrderAdapter.setNewInstance(mallOrderBean.getData().getRecords());
                    } else {
                        crowdfundingOrderAdapter.addData(mallOrderBean.getData().getRecords());
                    }
                }

                // The footer shows and load-more stops only when the loaded count equals the
                // reported total exactly; if the server total and records drift apart, load-more
                // stays enabled. Example: total 23 with pages of 10 ends after page 3 at 23 items.
                // If data was null above, load-more stays enabled and the footer stays hidden.
                if (mallOrderBean.getData() != null && crowdfundingOrderAdapter.getData().size() == mallOrderBean.getData().getTotal()) {
                    mRefreshLayout.setEnableLoadMore(false);
                    crowdfundingOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    crowdfundingOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The two view fields stay null until this runs, so initView calls it before touching the list
     * or the refresh layout.
     */
    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_crow_funding_order;
    }

    @Override
    protected String getActivityTitle() {
        return "众筹抽奖订单";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter field is set only in initView, hence the null check before its timers are
        // cancelled.
        if (crowdfundingOrderAdapter != null) {
            crowdfundingOrderAdapter.cancelAllTimers();
        }
    }
}
