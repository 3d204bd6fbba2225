/*
 * Shows bargain orders fetched from HttpUrl.getBargainByMember as a paged list, ten rows per
 * request, with pull-to-refresh and load-more. Both gestures change pageNum and then call
 * getBargainByMember. Its callback replaces the adapter data for page 1 and appends it for later
 * pages. It then decides whether more pages exist by comparing the loaded row count with the
 * server's total. Taps on buttons inside a row open bargain, goods, order or store screens,
 * passing that row's ids in a Bundle.
 */
package com.ixrovio.shop.ui.mall.bargain;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BargainOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BargainOrderBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.order.MallOrderDetailsActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class BargainOrderActivity extends BaseActivity {

    /**
     * One-based page index shared by both listeners and the response callback. It is changed
     * before the request is sent, so the callback sees the page it belongs to, and an error rolls
     * a load-more step back.
     */
    private int pageNum = 1;
    private BargainOrderAdapter mBargainOrderAdapter;
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "砍价订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bargain_order;
    }

    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The footer is inflated once here and only shown or hidden later by the response
        // callback; the empty view appears while the adapter holds no rows.
        mBargainOrderAdapter = new BargainOrderAdapter(R.layout.adapter_bargain_order);
        mRcList.setAdapter(mBargainOrderAdapter);
        mBargainOrderAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        mBargainOrderAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_bargain_order_empty, null));

        // The first page is requested before the refresh and load-more listeners are attached.
        getBargainByMember();

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance first so the request asks for the next page; if it fails, the error
                // callback steps pageNum back down so a retry asks for the same page.
                pageNum++;
                getBargainByMember();
                // The spinner is closed after a fixed second rather than when the response
                // arrives.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback replace the list instead of appending to it.
                pageNum = 1;
                getBargainByMember();
                mSmartRefreshLayout.finishRefresh(1000);
            }
        });


        // Only views registered here reach the child-click listener below; a new clickable view in
        // the row layout must be added to this list.
        mBargainOrderAdapter.addChildClickViewIds(R.id.tv_1,R.id.tv_2,R.id.tv_3,R.id.ll_shop,R.id.ll_bargain_details);
        mBargainOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BargainOrderBean.DataBean.RecordsBean item = mBargainOrderAdapter.getItem(position);

                if (view.getId() == R.id.tv_1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bargainId", item.getId());
                    goActivity(BargainDetailsActivity.class, bundle);
                } else if (view.getId() == R.id.tv_2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", item.getGoodId());
                    goActivity(BargainShopActivity.class, bundle);
                } else if (view.getId() == R.id.tv_3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", item.getOrderId());
                    goActivity(MallOrderDetailsActivity.class, bundle);
                } else if (view.getId() == R.id.ll_shop) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", item.getStoreId());
                    goActivity(ShopDetailsActivity.class, bundle);
                } else if (view.getId() == R.id.ll_bargain_details) {
                    // The details row opens only when status equals 1, and then also passes the
                    // goods id as hideGoodsId; for any other status the tap does nothing.
                    if (item.getStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bargainId", item.getId());
                        bundle.putString("hideGoodsId", item.getGoodId());
                        goActivity(BargainDetailsActivity.class, bundle);
                    }

                }
            }
        });

    }

    /**
     * Requests page pageNum with page size 10 and a timestamp parameter; the loading indicator is
     * hidden in both the success and error paths.
     */
    private void getBargainByMember() {
        showLoading();
        EasyHttp.get(HttpUrl.getBargainByMember)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                        // Page 1 is never decremented, so pageNum stays at least 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String strData) {
                        hideLoading();
                        BargainOrderBean bargainOrderBean = JSONObject.parseObject(strData, BargainOrderBean.class);
                        // A response without a data object leaves the list and the load-more state
                        // unchanged.
                        if (bargainOrderBean.getData() == null) return;
                        List<BargainOrderBean.DataBean.RecordsBean> list = bargainOrderBean.getData().getRecords();
                        if (pageNum == 1) {
                            mBargainOrderAdapter.setNewInstance(list);
                        } else {
                            mBargainOrderAdapter.addData(list);
                        }
                        // Example with a total of 23: pages 1 and 2 give 10 and 20 rows, both
                        // below 23, so load-more stays on and the footer stays hidden. Page 3 adds
                        // 3 rows, 23 >= 23 turns load-more off and shows the footer.
                        if (mBargainOrderAdapter.getData().size() >= bargainOrderBean.getData().getTotal()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            mBargainOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            mBargainOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }
}
