/*
 * Shows flash-sale time slots in a horizontal list and the goods of the chosen slot in a vertical,
 * paged list. initView wires the views and starts the chain: getSeckillTime loads the slots, marks
 * the selected one, stores its start time and then calls getSeckillList, which fills or extends
 * the goods list. Both the refresh and load-more handlers and the slot tap share pageNum,
 * mStartTime, mSelectPosition and isSeckill, so they must be set before each request fires.
 * onDestroy stops the slot adapter's timers.
 */
package com.ixrovio.shop.ui.mall.seckill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.SeckillContentAdapter;
import com.ixrovio.shop.adapter.SeckillTimeAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.SeckillListBean;
import com.ixrovio.shop.bean.SeckillTimeBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class SeckillActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mImgLeft2;
    private RelativeLayout mRlLayout2;
    private RecyclerView mRcList;
    private RecyclerView mRcListContent;
    private SmartRefreshLayout mSmartRefreshLayout;

    private SeckillTimeAdapter mSeckillTimeAdapter;
    private SeckillContentAdapter mSeckillContentAdapter;
    /**
     * Start time of the selected slot; sent as the startTime parameter of every goods request, and
     * replaced only after a successful slot load.
     */
    private String mStartTime;
    /**
     * 1-based page of the goods list; page 1 means replace the list, any higher page means append.
     */
    private int pageNum = 1;
    private boolean isSeckill = true;//是否选中第一个秒杀列表
    private int mSelectPosition = 0;//选中时间item

    @Override
    protected int getLayout() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initView() {
        // The status bar is transparent and windows are not fitted, so the layout draws underneath
        // it; the header margin below makes up for that.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // The cast requires the header's parent to be a LinearLayout; with any other parent it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLayout2.getLayoutParams();
        layoutParams.topMargin= Utils.getStatusBarHeight(mActivity);
        mRlLayout2.setLayoutParams(layoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcList.setLayoutManager(linearLayoutManager);
        mSeckillTimeAdapter = new SeckillTimeAdapter(R.layout.adapter_seckill_time);
        mRcList.setAdapter(mSeckillTimeAdapter);

        mRcListContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mSeckillContentAdapter = new SeckillContentAdapter(R.layout.adapter_seckill_content);
        mRcListContent.setAdapter(mSeckillContentAdapter);
        // BaseQuickAdapter shows this view whenever the goods data is empty, e.g. for a slot with
        // no records.
        View emptyView = View.inflate(mActivity,R.layout.adapter_seckill_empty,null);
        mSeckillContentAdapter.setEmptyView(emptyView);
        // The footer is always attached, but getSeckillList makes it visible only once every
        // record has been loaded.
        mSeckillContentAdapter.addFooterView(View.inflate(mActivity,R.layout.adapter_footer,null));

        // Goods are not requested here: the first goods load happens only after the slot list
        // succeeds and mStartTime is known.
        getSeckillTime();

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler replace the goods list instead of
                // appending to it.
                pageNum = 1;
                getSeckillList();
                // The refresh spinner closes after a fixed second, whether or not the request has
                // returned.
                mSmartRefreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and is stepped back if it fails.
                pageNum++;
                getSeckillList();
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });

        mSeckillContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position is an index into the adapter's data, so the record's id is read from
                // the same list the row was drawn from.
                bundle.putString("goodsId",mSeckillContentAdapter.getItem(position).getId());
                goActivity(ProductDetailsActivity.class,bundle);
            }
        });
        mSeckillTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the first slot counts as the running sale; the flag reaches the content
                // adapter after the next goods load.
                if (position==0){
                    isSeckill = true;
                }else {
                    isSeckill = false;
                }
                mSelectPosition = position;
                pageNum = 1;
                // The whole slot list is fetched again rather than only the goods, so the check
                // mark and mStartTime come from fresh data in the success handler.
                getSeckillTime();
            }
        });
    }

    private void getSeckillTime(){
        EasyHttp.get(HttpUrl.getSeckillTimeList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        // On failure the old slots, selection and goods stay on screen unchanged.
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        // Re-selecting a slot reloads the whole slot list, so the tapped index is
                        // looked up again in fresh data; if the list came back shorter, the
                        // selection falls back to the first slot.
                        SeckillTimeBean seckillTimeBean = JSONObject.parseObject(s, SeckillTimeBean.class);

                        if (seckillTimeBean.getData()!=null&&seckillTimeBean.getData().size()>0) {
                            List<SeckillTimeBean.DataBean> data = seckillTimeBean.getData();
                            if (mSelectPosition >= data.size()) {
                                mSelectPosition = 0;
                                isSeckill = true;
                            }
                            data.get(mSelectPosition).setCheckBox(true);
                            mSeckillTimeAdapter.setNewInstance(data);
                            mStartTime = data.get(mSelectPosition).getStartTime();
                            getSeckillList();

                            // Scroll example: selecting slot 4 of 6 gives 4+2=6 > 5, so it scrolls
                            // to the last slot 5; slot 4 of 10 gives 6 <= 9, so it scrolls to slot
                            // 4; slots 0 to 2 always scroll to the start.
                            if (mSelectPosition>2){
                                if (mSelectPosition+2>data.size()-1){
                                    mRcList.scrollToPosition(data.size()-1);
                                }else {
                                    mRcList.scrollToPosition(mSelectPosition);
                                }
                            }else {
                                mRcList.scrollToPosition(0);
                            }
                        }
                    }
                });
    }

    private void getSeckillList(){
        GetRequest getRequest = EasyHttp.get(HttpUrl.getSeckillList)
                .params("pageNum",pageNum+"")
                .params("pageSize","10")
                .params("startTime",mStartTime)
                .timeStamp(true);

        getRequest.execute(new BaseResultCallBack<String>() {

            @Override
            public void error(String s) {
                // Only load-more pages are stepped back: a failed load of page 3 returns pageNum
                // to 2, while a failed refresh leaves it at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(s);
            }

            @Override
            public void success(String s) {
                SeckillListBean seckillListBean = JSONObject.parseObject(s, SeckillListBean.class);

                SeckillListBean.DataBean data = seckillListBean.getData();
                // A response without data changes neither the list nor the load-more state.
                if (data == null) return;
                List<SeckillListBean.DataBean.RecordsBean> list = data.getRecords();
                // pageNum is read when the response arrives, not when the request was built, so
                // its value at that moment decides replace or append.
                if (pageNum==1){
                    mSeckillContentAdapter.setNewInstance(list);
                }else {
                    mSeckillContentAdapter.addData(list);
                }
                // Example: with a total of 23, pages of 10, 10 and 3 bring the count to 23 >= 23,
                // so load-more is switched off and the footer appears; after only 20 it stays
                // enabled and the footer stays hidden.
                if (mSeckillContentAdapter.getData().size()>=data.getTotal()){
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mSeckillContentAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mSeckillContentAdapter.getFooterLayout().setVisibility(View.GONE);
                }
                // Set after every successful load so that rows drawn for the current slot follow
                // whether it is the first slot.
                mSeckillContentAdapter.setSeckill(isSeckill);
            }
        });
    }

    private void initFindView(){
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mRlLayout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
        mRcList = (RecyclerView)findViewById(R.id.rc_list);
        mRcListContent = (RecyclerView)findViewById(R.id.rc_list_content);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // The back arrow is the only view registered with this activity's click handler; onClick
        // closes the screen for it.
        mImgLeft2.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The slot adapter holds timers of its own; they are cancelled before the base teardown,
        // and the null check covers a destroy before initView has created the adapter.
        if (mSeckillTimeAdapter != null) {
            mSeckillTimeAdapter.cancelAllTimers();
        }
        super.onDestroy();
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_left2:
                finish();
                break;
            default:break;
        }
    }
}
