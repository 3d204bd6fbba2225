/*
 * Shows paged order lists fetched with EasyHttp, parsed with fastjson and bound to adapters inside
 * a pull-to-refresh layout. The boolean intent extra isCharging picks the mode in initView. In
 * charging mode a single charging-order list is shown and the tab bar is hidden. Otherwise two
 * tabs switch between a driving-order list in mRcList2 (tab 0) and a course video order list in
 * mRcList (tab 1). The refresh and load-more handlers set the page counters pageNum and pageNum2
 * and then call getVideoList, getDrivingList or initHttp, whose callbacks replace or append rows,
 * compare the row count with the server total and roll the counter back on error.
 */
package com.ixrovio.shop.ui.my.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyChargingOrderAdapter;
import com.ixrovio.shop.adapter.MyDrivingAdapter;
import com.ixrovio.shop.adapter.VideoOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.DrivingOrderBean;
import com.ixrovio.shop.bean.MyChargingOrderBean;
import com.ixrovio.shop.bean.VideoOrderBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.details.InTheChargingActivity;
import com.ixrovio.shop.ui.home.examination.course.CourseDetailsActivity;
import com.ixrovio.shop.utils.TabEntity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    private CommonTabLayout mCommonTabLayout;
    /**
     * Holds the charging list in charging mode and the video list otherwise, and setSelect(1)
     * makes it the visible one.
     */
    private RecyclerView mRcList;
    /**
     * Holds the driving list, gets an adapter and layout manager only outside charging mode, and
     * is made visible by setSelect(0).
     */
    private RecyclerView mRcList2;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<CustomTabEntity> mCustomTabEntities;
    private MyChargingOrderAdapter mMyChargingOrderAdapter;
    private MyDrivingAdapter mMyDrivingAdapter;
    /**
     * Read once from the intent in initView, it fixes for the screen's lifetime which adapters
     * exist and which request each refresh, load-more or resume triggers.
     */
    private boolean isCharging;
    /**
     * Page number for whichever of the charging list or video list is active, sent as the pageNum
     * query parameter and starting at 1.
     */
    private int pageNum = 1;
    /**
     * Separate page number for the driving list, so paging that tab does not disturb the video
     * tab's counter.
     */
    private int pageNum2 = 1;
    private VideoOrderAdapter mVideoOrderAdapter;

    @Override
    protected void initView() {
        initFindView();
        isCharging = getIntent().getBooleanExtra("isCharging", false);
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        if (isCharging) {
            // Shows mRcList and hides mRcList2 before the tab bar is hidden, because nothing else
            // switches lists in this mode.
            setSelect(1);
            mCommonTabLayout.setVisibility(View.GONE);
            mMyChargingOrderAdapter = new MyChargingOrderAdapter(R.layout.adapter_my_charging_order);
            mRcList.setAdapter(mMyChargingOrderAdapter);
            mMyChargingOrderAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty3, null));
            // The footer is added hidden-or-shown by nobody here; the request callbacks toggle its
            // visibility to mark that every row has been loaded.
            mMyChargingOrderAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
            mMyChargingOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Rows with status 2 or 4 open InTheChargingActivity and every other status
                    // opens MyChargingOrderDetailsActivity; both receive only the order id, so a
                    // row with status 5 goes to the details screen.
                    if (mMyChargingOrderAdapter.getItem(position).getOrderStatus() == 2 || mMyChargingOrderAdapter.getItem(position).getOrderStatus() == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mMyChargingOrderAdapter.getItem(position).getId());
                        goActivity(InTheChargingActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mMyChargingOrderAdapter.getItem(position).getId());
                        goActivity(MyChargingOrderDetailsActivity.class, bundle);
                    }

                }
            });
        } else {
            mCustomTabEntities = new ArrayList<>();
            mCustomTabEntities.add(new TabEntity("题库"));
            mCustomTabEntities.add(new TabEntity("视频"));
            mCommonTabLayout.setTabData(mCustomTabEntities);
            mVideoOrderAdapter = new VideoOrderAdapter(R.layout.adapter_video_order);
            mRcList.setAdapter(mVideoOrderAdapter);
            mVideoOrderAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty3, null));
            mVideoOrderAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
            mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
            mMyDrivingAdapter = new MyDrivingAdapter(R.layout.adapter_my_diving);
            mRcList2.setAdapter(mMyDrivingAdapter);
            mMyDrivingAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty3, null));
            mMyDrivingAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
            // Tab 0 is selected and both lists are fetched right away, so switching tabs later
            // shows data without a new request.
            setSelect(0);
            getVideoList();
            getDrivingList();
            mMyDrivingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    // The whole row object is put into the bundle under data instead of an id, so
                    // the details screen works from this copy.
                    bundle.putSerializable("data", mMyDrivingAdapter.getItem(position));
                    goActivity(DrivingDetailsActivity.class, bundle);
                }
            });
            mVideoOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    // Relies on each video row carrying a course object, whose id is all the
                    // course screen receives.
                    bundle.putString("courseId",mVideoOrderAdapter.getItem(position).getCourse().getId());
                    goActivity(CourseDetailsActivity.class, bundle);
                }
            });
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNum is reset on every refresh before the branch, and the driving tab
                // additionally resets pageNum2.
                pageNum = 1;
                if (isCharging) {
                    initHttp();
                } else {
                    // Tab 1 is the video list, matching setSelect(1) showing mRcList.
                    if (mCommonTabLayout.getCurrentTab() == 1) {
                        getVideoList();
                    } else {
                        pageNum2 = 1;
                        getDrivingList();
                    }
                }
                // finishRefresh(1000) ends the spinner after a fixed one-second delay, not when
                // the response arrives.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isCharging) {
                    // The counter is advanced before the request, so the callbacks read the new
                    // page and the error path must undo it.
                    pageNum++;
                    initHttp();
                } else {
                    if (mCommonTabLayout.getCurrentTab() == 1) {
                        pageNum++;
                        getVideoList();
                    } else {
                        pageNum2++;
                        getDrivingList();
                    }
                }
                mRefreshLayout.finishLoadMore(1000);
            }
        });
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelect(position);
                // Load-more is a single switch shared by both lists, so it is recomputed on every
                // tab change: it is enabled only if the newly shown adapter's footer is not
                // visible, meaning that list still has unloaded rows.
                mRefreshLayout.setEnableLoadMore((position == 1 ? mVideoOrderAdapter.getFooterLayout() : mMyDrivingAdapter.getFooterLayout()).getVisibility() != View.VISIBLE);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab only reapplies list visibility and leaves load-more as it is.
                setSelect(position);
            }
        });

    }

    private void getVideoList() {
        EasyHttp.get(HttpUrl.getCourseOrderList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        VideoOrderBean videoOrderBean = JSONObject.parseObject(data, VideoOrderBean.class);
                        // A response without data returns before touching rows, footer or the page
                        // counter.
                        if (videoOrderBean.getData() == null) return;
                        List<VideoOrderBean.DataBean.RecordsBean> records = videoOrderBean.getData().getRecords();
                        // Page 1 replaces the rows, so a refresh clears old rows, while later
                        // pages append.
                        if (pageNum == 1) {
                            mVideoOrderAdapter.setNewInstance(records);
                        } else {
                            mVideoOrderAdapter.addData(records);
                        }
                        // With pageSize 10 and a total of 23, pages 1 and 2 leave 10 and 20 rows
                        // and keep load-more on; page 3 adds 3, reaching 23 ≥ 23, so load-more
                        // turns off and the footer shows. An empty result with total 0 also turns
                        // load-more off and shows the footer.
                        if (mVideoOrderAdapter.getData().size() >= videoOrderBean.getData().getTotal()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            mVideoOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mVideoOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String error) {
                        // Undoes the increment made by load-more: if fetching page 3 fails,
                        // pageNum goes back to 2 so the next load-more asks for page 3 again; page
                        // 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(error);
                    }
                });
    }

    private void getDrivingList() {
        // Same flow as getVideoList, but paged by pageNum2 and filling the driving adapter.
        EasyHttp.get(HttpUrl.getOrderList)
                .params("pageNum", pageNum2 + "")
                .params("orderStatusList", "1,2,4,5,6")
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        DrivingOrderBean drivingOrderBean = JSONObject.parseObject(data, DrivingOrderBean.class);
                        if (drivingOrderBean.getData() == null) return;
                        List<DrivingOrderBean.DataBean.RecordsBean> records = drivingOrderBean.getData().getRecords();
                        if (pageNum2 == 1) {
                            mMyDrivingAdapter.setNewInstance(records);
                        } else {
                            mMyDrivingAdapter.addData(records);
                        }
                        if (mMyDrivingAdapter.getData().size() >= drivingOrderBean.getData().getTotal()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            mMyDrivingAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mMyDrivingAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (pageNum2 > 1) {
                            pageNum2--;
                        }
                        ToastUtils.showToast(error);
                    }
                });
    }

    /**
     * In charging mode the list is requested again every time the screen returns to the
     * foreground. This picks up status changes made on the detail screens. The request starts
     * again from page 1, so the rows are replaced rather than appended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCharging) {
            pageNum = 1;
            // initView never requests the charging list, so this call also supplies its first
            // page.
            initHttp();
        }
    }

    private void setSelect(int position) {
        // Only position 1 shows mRcList; any other value, including 0, shows mRcList2.
        if (position == 1) {
            mRcList.setVisibility(View.VISIBLE);
            mRcList2.setVisibility(View.GONE);
        } else {
            mRcList.setVisibility(View.GONE);
            mRcList2.setVisibility(View.VISIBLE);
        }
    }

    private void initHttp() {
        // Unlike the two list requests above, this one is a POST, but it carries the same paging
        // parameters and uses pageNum.
        EasyHttp.post(HttpUrl.queryChargingOrderList)
                .params("pageNum", pageNum + "")
                .params("orderStatusList", "1,2,4,5,6")
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        MyChargingOrderBean myChargingOrderBean = JSONObject.parseObject(data, MyChargingOrderBean.class);
                        // As with the other lists, missing data leaves the current rows and footer
                        // unchanged.
                        if (myChargingOrderBean.getData() == null) return;
                        List<MyChargingOrderBean.DataBean.RecordsBean> records = myChargingOrderBean.getData().getRecords();
                        if (pageNum == 1) {
                            mMyChargingOrderAdapter.setNewInstance(records);
                        } else {
                            mMyChargingOrderAdapter.addData(records);
                        }
                        // The same rule as the other lists ends paging once the loaded row count
                        // reaches the server total.
                        if (mMyChargingOrderAdapter.getData().size() >= myChargingOrderBean.getData().getTotal()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            mMyChargingOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mMyChargingOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(error);
                    }
                });
    }

    private void initFindView() {
        // The layout from getLayout must contain all four ids, because every later method uses
        // these views without null checks.
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request goes straight through EasyHttp from this activity.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "我的订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }
}
