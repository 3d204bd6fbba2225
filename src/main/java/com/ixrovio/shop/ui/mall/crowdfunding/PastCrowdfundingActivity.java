/*
 * Lists past crowdfunding goods from the store goods endpoint in a paged pull-to-refresh list.
 * initView sets up the adapter, makes the first request and wires refresh, load-more and row taps.
 * getShopList sends pageNum with fixed filter values and the member id. Its callback replaces or
 * appends rows depending on pageNum, then compares the row count with the server total to switch
 * load-more and the end-of-list footer. A row tap opens the crowdfunding details screen for that
 * goods id.
 */
package com.ixrovio.shop.ui.mall.crowdfunding;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PastCrowdFundingAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

/**
 * 往期众筹
 */
public class PastCrowdfundingActivity extends BaseActivity {
    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;

    private PastCrowdFundingAdapter mPastCrowdFundingAdapter;

    /**
     * 1-based page index that getShopList reads twice: when it builds the request and again when
     * the response arrives. A value of 1 replaces the rows; higher values append.
     */
    private int pageNum = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mPastCrowdFundingAdapter = new PastCrowdFundingAdapter(R.layout.adapter_past_crowd_funding);
        mRcList.setAdapter(mPastCrowdFundingAdapter);
        // This empty layout shows while the adapter has no rows. The footer below starts visible
        // until the first successful response sets it.
        mPastCrowdFundingAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_crowdfunding_empty, null));
        mPastCrowdFundingAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        getShopList();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returning to page 1 makes the response replace the current rows.
                pageNum = 1;
                getShopList();
                // Closes the refresh spinner after a fixed 1000 ms, not when the request
                // completes.
                mRefreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is rolled back if the request fails.
                pageNum++;
                getShopList();
                mRefreshLayout.finishLoadMore(1000);
            }
        });


        mPastCrowdFundingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MallBean.DataBean.RecordsBean item = mPastCrowdFundingAdapter.getItem(position);

                Bundle bundle = new Bundle();
                // The row's id is passed under the "goodsId" key.
                bundle.putString("goodsId", item.getId());
                goActivity(CrowdfundingDetailsActivity.class, bundle);
            }
        });
    }

    private void getShopList() {
        // Without user info, the memberId parameter is still sent, as an empty string.
        String memberId = "";
        if (Constants.mUserInfo != null) {
            memberId = Constants.mUserInfo.getUserId();
        }

        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) EasyHttp
                .get(HttpUrl.queryStoreGoodsList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10"))
                .params("goodsType", "3"))
                .params("isBefore", "2"))
                .params("memberId", memberId))
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        // Page 1 is never rolled back. A failed load-more from 3 returns pageNum
                        // to 2, so the next pull repeats page 3.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        MallBean crowdFunding = JSONObject.parseObject(result, MallBean.class);
                        // A response without a data object leaves the list unchanged.
                        MallBean.DataBean data = crowdFunding.getData();
                        if (data == null) return;
                        List<MallBean.DataBean.RecordsBean> records = data.getRecords();
                        if (pageNum == 1) {
                            mPastCrowdFundingAdapter.setNewInstance(records);
                        } else {
                            mPastCrowdFundingAdapter.addData(records);
                        }

                        // Using >= stops load-more once the rows reach or pass the total. Example
                        // with a total of 23 and pages of 10: 10 rows, then 20, keep load-more on;
                        // 23 rows after page 3 turns it off and shows the footer.
                        if (mPastCrowdFundingAdapter.getData().size() >= data.getTotal()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            mPastCrowdFundingAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mPastCrowdFundingAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Must run before any use of the list or the refresh layout, whose fields are null until here.
     */
    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_past_crowd_funding;
    }

    @Override
    protected String getActivityTitle() {
        return "往期众筹";
    }
}
