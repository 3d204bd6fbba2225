/*
 * Shows the commission totals and two paged record lists, and opens the withdraw screen.
 * commissionAccount fills the total withdrawn, withdrawable and pending amounts and keeps that
 * data for the withdraw button. setData loads type 2 records into mRcList2, shown on the first
 * tab, and setData2 loads type 1 records into mRcList, shown on the second. Pull-to-refresh and
 * load-more act only on the current tab's list. Each list's callback records whether more pages
 * remain in its own flag, which tab switches copy back into the shared refresh layout.
 */
package com.ixrovio.shop.ui.mall.rebate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyCommissionAdapter2;
import com.ixrovio.shop.adapter.RebateOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.MyCommissionBean;
import com.ixrovio.shop.bean.RebateOrderBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.TabEntity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * Commission overview. It shows the account totals and two paged lists, selected by tabs, which
 * share one refresh layout but keep their own page numbers.
 */
public class MyCommissionActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private CommonTabLayout mCommonTabLayout;
    private RecyclerView mRcList;
    private RecyclerView mRcList2;
    private TextView mTvWithdraw;
    private TextView mTvTotalWithdrawn;
    private TextView mTvWithdrawableAmount;
    private TextView mTvPendingAmount;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvAllOrder;
    /**
     * Page number for setData's list on the first tab. It is reset to 1 on refresh, raised on
     * load-more and lowered again if that load fails.
     */
    private int pageNum = 1;
    /**
     * Page number for setData2's list on the second tab, with the same rules as pageNum.
     */
    private int pageNum2 = 1;
    /**
     * Whether setData's list has more pages, kept so a tab switch can restore it to the shared
     * refresh layout.
     */
    private boolean mCanLoadMore = true;
    /**
     * Whether setData2's list has more pages, restored to the refresh layout when the second tab
     * is selected.
     */
    private boolean mCanLoadMore2 = true;
    private int type = 2;
    private RebateOrderAdapter mRebateOrderAdapter;
    /**
     * Replaced on every successful account request, including each pull-to-refresh.
     */
    private MyCommissionBean.DataBean mWithdrawableBean;
    private MyCommissionAdapter2 myCommissionAdapter2;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
        initFindView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        params.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(params);
        ArrayList<CustomTabEntity> strings = new ArrayList<>();
        strings.add(new TabEntity("余额明细"));
        strings.add(new TabEntity("即将到账明细"));
        mCommonTabLayout.setTabData(strings);
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // mRcList gets RebateOrderAdapter and is filled by setData2; mRcList2 below gets
        // MyCommissionAdapter2 and is filled by setData. Both use the same empty view layout and a
        // footer that the load callbacks show once their list is complete and hide otherwise.
        mRebateOrderAdapter = new RebateOrderAdapter(R.layout.adapter_rebate_order);
        mRcList.setAdapter(mRebateOrderAdapter);
        mRebateOrderAdapter.setEmptyView(View.inflate(mActivity,R.layout.adapter_card_empty5,null));
        mRebateOrderAdapter.addFooterView(View.inflate(mActivity,R.layout.adapter_footer,null));
        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        myCommissionAdapter2 = new MyCommissionAdapter2(R.layout.adapter_my_commission2);
        mRcList2.setAdapter(myCommissionAdapter2);
        myCommissionAdapter2.addFooterView(View.inflate(mActivity,R.layout.adapter_footer,null));
        myCommissionAdapter2.setEmptyView(View.inflate(mActivity,R.layout.adapter_card_empty5,null));
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1 shows mRcList (setData2's records) and tab 0 shows mRcList2 (setData's
                // records). The load-more switch is taken from the visible list's own flag so it
                // matches the list now shown.
                if (position == 1){
                    mRcList.setVisibility(View.VISIBLE);
                    mRcList2.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(mCanLoadMore2);
                }else {
                    mRcList.setVisibility(View.GONE);
                    mRcList2.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableLoadMore(mCanLoadMore);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // On start, the totals and page 1 of both lists are requested together, so switching tabs
        // shows data without another request.
        commissionAccount();
        setData();
        setData2();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads the totals and only page 1 of the current tab; the other tab
                // keeps its loaded pages and page number.
                commissionAccount();
                if (mCommonTabLayout.getCurrentTab() == 0){
                    pageNum = 1;
                    setData();
                }else {
                    pageNum2 = 1;
                    setData2();
                }
                // The refresh indicator is closed after 1000 ms whether or not the requests have
                // answered, and the callbacks update the lists whenever they arrive.
                mRefreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Each tab keeps its own page number, so switching tabs continues each list
                // from its own page.
                if (mCommonTabLayout.getCurrentTab() == 0){
                    pageNum ++;
                    setData();
                }else {
                    pageNum2 ++;
                    setData2();
                }
                // As with refresh, the load-more indicator ends after a fixed 1000 ms rather than
                // on the response.
                mRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * A failure only shows a toast, so the displayed amounts and the stored data keep their
     * previous values.
     */
    private void commissionAccount(){
        EasyHttp.get(HttpUrl.commissionAccount)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String data) {
                        MyCommissionBean myCommissionBean = JSONObject.parseObject(data, MyCommissionBean.class);
                        // The bean is kept so the withdraw button can pass the withdrawable amount
                        // on. Until this request succeeds it is null, and tapping withdraw at that
                        // point does nothing.
                        mWithdrawableBean = myCommissionBean.getData();
                        // The total withdrawn is placed inside a sentence, while the withdrawable
                        // and pending amounts are shown exactly as returned.
                        mTvTotalWithdrawn.setText("已经通过返佣商品提现"+mWithdrawableBean.getTotalWithdrawn()+"元");
                        mTvWithdrawableAmount.setText(mWithdrawableBean.getWithdrawableAmount());
                        mTvPendingAmount.setText(mWithdrawableBean.getPendingAmount());
                    }
                });
    }

    /**
     * Requests 20 records of type 2 with rebateOrderStatus 1 for the current pageNum and feeds
     * MyCommissionAdapter2, the first tab's list.
     */
    private void setData(){
        EasyHttp.get(HttpUrl.commissionAccountList)
                .params("pageNum",""+pageNum)
                .params("pageSize","20")
                .params("type","2")
                .params("rebateOrderStatus","1")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        // A failed page after the first is taken back, so the next load-more asks
                        // for it again. For example, if page 3 fails, pageNum returns to 2 and the
                        // next load-more requests 3. Page 1 is never lowered.
                        if (pageNum > 1){
                            pageNum--;
                        }
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String data) {
                        RebateOrderBean rebateOrderBean = JSONObject.parseObject(data, RebateOrderBean.class);
                        // With no data, the list and its load-more flag are left unchanged.
                        if (rebateOrderBean.getData() == null) return;
                        List<RebateOrderBean.DataBean.RecordsBean> records = rebateOrderBean.getData().getRecords();
                        // Page 1 replaces the rows, which is how a refresh clears old entries;
                        // later pages are appended.
                        if (pageNum == 1){
                            myCommissionAdapter2.setNewInstance(records);
                        }else {
                            myCommissionAdapter2.addData(records);
                        }
                        // The list counts as complete once the rows held equal the server total.
                        // With a total of 45, pages of 20, 20 and 5 give 20, 40, then 45, so
                        // load-more is turned off and the end footer shown after the third page.
                        if (myCommissionAdapter2.getData().size() == rebateOrderBean.getData().getTotal()){
                            mCanLoadMore = false;
                            myCommissionAdapter2.getFooterLayout().setVisibility(View.VISIBLE);
                        }else {
                            mCanLoadMore = true;
                            myCommissionAdapter2.getFooterLayout().setVisibility(View.GONE);
                        }
                        // This is applied only when the first tab is current, so a reply that
                        // arrives while the second tab is shown cannot change that tab's load-more
                        // state.
                        if (mCommonTabLayout.getCurrentTab() == 0){
                            mRefreshLayout.setEnableLoadMore(mCanLoadMore);
                        }
                    }
                });
    }

    /**
     * Same paging as setData, but for type 1 records, using pageNum2 and mRebateOrderAdapter on
     * the second tab's list.
     */
    private void setData2(){
        EasyHttp.get(HttpUrl.commissionAccountList)
                .params("pageNum",""+pageNum2)
                .params("pageSize","20")
                .params("type","1")
                .params("rebateOrderStatus","1")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        // Same rollback as in setData, applied to pageNum2.
                        if (pageNum2 > 1){
                            pageNum2--;
                        }
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String data) {
                        RebateOrderBean rebateOrderBean = JSONObject.parseObject(data, RebateOrderBean.class);
                        if (rebateOrderBean.getData() == null) return;
                        List<RebateOrderBean.DataBean.RecordsBean> records = rebateOrderBean.getData().getRecords();
                        // Page 1 replaces the rows and later pages append.
                        if (pageNum2 == 1){
                            mRebateOrderAdapter.setNewInstance(records);
                        }else {
                            mRebateOrderAdapter.addData(records);
                        }
                        // The refresh layout's load-more switch is shared with setData, so it is
                        // only set while this list's tab is shown and restored on tab switch.
                        if (mRebateOrderAdapter.getData().size() == rebateOrderBean.getData().getTotal()){
                            mCanLoadMore2 = false;
                            mRebateOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        }else {
                            mCanLoadMore2 = true;
                            mRebateOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                        if (mCommonTabLayout.getCurrentTab() == 1){
                            mRefreshLayout.setEnableLoadMore(mCanLoadMore2);
                        }
                    }
                });
    }

    /**
     * Binds the views; only the back arrow, the withdraw button and the all-orders link get click
     * handling.
     */
    private void initFindView(){
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mImgLeft2.setOnClickListener(this);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mTvWithdraw = (TextView) findViewById(R.id.tv_withdraw);
        mTvWithdraw.setOnClickListener(this);
        mTvTotalWithdrawn = (TextView) findViewById(R.id.tv_totalWithdrawn);
        mTvWithdrawableAmount = (TextView) findViewById(R.id.tv_withdrawableAmount);
        mTvPendingAmount = (TextView) findViewById(R.id.tv_pendingAmount);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTvAllOrder = (TextView) findViewById(R.id.tv_all_order);
        mTvAllOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_withdraw:
                if (mWithdrawableBean == null){
                    break;
                }
                Bundle bundle = new Bundle();
                // The withdrawable amount becomes the "price" extra, which
                // CommissionWithdrawActivity shows and uses as the upper limit for the amount
                // typed there.
                bundle.putString("price",mWithdrawableBean.getWithdrawableAmount());
                goActivity(CommissionWithdrawActivity.class,bundle);
                break;
            case R.id.tv_all_order:
                // Opens the full rebate order list without extras.
                goActivity(RebateOrderActivity.class);
                break;
        }
    }
}
