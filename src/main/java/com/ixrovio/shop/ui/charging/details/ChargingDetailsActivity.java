/*
 * Shows one charging station's details. initView reads the station id from the intent, sets up two
 * tab bars and two lists, attaches listeners, then fetches the station with a GET request whose
 * success callback fills the texts, the image strip, the device list and the map marker. The
 * fetched record is kept in mData, and the map click, the more button and scrollByDistance read it
 * later, so they do nothing or only part of their work until the request succeeds. The two tab
 * bars are always moved to the same index: scrolling picks the tab, and tapping a tab scrolls the
 * page to its section. The MapView only works because each activity lifecycle callback is
 * forwarded to it.
 */
package com.ixrovio.shop.ui.charging.details;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ChargingDetailsImgAdapter;
import com.ixrovio.shop.adapter.ChargingDetailsItemAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.SecondActivity;
import com.ixrovio.shop.ui.charging.AllTerminalActivity;
import com.ixrovio.shop.ui.charging.MapActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.TabEntity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class ChargingDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Station id from the intent extra "id". initHttp sends it as the id parameter, and the price
     * details button passes it on.
     */
    private String mId;
    private RecyclerView mRcList;
    private RecyclerView mRcList2;
    private CommonTabLayout mCommonTabLayout;
    /**
     * Both tab bars get the same three entries and are always switched together, so an index means
     * the same section in either bar.
     */
    private CommonTabLayout mCommonTabLayout2;
    private TextView mTvPriceDetails;
    private ArrayList<CustomTabEntity> mCustomTabEntities;

    private LinearLayout mLlLayout;
    private LinearLayout mLlLayout1;
    private LinearLayout mLlLayout2;
    private LinearLayout mLlLayout3;
    private LinearLayout mLlLayout4;
    private LinearLayout mLlLayout5;
    private MapView mMapview;
    /**
     * Pinned tab container. selectTab shows it once the page scrolls past the first block and
     * hides it otherwise, and toggles mLlLayout2 the opposite way.
     */
    private FrameLayout mFlOutsideFixed;
    private LinearLayout llLayout;
    private NestedScrollView mNestedScrollView;
    /**
     * Height of mFlOutsideFixed, refreshed on every global layout pass and 0 before the first one.
     * scrollByDistance subtracts it so that a section after the first lands below the pinned bar.
     */
    private int mTabHeight;

    private ChargingDetailsImgAdapter mChargingDetailsImgAdapter;
    private ChargingDetailsItemAdapter mChargingDetailsItemAdapter;

    private TextView mTvMore;
    private ImageView mImgScan;
    private TextView mTvStationName;
    private TextView mTvParkingType;
    private TextView mTvDcDeviceNum;
    private TextView mTvTotalDeviceNum;
    private TextView mTvAcDeviceNum;
    private TextView mTvTotalDeviceNum2;
    private TextView mTvCurrentPrice;
    private TextView mTvCurrentName;
    private TextView mTvBasePrice;
    private TextView mTvMinPrice;
    private TextView mTvMinName;
    private TextView mTvParkingRemark;
    private TextView mTvDeviceCount;
    private TextView mTvOpenTime;
    private TextView mTvPhone;
    private TextView mTvStatus;
    /**
     * Last station record from the server. It is null until a request succeeds, and every reader
     * checks for null first.
     */
    private ChargingDetailsBean.DataBean mData;
    private AMap aMap;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "充电站详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_charging_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its onCreate call with the saved state before getMap is used. mMapview is
        // only assigned in initFindView, which is reached through initView, so that setup must
        // already have run inside super.onCreate.
        mMapview.onCreate(savedInstanceState);
        // The map is set up once. A click anywhere on it opens MapActivity with the station's
        // coordinates, address and name, but only after the details have loaded.
        if (aMap == null) {
            aMap = mMapview.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (mData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("latitude", mData.getLatitude());
                        bundle.putDouble("longitude", mData.getLongitude());
                        bundle.putString("address", mData.getMapAddress());
                        bundle.putString("stationName", mData.getStationName());
                        goActivity(MapActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("id");
        mCustomTabEntities = new ArrayList<>();
        mCustomTabEntities.add(new TabEntity("价格"));
        mCustomTabEntities.add(new TabEntity("终端"));
        mCustomTabEntities.add(new TabEntity("电站"));
        initFindView();
        // The listener stays registered, so mTabHeight follows later layout changes too, including
        // when the pinned bar is shown.
        mFlOutsideFixed.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTabHeight = mFlOutsideFixed.getHeight(); //获取吸顶view的内容高度
            }
        });
        mCommonTabLayout2.setTabData(mCustomTabEntities);
        mCommonTabLayout.setTabData(mCustomTabEntities);
        // The horizontal list holds the station and device images. mRcList2 below is the vertical
        // device list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcList.setLayoutManager(linearLayoutManager);
        mChargingDetailsImgAdapter = new ChargingDetailsImgAdapter(R.layout.adapter_charging_details_img);
        mRcList.setAdapter(mChargingDetailsImgAdapter);
        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mChargingDetailsItemAdapter = new ChargingDetailsItemAdapter(R.layout.adapter_charging_details_item);
        mRcList2.setAdapter(mChargingDetailsItemAdapter);
        // Listeners are attached before the request starts, so row and image taps work as soon as
        // the adapters receive data.
        initListener();
        initHttp();
    }

    /**
     * Shows the loading view and fetches the station by mId plus the stored user's id, or an empty
     * string when no user is stored. Both callbacks hide the loading view. On success the body is
     * parsed with fastjson into ChargingDetailsBean, and when the bean or its data is null nothing
     * on screen changes.
     */
    private void initHttp() {
        showLoading();
        String memberId = "";
        if (Constants.mUserInfo != null) {
            memberId = Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.queryStationDetails)
                .params("id", mId)
                .params("memberId", memberId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        hideLoading();
                        ChargingDetailsBean chargingDetailsBean = JSONObject.parseObject(data, ChargingDetailsBean.class);
                        if (chargingDetailsBean != null && chargingDetailsBean.getData() != null) {
                            mData = chargingDetailsBean.getData();
                            // Empty or null fields are skipped, so those views keep the text the
                            // layout already shows.
                            if (!TextUtils.isEmpty(mData.getStationName())) {
                                mTvStationName.setText(mData.getStationName());
                            }
                            if (!TextUtils.isEmpty(mData.getParkingType())) {
                                // Only the value "1" gives the free-parking label. Any other
                                // non-empty value, for example "0" or "2", shows the paid label.
                                if (mData.getParkingType().equals("1")) {
                                    mTvParkingType.setText("限时免费停车");
                                } else {
                                    mTvParkingType.setText("停车收费");
                                }
                            }

                            // Builds one URL list with the station images first and then the
                            // device images, each in server order. For example, 2 station images
                            // and 3 device images give 5 entries, with the station images at
                            // positions 0 and 1.
                            List<String> lyPl = new ArrayList<>();
                            if (mData.getStationImgList() != null && mData.getStationImgList().size() > 0) {
                                for (int i = 0; i < mData.getStationImgList().size(); i++) {
                                    lyPl.add(mData.getStationImgList().get(i).getImageUrl());
                                }
                            }
                            if (mData.getDeviceImgList() != null && mData.getDeviceImgList().size() > 0) {
                                for (int i = 0; i < mData.getDeviceImgList().size(); i++) {
                                    lyPl.add(mData.getDeviceImgList().get(i).getImageUrl());
                                }
                            }
                            mChargingDetailsImgAdapter.setList(lyPl);

                            if (aMap != null) {
                                LatLng latLng = new LatLng(mData.getLatitude(),
                                        mData.getLongitude());
                                // CameraPosition takes target, zoom, tilt and bearing, so the view
                                // centres on the station at zoom 20 with tilt 30 and bearing 30.
                                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 20, 30, 30));
                                changeCamera(update);
                                // Earlier markers are cleared before the new one is added, so a
                                // repeated load still leaves a single marker.
                                aMap.clear();
                                aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_chongdian)));
                            }

                            // The numbers are concatenated as they are. A free count of 3 and a
                            // total of 10 read "空闲3" and "/共10". The same total appears under both
                            // the DC row and the AC row.
                            mTvDcDeviceNum.setText("空闲" + mData.getDcFreeDeviceNum());
                            mTvTotalDeviceNum.setText("/共" + mData.getTotalDeviceNum());
                            mTvTotalDeviceNum2.setText("/共" + mData.getTotalDeviceNum());
                            mTvAcDeviceNum.setText("空闲" + mData.getAcFreeDeviceNum());

                            // The current-member and lowest-member price blocks are filled only
                            // when the server sends the matching map.
                            if (mData.getCurrentMemberMap() != null) {
                                mTvCurrentPrice.setText(mData.getCurrentMemberMap().getPrice());
                                mTvCurrentName.setText(mData.getCurrentMemberMap().getName());
                            }

                            if (!TextUtils.isEmpty(mData.getBasePrice())) {
                                mTvBasePrice.setText(mData.getBasePrice() + "元/度");
                                // setFlags replaces all paint flags with strike-through plus
                                // anti-alias, so the base price is drawn crossed out next to the
                                // member prices.
                                mTvBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间线
                            }
                            if (mData.getMinMemberMap() != null) {
                                mTvMinPrice.setText(mData.getMinMemberMap().getPrice());
                                mTvMinName.setText(mData.getMinMemberMap().getName());
                            }

                            if (!TextUtils.isEmpty(mData.getParkingRemark())) {
                                mTvParkingRemark.setText(mData.getParkingRemark());
                            }
                            // The inline list shows only the head of the device list. The header
                            // count still uses the full size, and tv_more hands the whole record
                            // to AllTerminalActivity. A null list gives an empty list and a count
                            // of 0.
                            List<ChargingDetailsBean.DataBean.DeviceListBean> oldList = mData.getDeviceList();
                            List<ChargingDetailsBean.DataBean.DeviceListBean> mDeviceList = new ArrayList<>();
                            if (oldList != null && oldList.size() > 0) {
                                if (oldList.size() > 5) {
                                    for (int i = 0; i <= 5; i++) {
                                        mDeviceList.add(oldList.get(i));
                                    }
                                } else {
                                    mDeviceList.addAll(oldList);
                                }
                            }
                            mChargingDetailsItemAdapter.setList(mDeviceList);
                            mTvDeviceCount.setText("充电终端（" + (oldList != null ? oldList.size() : 0) + "）");
                            mTvPhone.setText(mData.getPhone());
                            mTvOpenTime.setText(mData.getOpenTime());

                            // Status 2 hides mTvStatus. Any other value shows it.
                            if (mData.getStatus() == 2) {
                                mTvStatus.setVisibility(View.GONE);
                            } else {
                                mTvStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        // On failure only the loading view is dismissed. The fields keep their
                        // current text and mData stays as it was.
                        hideLoading();
                    }
                });
    }


    private void initListener() {
        mChargingDetailsItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the tapped row's interface code and device id from the adapter's current
                // data and opens that device's details screen.
                bundle.putString("interfaceCode", mChargingDetailsItemAdapter.getItem(position).getInterfaceCode());
                bundle.putString("deviceId", mChargingDetailsItemAdapter.getItem(position).getId());
                goActivity(ChargingItemDetailsActivity.class, bundle);
            }
        });

        // Both bars scroll on select and on reselect, so tapping the tab that is already chosen
        // still jumps to its section.
        mCommonTabLayout2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollByDistance(position);
            }

            @Override
            public void onTabReselect(int position) {
                scrollByDistance(position);
            }
        });
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollByDistance(position);
            }

            @Override
            public void onTabReselect(int position) {
                scrollByDistance(position);
            }
        });


        // Each scroll step recomputes the tab, so the bars follow both manual scrolling and the
        // scroll started by scrollByDistance.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                selectTab(scrollY);
            }
        });

        mChargingDetailsImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the large-image viewer over the full URL list, starting at the tapped
                // index.
                DialogUtils.getInstance().showImgBigList(mActivity, mRcList, mChargingDetailsImgAdapter.getData(), position);
            }
        });
    }

    /**
     * Picks the tab from the scroll offset using the heights of llLayout's first children. Below
     * the first child's height plus 8dp, the pinned bar hides, the inline one shows and tab 0 is
     * chosen. Past that point the pinned bar shows, and tab 1 is chosen from the first two heights
     * minus 19dp onward. Example at density 3, with a first child of 600px and a second of 400px:
     * the pinned bar appears at 624px, scrollY 900 keeps tab 0, and 943 selects tab 1.
     */
    private void selectTab(int scrollY) {
        if (scrollY < llLayout.getChildAt(0).getHeight() + Utils.dip2px(8)) { //未滚过第一块内容，隐藏吸顶tab
            mFlOutsideFixed.setVisibility(View.GONE);
            mLlLayout2.setVisibility(View.VISIBLE);
            setCurrentTabLayout(0);
        } else if (scrollY >= llLayout.getChildAt(0).getHeight() + Utils.dip2px(8)) {//下滑，选中最近的tab
            mFlOutsideFixed.setVisibility(View.VISIBLE);
            mLlLayout2.setVisibility(View.INVISIBLE);
            int oneHeight = llLayout.getChildAt(0).getHeight();
            int twoHeight = llLayout.getChildAt(1).getHeight();
            int threeHeight = llLayout.getChildAt(2).getHeight();
            if (scrollY < (oneHeight + twoHeight) - Utils.dip2px(19)) {
                setCurrentTabLayout(0);
            } else if (scrollY >= (oneHeight + twoHeight) - Utils.dip2px(19)) {
                setCurrentTabLayout(1);
            } else if (scrollY >= (oneHeight + twoHeight + threeHeight) - Utils.dip2px(19)) {
                setCurrentTabLayout(1);
            }
        }
    }

    /**
     * Keeps both bars on the same index.
     */
    private void setCurrentTabLayout(int position) {
        mCommonTabLayout.setCurrentTab(position);
        mCommonTabLayout2.setCurrentTab(position);
    }

    /**
     * Screen y of the scroll view, measured on first use and then reused. A value of 0 means it
     * has not been measured yet.
     */
    private int nestedScrollViewTop;

    /**
     * 动态获取View相对于ScrollView的位置，并滚动到该位置
     *
     * @param position
     */
    public void scrollByDistance(int position) {
        // With more than five devices, the pinned bar is shown and the inline bar hidden before
        // scrolling. When mData is not loaded this step is skipped.
        if (mData != null && mData.getDeviceList() != null && mData.getDeviceList().size() > 5) {
            mLlLayout2.setVisibility(View.INVISIBLE);
            mFlOutsideFixed.setVisibility(View.VISIBLE);
        }
        mCommonTabLayout.setCurrentTab(position);
        mCommonTabLayout2.setCurrentTab(position);

        View rightView = null;
        // Maps the tab index to its section layout: 0 is price, 1 is terminals, 2 is station.
        if (position == 0) {
            rightView = mLlLayout3; //价格内容布局
        } else if (position == 1) {
            rightView = mLlLayout4; //终端内容布局
        } else if (position == 2) {
            rightView = mLlLayout5; //电站内容布局
        }

        int[] location = new int[2];
        rightView.getLocationOnScreen(location);//获取在当前屏幕内的绝对坐标
        // Measured here rather than in initView because screen positions are only valid after
        // layout.
        if (nestedScrollViewTop == 0) {
            int[] location2 = new int[2];
            mNestedScrollView.getLocationOnScreen(location2);
            nestedScrollViewTop = location2[1];//scrollview距离顶部的高度
        }
        int itemTop = 0;
        if (position == 0) {
            itemTop = 0;
        } else {
            itemTop = mTabHeight;
        }
        // Distance is the section's screen y minus the scroll view's screen y, minus the pinned
        // bar's height for every section but the first. Example: a section at y 1500 with the
        // scroll view top at 200 and mTabHeight 120 gives 1180 for tab 1.
        int totalHeight = location[1]  - nestedScrollViewTop - itemTop;
        mNestedScrollView.fling(totalHeight);
        // The amount is relative, so a section that is already above the view's top gives a
        // negative value and the page scrolls up.
        mNestedScrollView.smoothScrollBy(0, totalHeight);

    }

    /**
     * Binds every view field. It must run before the adapters and listeners are set up in
     * initView, since they all use these fields.
     */
    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mMapview = (MapView) findViewById(R.id.mapview);
        llLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mLlLayout1 = (LinearLayout) findViewById(R.id.ll_layout1);
        mLlLayout1.setTag(1);
        mCommonTabLayout2 = (CommonTabLayout) findViewById(R.id.commonTabLayout2);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mLlLayout3.setTag(2);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mLlLayout4 = (LinearLayout) findViewById(R.id.ll_layout4);
        mLlLayout4.setTag(3);
        mLlLayout5 = (LinearLayout) findViewById(R.id.ll_layout5);
        mLlLayout5.setTag(4);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        mFlOutsideFixed = (FrameLayout) findViewById(R.id.fl_outside_fixed);
        mTvPriceDetails = (TextView) findViewById(R.id.tv_price_details);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        // Clicks on price details, more and scan are all handled in onClick.
        mTvPriceDetails.setOnClickListener(this);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mTvMore.setOnClickListener(this);
        mImgScan = (ImageView) findViewById(R.id.img_scan);
        mImgScan.setOnClickListener(this);
        mTvStationName = (TextView) findViewById(R.id.tv_stationName);
        mTvParkingType = (TextView) findViewById(R.id.tv_parkingType);
        mTvDcDeviceNum = (TextView) findViewById(R.id.tv_dcDeviceNum);
        mTvTotalDeviceNum = (TextView) findViewById(R.id.tv_totalDeviceNum);
        mTvAcDeviceNum = (TextView) findViewById(R.id.tv_acDeviceNum);
        mTvTotalDeviceNum2 = (TextView) findViewById(R.id.tv_totalDeviceNum2);
        mTvCurrentPrice = (TextView) findViewById(R.id.tv_current_price);
        mTvCurrentName = (TextView) findViewById(R.id.tv_current_name);
        mTvBasePrice = (TextView) findViewById(R.id.tv_basePrice);
        mTvMinPrice = (TextView) findViewById(R.id.tv_min_price);
        mTvMinName = (TextView) findViewById(R.id.tv_min_name);
        mTvParkingRemark = (TextView) findViewById(R.id.tv_parkingRemark);
        mTvDeviceCount = (TextView) findViewById(R.id.tv_device_count);
        mTvOpenTime = (TextView) findViewById(R.id.tv_openTime);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_details: {
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                goActivity(PriceDetailsActivity.class, bundle);
            }
            break;
            case R.id.tv_more: {
                // Needs loaded data because the whole record is passed as a Serializable, so a tap
                // before the response arrives does nothing.
                if (mData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mData);
                    goActivity(AllTerminalActivity.class, bundle);
                }
            }
            break;
            case R.id.img_scan: {
                // Requests the camera and storage permissions every time. The scan screen opens
                // from onRequestPermissionsResult once they are granted.
                ChargingDetailsActivityPermissionsDispatcher.proceedStartScanPermissionRequest(this);
            }
            break;
        }
    }

    /**
     * Called by the dispatcher when the permission request succeeds.
     */
    public void startScan() {
        goActivity(SecondActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        ChargingDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive onResume, onPause, onSaveInstanceState and onDestroy from its
        // host activity.
        mMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapview.onDestroy();
    }

    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps to the position without animating.
        aMap.moveCamera(update);
    }
}
