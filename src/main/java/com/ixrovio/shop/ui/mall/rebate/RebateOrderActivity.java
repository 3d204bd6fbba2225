/*
 * Lists rebate orders with server-side paging, filtered by a status tab and an order-number search
 * box. Every trigger calls `setData`: the first load, pull-to-refresh, load-more, tab changes and
 * each text edit. All of them except load-more reset `pageNum` to 1 first. `setData` sends the
 * current page, status and trimmed search text. On success it replaces the list for page 1 or
 * appends for later pages, then compares the adapter size with the server total to decide whether
 * load-more stays enabled and whether the end-of-list footer shows.
 */
package com.ixrovio.shop.ui.mall.rebate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RebateOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.RebateOrderBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.TabEntity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class RebateOrderActivity extends BaseActivity {
    private CommonTabLayout mCommonTabLayout;
    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;
    private RebateOrderAdapter rebateOrderAdapter;
    /**
     * Current page. Only load-more raises it, and a failed request lowers it again (never below
     * 1).
     */
    private int pageNum = 1;
    private int status = 0;
    /**
     * Selected tab index (0 to 3). Index 0 sends no status filter, and the others are sent as the
     * status value.
     */
    private int orderStatus = 0;
    private EditText mEdCode;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.bg));
        initFindView();

        // The tab order matters: a tab's position becomes `orderStatus`, so the "all" tab must
        // stay first at index 0 for the unfiltered query.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("全部"));
        tabEntities.add(new TabEntity("返佣中"));
        tabEntities.add(new TabEntity("已返佣"));
        tabEntities.add(new TabEntity("返佣失败"));
        mCommonTabLayout.setTabData(tabEntities);
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        rebateOrderAdapter = new RebateOrderAdapter(R.layout.adapter_rebate_order);
        mRcList.setAdapter(rebateOrderAdapter);
        // The empty view shows when the adapter has no rows. The footer marks the end of the list
        // and starts out visible until a response hides it.
        rebateOrderAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty5, null));
        rebateOrderAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        setData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                setData();
                // The animations close after a fixed 1000 ms, independent of when `setData`'s
                // response arrives.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                setData();
                mRefreshLayout.finishLoadMore(1000);
            }
        });
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int orderStatus) {
                // Switching tabs stores the new index and restarts at page 1, so the old filter's
                // pages are replaced rather than appended to.
                RebateOrderActivity.this.orderStatus = orderStatus;
                pageNum = 1;
                setData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every character typed or deleted sends a fresh page-1 request with the current
                // text. There is no delay between keystrokes.
                pageNum = 1;
                setData();
            }
        });
    }

    /**
     * Fetches one page of size 20 with `type` fixed at "1", using `pageNum`, `orderStatus` and the
     * search text as they are when the call is made.
     */
    private void setData() {
        EasyHttp.get(HttpUrl.commissionAccountList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "20")
                .params("type", "1")
                .params("rebateOrderStatus", orderStatus == 0 ? "" : orderStatus + "")
                .params("orderNo", mEdCode.getText().toString().trim() + "")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String error) {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String s) {
                        // A response whose data is null returns early, leaving the list, footer
                        // and load-more state as they were.
                        RebateOrderBean rebateOrderBean = JSONObject.parseObject(s, RebateOrderBean.class);
                        if (rebateOrderBean.getData() == null) return;
                        List<RebateOrderBean.DataBean.RecordsBean> records = rebateOrderBean.getData().getRecords();
                        // Page 1 replaces the rows, which covers refresh, tab change and search.
                        // Later pages append to what is already shown.
                        if (pageNum == 1) {
                            rebateOrderAdapter.setNewInstance(records);
                        } else {
                            rebateOrderAdapter.addData(records);
                        }
                        // The list is treated as complete when the adapter holds exactly the
                        // server total. For example, with 45 records in pages of 20, sizes 20 and
                        // 40 keep load-more on, and 45 turns it off and shows the footer.
                        if (rebateOrderAdapter.getData().size() == rebateOrderBean.getData().getTotal()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            rebateOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            rebateOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initFindView() {
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mEdCode = (EditText) findViewById(R.id.ed_code);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rebate_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "返佣订单";
    }
}
