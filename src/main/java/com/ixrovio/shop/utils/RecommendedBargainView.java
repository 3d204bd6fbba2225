/*
 * Shows a paged vertical list of type-4 goods from the store goods endpoint, leaving out one goods
 * id, and opens BargainShopActivity with the tapped item's id. Nothing is inflated or loaded until
 * setData runs. setData builds the list, wires pull-up loading and requests the first page.
 * pageNum is the shared paging cursor: onLoadMore raises it, getShopList sends it, and the
 * callbacks read it to choose between replacing and appending, and step it back on error.
 * Load-more is turned off and the footer shown once the adapter holds at least the server's total.
 */
package com.ixrovio.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BargainAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.bargain.BargainShopActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class RecommendedBargainView extends LinearLayout {
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page to request next, starting at 1; nothing in this class resets it to 1.
     */
    private int pageNum = 1;
    private BargainAdapter mBargainAdapter;
    /**
     * Sent as hideGoodsId on every request and set only by setData.
     */
    private String mHideGoodsId;

    public RecommendedBargainView(Context context) {
        super(context);
    }

    public RecommendedBargainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendedBargainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String hideGoodsId) {
        this.mHideGoodsId = hideGoodsId;
        // setData must run before any request, because getShopList uses the adapter and refresh
        // layout created here.
        View v = View.inflate(getContext(), R.layout.recinnebded_goods_view, this);
        mRcList = v.findViewById(R.id.rc_list);
        mSmartRefreshLayout = v.findViewById(R.id.smartRefreshLayout);
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBargainAdapter = new BargainAdapter(R.layout.adapter_bargain);
        mRcList.setAdapter(mBargainAdapter);
        // The footer starts visible, and each successful load then shows it when everything is
        // loaded and hides it otherwise.
        mBargainAdapter.addFooterView(View.inflate(getContext(), R.layout.adapter_footer, null));
        // Only pull-up loading is used; pull-down refresh is turned off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and finishLoadMore(1000) ends the
                // spinner after a fixed delay rather than when the response arrives. A failed
                // request steps pageNum back.
                pageNum++;
                getShopList();
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
        getShopList();
        mBargainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i comes from the adapter's click listener, so it indexes the adapter
                // data directly.
                MallBean.DataBean.RecordsBean item = mBargainAdapter.getItem(i);
                Intent shopIntent = new Intent(getContext(), BargainShopActivity.class);
                shopIntent.putExtra("goodsId", item.getId());
                getContext().startActivity(shopIntent);
            }
        });
    }

    private void getShopList() {
        String userId;
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        } else {
            // With no logged-in user, an empty memberId is sent.
            userId = "";
        }
        GetRequest post = EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .params("goodsType", "4")
                .params("memberId", userId)
                .params("hideGoodsId", mHideGoodsId)
                .timeStamp(true);
        post.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // Stepping back undoes the increment from onLoadMore, so the next pull retries the
                // same page. For example, a failed load of page 3 leaves pageNum at 2, and the
                // next pull asks for page 3 again. Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String success) {
                MallBean mallBean = JSONObject.parseObject(success, MallBean.class);
                MallBean.DataBean data = mallBean.getData();
                // With no data block, the list and load-more state stay as they were.
                if (data == null) return;
                List<MallBean.DataBean.RecordsBean> records = data.getRecords();
                // Page 1 replaces the list and later pages append. Records are assumed non-null.
                if (pageNum == 1) {
                    mBargainAdapter.setNewInstance(records);
                } else {
                    mBargainAdapter.addData(records);
                }
                // Compares everything loaded so far with the server total. For example, with a
                // total of 23, pages 1 and 2 hold 20 items and loading stays on; page 3 brings the
                // count to 23 and load-more is switched off.
                if (mBargainAdapter.getData().size() >= data.getTotal()) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mBargainAdapter.getFooterLayout().setVisibility(VISIBLE);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mBargainAdapter.getFooterLayout().setVisibility(GONE);
                }
            }
        });
    }
}
