/*
 * Shows the member balance history as a paged list. pageNum tracks the page: pull-to-refresh
 * resets it to 1 and load-more increments it, and both call initHttp, whose success handler either
 * replaces or appends records. When the loaded count reaches the server's total, load-more is
 * switched off and a footer is shown; otherwise the footer stays hidden.
 */
package com.ixrovio.shop.ui.balance;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BalanceDetailsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BalanceDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

public class BalanceDetailActivity extends BaseActivity {

    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;
    private BalanceDetailsAdapter mBalanceDetailsAdapter;
    /**
     * This is the 1-based page number sent to the server. It is raised before a load-more request
     * and rolled back if that request fails.
     */
    private int pageNum = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected String getActivityTitle() {
        return "余额明细";
    }

    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBalanceDetailsAdapter = new BalanceDetailsAdapter(R.layout.adapter_balance_details);
        mRcList.setAdapter(mBalanceDetailsAdapter);
        mBalanceDetailsAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty, null));
        mBalanceDetailsAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        // The footer starts hidden and is shown only once the loaded rows reach the server's
        // total.
        mBalanceDetailsAdapter.getFooterLayout().setVisibility(View.GONE);
        initHttp();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initHttp();
                // The loading indicator stops after a fixed 1000 ms delay, not when the request
                // returns.
                mRefreshLayout.finishLoadMore(1000);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initHttp();
                mRefreshLayout.finishRefresh(1000);
            }
        });

    }

    /**
     * Pages hold 20 records. Example with a total of 45: page 1 gives 20 rows and keeps load-more
     * on, and page 2 brings the list to 40. Page 3 brings it to 45, which meets the total, so
     * load-more is disabled and the footer appears.
     */
    private void initHttp() {
        ((GetRequest) EasyHttp.get(HttpUrl.queryMemberBalanceList).params("pageNum", pageNum + "").params("pageSize", "20").timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
                if (pageNum > 1) {
                    // This undoes the increment from onLoadMore, so the next attempt asks for the
                    // same page again.
                    pageNum--;
                }

            }

            @Override
            public void success(String result) {
                BalanceDetailsBean ordersListBean = JSONObject.parseObject(result, BalanceDetailsBean.class);
                if (ordersListBean.getData() == null) return;
                // Page 1 replaces the list, so a refresh drops the old rows; later pages append.
                if (pageNum==1){
                    mBalanceDetailsAdapter.setList(ordersListBean.getData().getRecords());
                }else {
                    mBalanceDetailsAdapter.addData(ordersListBean.getData().getRecords());
                }
                if (mBalanceDetailsAdapter.getData().size() >= ordersListBean.getData().getTotal()) {
                    mRefreshLayout.setEnableLoadMore(false);//没有更多数据，关闭上拉加载
                    mBalanceDetailsAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);//恢复上拉状态
                    mBalanceDetailsAdapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }
}
