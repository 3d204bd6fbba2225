/*
 * Shows a two-column grid of store goods, fetched ten per page from the goods list endpoint, and
 * loads more when the user pulls up. Unlike the bargain list, every constructor inflates the
 * layout and sends the first request at once, and no goods type or hidden id is sent. pageNum is
 * the paging cursor shared by the load-more listener, the request and its callbacks: success
 * replaces the list on page 1 and appends on later pages, and error steps the cursor back.
 * Load-more is disabled and the footer shown once the adapter holds the server's total.
 */
package com.ixrovio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MallAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class RecommendedGoodsView extends LinearLayout {
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page to request next, starting at 1 and never reset to 1 here.
     */
    private int pageNum = 1;
    private MallAdapter mMallAdapter;

    public RecommendedGoodsView(Context context) {
        super(context);
        // Every constructor ends in setData, so creating the view, including from XML, starts a
        // network request.
        setData();
    }

    public RecommendedGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData();
    }

    public RecommendedGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setData();
    }

    /**
     * Calling this again inflates the layout into the view again and requests the current pageNum,
     * because the cursor is not reset.
     */
    public void setData() {
        View v = View.inflate(getContext(), R.layout.recinnebded_goods_view, this);
        mRcList = v.findViewById(R.id.rc_list);
        mSmartRefreshLayout = v.findViewById(R.id.smartRefreshLayout);
        // Two columns, so each page of 10 fills five rows.
        mRcList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mMallAdapter = new MallAdapter(R.layout.adapter_mall);
        mRcList.setAdapter(mMallAdapter);
        // The footer starts visible, and each successful load then shows it when everything is
        // loaded and hides it otherwise.
        mMallAdapter.addFooterView(View.inflate(getContext(), R.layout.adapter_footer, null));
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and the spinner is closed after a
                // fixed 1000 ms regardless of the response. A failed request steps the page back.
                pageNum++;
                getShopList();
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
        getShopList();
    }

    private void getShopList() {
        String userId;
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        } else {
            userId = "";
        }
        GetRequest post = EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .params("memberId", userId)
                .timeStamp(true);
        post.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // For example, a failed load of page 2 returns pageNum to 1, so the next pull asks
                // for page 2 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String success) {
                MallBean mallBean = JSONObject.parseObject(success, MallBean.class);
                MallBean.DataBean data = mallBean.getData();
                // A missing data block leaves the grid and load-more state unchanged.
                if (data == null) return;
                List<MallBean.DataBean.RecordsBean> records = data.getRecords();
                // Page 1 replaces the list and later pages append. Records are assumed non-null.
                if (pageNum == 1) {
                    mMallAdapter.setNewInstance(records);
                } else {
                    mMallAdapter.addData(records);
                }
                // Compares the running item count, not the page size, with the server total.
                if (mMallAdapter.getData().size() >= data.getTotal()) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mMallAdapter.getFooterLayout().setVisibility(VISIBLE);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mMallAdapter.getFooterLayout().setVisibility(GONE);
                }
            }
        });
    }
}
