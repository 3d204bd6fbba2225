/*
 * Lists activities for one city, 20 per page, from the activity-list endpoint, which is queried by
 * city code, page number and member id. The city code starts as a fixed default and is replaced by
 * the cached location's ad code, or later by any location with a city that is posted on the
 * "gps_refresh" bus. Pull-to-refresh, onResume and location updates reset pageNum to 1, so the
 * reply replaces the list, while load-more raises it, so the reply is appended. pageNum is shared
 * by every caller and is read again when the reply arrives. A tap sends a guest to login; for a
 * member it picks a detail screen from the item's activity type and sub-type.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class EventsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvGps;
    private TextView mTvHistory;
    private RecyclerView mRcList;
    private EventsAdapter mEventsAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private GeocodeSearch mGeocodeSearch;

    /**
     * Default city code sent as cityCode until a location with an ad code replaces it.
     */
    private String mCityCode="110000";
    /**
     * One-based page number shared by the request and its callback. success reads it to decide
     * between replacing and appending, so its value when the reply arrives is what counts.
     */
    private int pageNum=1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsAdapter = new EventsAdapter(R.layout.adapter_events);
        mRcList.setAdapter(mEventsAdapter);

        // The empty view shows when the list has no items. The footer sits after the last item,
        // and success shows it only once every record has been loaded.
        View emptyView = View.inflate(mActivity, R.layout.adapter_card_empty2, null);
        mEventsAdapter.setEmptyView(emptyView);
        View view = View.inflate(mActivity, R.layout.adapter_footer, null);
        mEventsAdapter.addFooterView(view);

        // The cached location's ad code is preferred so the first request targets the user's city.
        // Without an ad code, both the default code and the label stay as they are.
        if (Constants.mLocation!=null && !TextUtils.isEmpty(Constants.mLocation.getAdCode())){
            mCityCode=Constants.mLocation.getAdCode();
            mTvGps.setText(Constants.mLocation.getCity()+"  ");
        }

        mEventsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Not logged in: any tap opens login instead of a detail screen.
                if (!Constants.isLogin) {
                    goActivity(LoginActivity.class);
                } else {
                    EventsBean.DataBean.RecordsBean item = (EventsBean.DataBean.RecordsBean) mEventsAdapter.getItem(position);
                    // "data" carries the whole record, which EventsDetailsActivity reads back.
                    // "bargainId" carries the id for the cash screens.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    bundle.putString("bargainId",item.getId());
                    // Type 3 routes on whether the member has joined: any isJoin above 0 opens the
                    // second cash screen.
                    if (item.getActivityType()==3){
                        if (item.getIsJoin()>0){
                            goActivity(EventsCashDetailsActivity2.class,bundle);
                        }else {
                            goActivity(EventsCashDetailsActivity.class, bundle);
                        }
                    }else if (item.getActivityType()==4){
                        // Type 4 gets its own bundle holding only activityId. A sub-type not
                        // listed below, such as 0 or 13, opens nothing.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("activityId", item.getId());
                        if (item.getGaodeActivityType()==1 ||
                        item.getGaodeActivityType()==2 ||
                        item.getGaodeActivityType()==3 ||
                        item.getGaodeActivityType()==9 ||
                        item.getGaodeActivityType()==11){
                            goActivity(EventsDetailsActivity3.class, bundle1);
                        }else if (item.getGaodeActivityType()==4 ||
                        item.getGaodeActivityType()==12){
                            goActivity(EventsDetailsActivity2.class, bundle1);
                        }else if (item.getGaodeActivityType()==5){
                            goActivity(EventsDetailsActivity5.class, bundle1);
                        }else if (item.getGaodeActivityType()==6 ||
                        item.getGaodeActivityType()==7 ||
                        item.getGaodeActivityType()==8 ||
                        item.getGaodeActivityType()==10){
                            goActivity(EventsDetailsActivity4.class, bundle1);
                        }

                    }else if (item.getActivityType()==5){
                        // Both type 5 branches add the id as "id". Sub-type 1 opens screen 6, and
                        // any other value opens screen 7.
                        if (item.getGaodeInviteActivityType()==1){
                            bundle.putString("id", item.getId());
                            goActivity(EventsDetailsActivity6.class,bundle);
                        }else {
                            bundle.putString("id", item.getId());
                            goActivity(EventsDetailsActivity7.class,bundle);
                        }
                    }else {
                        // Any other activity type, such as 1 or 2, opens the generic details
                        // screen with the record bundle.
                        goActivity(EventsDetailsActivity.class, bundle);
                    }
                }
            }
        });

        //定位刷新列表
        LiveDataBus.get().with("gps_refresh", AMapLocation.class)
                .observe(this, new Observer<AMapLocation>() {
                    @Override
                    public void onChanged(AMapLocation aMapLocation) {
                        // Ignores locations without a city name; then the label, city code and
                        // list stay as they are. pageNum is reset, so the reply replaces the
                        // list.
                        if (aMapLocation != null && ! TextUtils.isEmpty(aMapLocation.getCity())){
                            mTvGps.setText(aMapLocation.getCity()+"  ");
                            mCityCode=aMapLocation.getAdCode();
                            pageNum = 1;
                            initHttp();
                        }
                    }
                });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initHttp();

                // The spinner stops after one second, whether or not the reply has arrived.
                mRefreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request and stepped back if it fails.
                ++pageNum;
                initHttp();

                mRefreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen reloads page 1, so changes made on detail screens show up.
        // initView itself sends no request, so this is also the first load.
        pageNum = 1;
        initHttp();
    }

    private void initHttp() {
        // A guest sends an empty memberId.
        String userId="";
        if (Constants.mUserInfo!=null){
            userId=Constants.mUserInfo.getUserId();
        }
        GetRequest request = EasyHttp.get(HttpUrl.queryActivityList)
                .params("cityCode",mCityCode)
                .params("pageSize","20")
                .params("pageNum",""+pageNum)
                .params("memberId",userId)
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String s) {
                // On failure, the load-more increment is undone so the next pull asks for the same
                // page again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(s);
            }

            @Override
            public void success(String s) {
                EventsBean bean = JSONObject.parseObject(s, EventsBean.class);
                // When data is null, the list, the load-more state and the footer are all left
                // untouched.
                if (bean.getData()!=null) {
                    List<EventsBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                    if (pageNum == 1) {
                        mEventsAdapter.setList(records);
                    } else {
                        mEventsAdapter.addData(records);
                    }
                    // The end of the list is found by comparing items held with the server total.
                    // With a total of 45, pages 1 and 2 hold 40 items, so load-more stays on; page
                    // 3 brings the count to 45, so load-more turns off and the footer shows.
                    if (mEventsAdapter.getData().size() >= bean.getData().getTotal()) {
                        mRefreshLayout.setEnableLoadMore(false);
                        mEventsAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                        mEventsAdapter.getFooterLayout().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected String getActivityTitle() {
        return "活动中心";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_events;
    }

    private void initFindView() {
        mTvGps = (TextView) findViewById(R.id.tv_gps);
        mTvHistory = (TextView) findViewById(R.id.tv_history);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // Both labels route their taps through onClick.
        mTvGps.setOnClickListener(this);
        mTvHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gps://gps
                // Opens the city picker.
                goActivity(CitySelectActivity.class);
                break;
            case R.id.tv_history://历史活动
                goActivity(EventsHistory.class);
                break;
        }
    }

}
