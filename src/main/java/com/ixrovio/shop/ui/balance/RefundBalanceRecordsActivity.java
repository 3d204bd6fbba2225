/*
 * Lists the member's refund records in pages of 20. The list is built only after a dictionary
 * request for recharge_order_status returns a non-empty list. That list is handed to the adapter,
 * and only then is page 1 requested. If the dictionary call fails or comes back empty, no adapter
 * is set and no records are ever loaded. Each later page is appended when load-more fires, and
 * load-more stays on only while fewer records are shown than the server's total.
 */
package com.ixrovio.shop.ui.balance;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RefundRecordsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.RefundRecordsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

/**
* 退款记录
*/
public class RefundBalanceRecordsActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based number of the page last requested; it changes only through load-more and the
     * rollback on error.
     */
    private int pageNum = 1;
    private RecyclerView mRcList;
    private RefundRecordsAdapter mRefundRecordsAdapter;
    /**
     * Status dictionary handed to the adapter; null until the dictionary request succeeds.
     */
    private List<ChargingScreenItemBean.DataBean> dictData;

    @Override
    protected int getLayout() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected String getActivityTitle() {
        return "退款记录";
    }

    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        GetRequest getRequest = EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "recharge_order_status").timeStamp(true);
        getRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String result) {
                ChargingScreenItemBean data = JSONObject.parseObject(result, ChargingScreenItemBean.class);
                // The adapter only exists inside this branch, and initHttp uses it, so the first
                // page can't be requested any earlier.
                if (data.getData() != null && data.getData().size() > 0) {
                    dictData = data.getData();
                    mRefundRecordsAdapter = new RefundRecordsAdapter(R.layout.adapter_balance_details, dictData);
                    mRcList.setAdapter(mRefundRecordsAdapter);
                    // Shown when the list is empty; the footer below is made visible only once
                    // every record has been loaded.
                    mRefundRecordsAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty, null));
                    mRefundRecordsAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
                    initHttp();
                }
            }

            // Nothing happens on failure, so the screen stays without an adapter and load-more
            // stays off.
            @Override
            public void error(String errorMsg) {
            }
        });
        // Pull-to-refresh is off, so the list is never reloaded from page 1; load-more stays off
        // until the first page is shown.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is increased before the request and rolled back when it fails.
                pageNum++;
                initHttp();
            }
        });
    }

    private void initHttp() {
        // The member id is read from the logged-in user info in Constants.
        GetRequest getRequest = EasyHttp.get(HttpUrl.refund_list).
                params("memberId", Constants.mUserInfo.getUserId())
                .params("pageNum", pageNum + "")
                .params("pageSize", "20").timeStamp(true);
        getRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                // Ends the load-more animation whether or not the request succeeded.
                mRefreshLayout.finishLoadMore();
                // The page is rolled back so the next load-more asks for the same page again, and
                // it never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void success(String result) {
                mRefreshLayout.finishLoadMore();
                RefundRecordsBean data = JSONObject.parseObject(result, RefundRecordsBean.class);
                // A response without data changes neither the list nor the load-more state.
                if (data.getData() == null) return;
                // Page 1 replaces the list and later pages are appended to it.
                if (pageNum == 1) {
                    mRefundRecordsAdapter.setList(data.getData().getRecords());
                } else {
                    mRefundRecordsAdapter.addData(data.getData().getRecords());
                }
                // With a total of 45, page 1 shows 20 and page 2 shows 40, both keeping load-more
                // on. Page 3 reaches 45, which turns load-more off and shows the footer. A total
                // of 0 hides load-more at once.
                if (mRefundRecordsAdapter.getData().size() >= data.getData().getTotal()) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefundRecordsAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefundRecordsAdapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }
}
