/*
 * Lists the stores the user follows, ten per page, with pull-to-refresh and load-more sharing one
 * pageNum. Each row has two child buttons: one unfollows that store and reloads the list from page
 * 1, the other opens that store's details and closes this screen. getFollowData is the single
 * loader. Page 1 replaces the adapter contents and later pages append to them, and comparing the
 * loaded row count with the server total decides whether more pages may be requested.
 */
package com.ixrovio.shop.ui.mall.shop;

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
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ShopFollowAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ShopFollowBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class ShopFollowActivity extends BaseActivity {
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ShopFollowAdapter mShopFollowAdapter;

    /**
     * One-based page for favoritesList; reset to 1 by refresh and by a successful unfollow, and
     * raised by load-more.
     */
    private int pageNum = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_follow;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "店铺关注";
    }

    @Override
    protected void initView() {
        // Builds the adapter before the first request, since the success callback writes into it.
        initFindView();
        getFollowData();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                pageNum = 1;
                getFollowData();
                mSmartRefreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; the error callback lowers it again so the same page
                // is retried.
                pageNum++;
                getFollowData();
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void getFollowData() {
        EasyHttp.get(HttpUrl.favoritesList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        // Only pages above 1 are rolled back, so pageNum never drops below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String json) {
                        ShopFollowBean shopFollowBean = JSONObject.parseObject(json, ShopFollowBean.class);
                        // A response without data leaves the list and the load-more state
                        // unchanged.
                        if (shopFollowBean.getData() == null) return;
                        List<ShopFollowBean.DataBean.RecordsBean> records = shopFollowBean.getData().getRecords();
                        if (pageNum == 1) {
                            mShopFollowAdapter.setNewInstance(records);
                        } else {
                            mShopFollowAdapter.addData(records);
                        }
                        // Equality, not >=: with a total of 12, pages 1 and 2 give 12 rows and
                        // load-more turns off. If the count never matches the total exactly,
                        // load-more stays enabled.
                        if (mShopFollowAdapter.getData().size() == shopFollowBean.getData().getTotal()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            mShopFollowAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            mShopFollowAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                        // Runs after the branch above: with no rows (total 0) it hides the footer
                        // that branch just showed, leaving only the empty view.
                        if (mShopFollowAdapter.getData().size() == 0){
                            mShopFollowAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void cancelFollow(String storeId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", storeId);
        // The loading indicator is hidden in both callbacks.
        showLoading();
        EasyHttp.post(HttpUrl.favoritesdel)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String json) {
                        hideLoading();
                        // Reloads from page 1 instead of removing the row locally, so the list and
                        // total are rebuilt from the server.
                        pageNum = 1;
                        getFollowData();
                    }
                });
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mShopFollowAdapter = new ShopFollowAdapter(R.layout.adapter_shop_follow);
        mRcList.setAdapter(mShopFollowAdapter);
        // Shown by the adapter whenever it holds no records.
        mShopFollowAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty, null));
        mShopFollowAdapter.addFooterView(View.inflate(mActivity,R.layout.adapter_footer,null));
        // Only ids registered here reach the child click listener below.
        mShopFollowAdapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_open);
        mShopFollowAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShopFollowBean.DataBean.RecordsBean item = mShopFollowAdapter.getItem(position);
                if (view.getId() == R.id.tv_follow) {
                    cancelFollow(item.getStoreId());
                } else if (view.getId() == R.id.tv_open) {
                    // Asks AppManager to finish any ShopDetailsActivity already open, then starts
                    // a new one for this storeId. This screen then finishes itself, so back
                    // navigation skips the list.
                    AppManager.getAppManager().finishActivity(ShopDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", item.getStoreId());
                    goActivity(ShopDetailsActivity.class, bundle);
                    finish();
                }
            }
        });
    }

}
