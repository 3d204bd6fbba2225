/*
 * Shows past activities as a paged list, 20 rows per request, and opens a detail screen chosen by
 * the tapped row's activity type. initView wires the list and sends the first request.
 * Pull-to-refresh then resets pageNum to 1 and load-more raises it, and both call initHttp again.
 * pageNum is the state they share: initHttp sends it, the success callback uses it to decide
 * between replacing and appending rows, and the error callback rolls it back. Tapping a row opens
 * the login screen instead while Constants.isLogin is false.
 */
package com.ixrovio.shop.ui.home;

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
import com.ixrovio.shop.adapter.EventsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class EventsHistory extends BaseActivity {


    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * A 1-based page index sent with each request; when it is 1 the result replaces the list, and
     * any higher value appends to it.
     */
    private int pageNum = 1;


    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsAdapter = new EventsAdapter(R.layout.adapter_events);
        mRcList.setAdapter(mEventsAdapter);

        // The adapter shows this view whenever it holds no rows, for example when the first page
        // comes back empty.
        mEventsAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty2, null));
        // The first page is requested here; the response arrives asynchronously and fills the
        // adapter later.
        initHttp();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initHttp();
                // The spinner is closed after a fixed 1000 ms delay, whether or not the response
                // has arrived yet.
                mRefreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so initHttp asks for the next page; on
                // failure the error callback steps it back.
                pageNum++;
                initHttp();
                mRefreshLayout.finishLoadMore(1000);
            }
        });

        mEventsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!Constants.isLogin) {
                    goActivity(LoginActivity.class);
                } else {
                    EventsBean.DataBean.RecordsBean bean = mEventsAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // Non-type-4 screens get the whole record, its id as bargainId, and an
                    // isHistory flag.
                    bundle.putSerializable("data", bean);
                    bundle.putString("bargainId", bean.getId());
                    bundle.putBoolean("isHistory", true);
                    // For type 3, getIsJoin() above 0 opens the second cash detail screen,
                    // otherwise the first.
                    if (bean.getActivityType() == 3) {
                        if (bean.getIsJoin() > 0) {
                            goActivity(EventsCashDetailsActivity2.class, bundle);
                        } else {
                            goActivity(EventsCashDetailsActivity.class, bundle);
                        }
                    } else if (bean.getActivityType() == 4) {
                        // Type 4 screens get a separate bundle holding only activityId, without
                        // the record or the isHistory flag.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("activityId", bean.getId());
                        //高德活动
                        if (bean.getGaodeActivityType() == 1 ||
                                bean.getGaodeActivityType() == 2 ||
                                bean.getGaodeActivityType() == 3 ||
                                bean.getGaodeActivityType() == 9 ||
                                bean.getGaodeActivityType() == 11
                        ) {
                            // Gaode types 1, 2, 3, 9 and 11 share this screen; 4 and 12, 5, and 6,
                            // 7, 8 and 10 go to the branches below, and any other value opens
                            // nothing.
                            goActivity(EventsDetailsActivity3.class, bundle1);
                        } else if (bean.getGaodeActivityType() == 4 ||
                                bean.getGaodeActivityType() == 12) {
                            goActivity(EventsDetailsActivity2.class, bundle1);
                        } else if (bean.getGaodeActivityType() == 5) {
                            goActivity(EventsDetailsActivity5.class, bundle1);
                        } else if (bean.getGaodeActivityType() == 6 ||
                                bean.getGaodeActivityType() == 7 ||
                                bean.getGaodeActivityType() == 8 ||
                                bean.getGaodeActivityType() == 10) {
                            goActivity(EventsDetailsActivity4.class, bundle1);
                        }
                    } else {
                        // Every activity type other than 3 and 4 uses the generic detail screen
                        // with the full bundle.
                        goActivity(EventsDetailsActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void initHttp() {
        // cityCode is the location's adcode, or the fixed "110000" when no location is set;
        // isHistory is always sent as "2".
        EasyHttp.get(HttpUrl.queryActivityList)
                .params("cityCode", Constants.mLocation == null ? "110000" : Constants.mLocation.getAdCode())
                .params("pageSize", "20")
                .params("pageNum", "" + pageNum)
                .params("isHistory", "2")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        // The rollback stops at 1, so the page never drops below the first. For
                        // example, if load-more moves from 2 to 3 and fails, pageNum returns to 2
                        // and the next load-more asks for 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        // When data is null, neither the rows nor the load-more state change.
                        EventsBean eventsBean = JSONObject.parseObject(result, EventsBean.class);
                        if (eventsBean.getData() != null) {
                            List<EventsBean.DataBean.RecordsBean> beans = eventsBean.getData().getRecords();
                            // Page 1 replaces the rows, so a refresh drops whatever was loaded
                            // before.
                            if (pageNum == 1) {
                                mEventsAdapter.setList(beans);
                            } else {
                                mEventsAdapter.addData(beans);
                            }

                            // Load-more stays enabled only while fewer rows are held than the
                            // server's total. With a total of 45, two pages give 40 rows and leave
                            // it on, and the third page reaches 45 and turns it off.
                            if (mEventsAdapter.getData().size() >= eventsBean.getData().getTotal()) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                        }

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "历史活动";
    }

    /**
     * Created in initView and read by the click listener and both request callbacks.
     */
    private EventsAdapter mEventsAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_events_history;
    }

    /**
     * Must run before initView touches mRcList or mRefreshLayout, or they are still null.
     */
    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }


}
