/*
 * Shows charging stations nearby on an AMap map and in a bottom list, filtered by distance and by
 * the options chosen in a screening dialog. Each location posted on "gps_refresh" updates the
 * coordinates and city code, refetches the station list and moves the camera. getHttpData rebuilds
 * both the list and the markers from the adapter's data. When the main screen posts 2 on
 * "click_main_item", banner data for the bottom view is requested, and any popup is shown once.
 * The scan icon asks for camera and storage permissions through
 * ChargingFragmentPermissionsDispatcher, and startScan runs only once they are granted.
 */
package com.ixrovio.shop.ui.charging;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ChargingAdapter;
import com.ixrovio.shop.adapter.ChargingTopAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingDataBean;
import com.ixrovio.shop.bean.ChargingSelectBean;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.SecondActivity;
import com.ixrovio.shop.ui.charging.details.ChargingDetailsActivity;
import com.ixrovio.shop.ui.dialog.ChargingScreenDialog;
import com.ixrovio.shop.ui.dialog.ConfigPoPupDialog;
import com.ixrovio.shop.utils.BottomSuspensionView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class ChargingFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTvGps;
    private RecyclerView mRcList;
    private TextView mTvScreen;
    private MapView mMap;
    private RecyclerView mRcList2;
    private ChargingTopAdapter mChargingTopAdapter;
    /**
     * Labels for the horizontal chip list: index 0 is always the distance, such as "100km", and
     * the checked option names follow it.
     */
    private ArrayList<String> mSelectData;
    private MapView mMapView;
    AMap aMap;
    private MyLocationStyle mLocationStyle;

    private CoordinatorLayout mCoordinatorLayout;
    private LinearLayout mBottomSheet;

    private ChargingAdapter mChargingAdapter;
    /**
     * Both stay 0.0 until the first "gps_refresh" location arrives, so the first request sends
     * latitude=0.0 and longitude=0.0.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Value 1 makes getHttpData replace the list; any other value makes it append. The filter
     * callback resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Requested in a single page, so one response carries the whole result set.
     */
    private int pageSize = 200000;
    /**
     * Sent as cityCode until a location supplies its adCode.
     */
    private String mCityCode = "110000";
    /**
     * Comma-joined option values from dialog groups 0 to 3. They stay empty, which sends an empty
     * parameter, until the filter dialog sets them.
     */
    private String deviceType = "";
    private String mType = "";
    private String mParkType = "";
    private String freeType = "";
    /**
     * Search radius in km. It is passed into the dialog and echoed as the first chip label, and it
     * starts at 100 to match the initial "100km" chip.
     */
    private int mDistance = 100;
    private LinearLayout mLlLayout;
    /**
     * The dialog's selection state, passed back into the dialog on the next open so earlier
     * choices show again.
     */
    private List<ChargingSelectBean> mSelectDialogData = new ArrayList<>();
    /**
     * An alpha of 0 makes the accuracy circle's fill and border fully transparent.
     */
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 180);
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);

    private BasePopupView mPopup;
    /**
     * Becomes true only after the banner popup is shown. Until then, every "click_main_item" value
     * of 2 requests the banner again.
     */
    private boolean isFirst = false;
    private BottomSuspensionView mDesignBottomSheet;
    private ImageView mImgScan;

    /**
     * Arguments are an empty bundle; all state is built in initView and initData.
     */
    public static Fragment newInstance() {
        ChargingFragment fragment = new ChargingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        // The cast needs the CoordinatorLayout's parent to be a RelativeLayout. Its top margin
        // equals the status bar height, so content starts below the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mCoordinatorLayout.setLayoutParams(layoutParams);
        // Observing with this fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        LiveDataBus.get().with("click_main_item", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the value 2 triggers the banner load. Other tab indexes are ignored.
                if (integer == 2) {
                    if (!isFirst) {
                        String userId = "";
                        if (Constants.mUserInfo != null) {
                            userId = Constants.mUserInfo.getUserId();
                        }
                        ((GetRequest) EasyHttp.get(HttpUrl.queryBannerHomeList).params("cityCode", mCityCode)
                                .params("userId", userId).params("pageType", "3")
                                .timeStamp(true))
                                .execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void error(String msg) {
                                        ToastUtils.showToast(msg);
                                    }

                                    @Override
                                    public void success(String json) {

                                        HomeBannerBean bean = JSONObject.parseObject(json, HomeBannerBean.class);
                                        // Old children are removed before setData, so repeated
                                        // loads do not stack banner views.
                                        mDesignBottomSheet.removeAllViews();
                                        mDesignBottomSheet.setData(bean.getData(), mActivity);
                                        // A null data object or a missing popup leaves the popup
                                        // unshown, and isFirst stays false.
                                        HomeBannerBean.DataBean.PopupBean popup = bean.getData() != null ? bean.getData().getPopup() : null;
                                        if (popup != null) {


                                            // The popup is built once. isDestroyOnDismiss(false)
                                            // keeps it alive after dismissal, so the same instance
                                            // can be shown again.
                                            if (mPopup == null) {
                                                mPopup = new XPopup.Builder(mActivity)
                                                        .enableDrag(true)
                                                        .isDestroyOnDismiss(false)
                                                        .dismissOnTouchOutside(false)
                                                        .asCustom(new ConfigPoPupDialog(mActivity, popup));

                                            }
                                            if (mPopup != null) {
                                                // Checking isShow avoids calling show on a popup
                                                // that is already on screen.
                                                if (!mPopup.isShow()) {
                                                    mPopup.show();
                                                    isFirst = true;
                                                }
                                            }
                                        }
                                    }
                                });

                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs onCreate with the saved state before getMap returns a usable map. The
        // other lifecycle overrides below forward in the same way.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setTrafficEnabled(true);// 显示实时交通状况
        mLocationStyle = new MyLocationStyle();
        // Blue-dot style: type 1, refreshed every 2000 intervals, with a zero-width transparent
        // accuracy circle.
        mLocationStyle.myLocationType(1);
        mLocationStyle.interval(2000);
        mLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        mLocationStyle.strokeWidth(0);
        mLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(mLocationStyle);
        aMap.setMyLocationEnabled(true);
        // The minimum zoom of 13 limits zooming out, and the camera starts at zoom 18.
        aMap.setMinZoomLevel(13);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
    }

    /**
     * 更新地图的位置
     */
    private void changeCamera(CameraUpdate update) {
        // Moves the camera at once with no animation; aMap must already be set by
        // onActivityCreated.
        aMap.moveCamera(update);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // The top chip list scrolls horizontally.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRcList.setLayoutManager(linearLayoutManager);
        mChargingTopAdapter = new ChargingTopAdapter(R.layout.adapter_charging_top);
        mRcList.setAdapter(mChargingTopAdapter);
        mSelectData = new ArrayList<>();
        mSelectData.add("100km");
        // The initial chip matches the default mDistance of 100.
        mChargingTopAdapter.setNewInstance(mSelectData);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mChargingAdapter = new ChargingAdapter(R.layout.adapter_charging);
        mRcList2.setAdapter(mChargingAdapter);
        // The empty view shows when the adapter has no stations. The footer is added after the
        // list rows.
        mChargingAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_charging_empty, null));
        mChargingAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        // The first fetch runs before any location is known, so it uses the default city code and
        // 0.0 coordinates.
        getHttpData();

        LiveDataBus.get().with("gps_refresh", AMapLocation.class).observe(this, new Observer<AMapLocation>() {
            @Override
            public void onChanged(AMapLocation mLocation) {
                // Locations without a city name are ignored entirely: no label change, no fetch
                // and no camera move.
                if (TextUtils.isEmpty(mLocation.getCity())) return;
                mTvGps.setText(mLocation.getCity() + "  ");
                Constants.mLocation = mLocation;
                mLatitude = mLocation.getLatitude();
                mLongitude = mLocation.getLongitude();
                // The location's adCode replaces mCityCode for this and every later request.
                mCityCode = mLocation.getAdCode();
                getHttpData();
                // The camera moves to the new position at zoom 17, with tilt 30 and bearing 30.
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mLatitude, mLongitude), 17, 30, 30)));
            }
        });
    }

    @Override
    protected void initListener() {
        // A row tap opens the station details with the record's id.
        mChargingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mChargingAdapter.getItem(i).getId());
                goActivity(ChargingDetailsActivity.class, bundle);
            }
        });
        // A child view id must be registered before the adapter reports clicks on it to the child
        // listener.
        mChargingAdapter.addChildClickViewIds(R.id.tv_distance);
        mChargingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.tv_distance) {//去导航
                    ChargingDataBean.DataBean.RecordsBean item = mChargingAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    // Tapping the distance text opens MapActivity with the station's coordinates,
                    // map address and name for navigation.
                    bundle.putDouble("latitude", item.getLatitude());
                    bundle.putDouble("longitude", item.getLongitude());
                    bundle.putString("address", item.getMapAddress());
                    bundle.putString("stationName", item.getStationName());
                    goActivity(MapActivity.class, bundle);
                }
            }
        });
    }

    private void initFindView() {
        mTvGps = mLinearContent.findViewById(R.id.tv_gps);
        mRcList = mLinearContent.findViewById(R.id.rc_list);
        mTvScreen = mLinearContent.findViewById(R.id.tv_screen);
        mMapView = mLinearContent.findViewById(R.id.map);
        mRcList2 = mLinearContent.findViewById(R.id.rc_list2);
        mCoordinatorLayout = mLinearContent.findViewById(R.id.coordinatorLayout);
        mTvGps.setOnClickListener(this);
        mTvScreen.setOnClickListener(this);
        mLlLayout = mLinearContent.findViewById(R.id.ll_layout);

        mDesignBottomSheet = mLinearContent.findViewById(R.id.design_bottom_sheet);
        mImgScan = mLinearContent.findViewById(R.id.img_scan);
        mImgScan.setOnClickListener(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_charging;
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled only when Utils.isFastClick returns true; otherwise the click is
        // dropped.
        if (Utils.isFastClick()) {
            int i = view.getId();
            if (i == R.id.tv_gps) {//去选择城市
                goActivity(CitySelectActivity.class);
            } else if (i == R.id.tv_screen) {//筛选
                // The dialog is built anew on each open, since it is destroyed on dismiss. The
                // callback receives the chosen groups and distance.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ChargingScreenDialog(mActivity, mSelectDialogData, mDistance, new ChargingScreenDialog.onNextClickListener() {
                            @Override
                            public void onNextClickListener(List<ChargingSelectBean> mSelectDialogData, int mDistance) {
                                // A new filter always restarts at page 1, so the list is replaced
                                // rather than appended.
                                pageNum = 1;
                                ChargingFragment.this.mSelectDialogData = mSelectDialogData;
                                // Chips are rebuilt from scratch. With distance 50 and two checked
                                // options in group 0, they become "50km" plus those two names.
                                mSelectData.clear();
                                mSelectData.add(mDistance + "km");
                                ChargingFragment.this.mDistance = mDistance;
                                for (int i = 0; i < mSelectDialogData.size(); i++) {
                                    ArrayList<String> list = new ArrayList<>();
                                    ArrayList<ChargingSelectBean.ChargingSelectItemBean> chargingSelectItemBean = mSelectDialogData.get(i).getChargingSelectItemBean();
                                    for (int j = 0; j < chargingSelectItemBean.size(); j++) {
                                        if (chargingSelectItemBean.get(j).isCheckbox()) {
                                            mSelectData.add(chargingSelectItemBean.get(j).getName());
                                            list.add(chargingSelectItemBean.get(j).getValue());
                                        }
                                    }
                                    // Groups map by position to filters: 0 is deviceType, 1 is
                                    // mType, 2 is mParkType and 3 is freeType. Groups past index 3
                                    // add chip labels but set no filter.
                                    if (i == 0) {//充电枪类型
                                        deviceType = Utils.listChangeComma(list);
                                    } else if (i == 1) {//充电站
                                        mType = Utils.listChangeComma(list);
                                    } else if (i == 2) {//停车场
                                        mParkType = Utils.listChangeComma(list);
                                    } else if (i == 3) {//是否收费
                                        freeType = Utils.listChangeComma(list);
                                    }
                                }
                                mChargingTopAdapter.setList(mSelectData);
                                getHttpData();
                            }
                        })).show();
            } else if (i == R.id.img_scan) {
                // The scan icon always goes through a permission request. startScan is reached
                // from onRequestPermissionsResult.
                ChargingFragmentPermissionsDispatcher.proceedStartScanPermissionRequest(this);
            }
        }
    }

    /**
     * 获取充电点列表数据
     */
    private void getHttpData() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        // Parameters are joined in as they are, so an unset filter is sent as an empty value, such
        // as "deviceType=&".
        String query = "?deviceType=" + deviceType +
                "&parkType=" + mParkType +
                "&distance=" + mDistance +
                "&cityCode=" + mCityCode +
                "&latitude=" + mLatitude +
                "&pageSize=" + pageSize +
                "&freeType=" + freeType +
                "&type=" + mType +
                "&pageNum=" + pageNum +
                "&memberId=" + userId +
                "&longitude=" + mLongitude;
        // The loading indicator opened here is hidden in both the success and error callbacks.
        showLoading();
        ((GetRequest) EasyHttp.get(HttpUrl.queryStationList + query).
                timeStamp(true)).
                execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String json) {
                        hideLoading();
                        ChargingDataBean bean = JSONObject.parseObject(json, ChargingDataBean.class);
                        // A null data object inside a non-null bean is skipped before the records
                        // check.
                        if (bean != null && bean.getData() != null && bean.getData().getRecords() != null) {
                            List<ChargingDataBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                            // Page 1 replaces the adapter's list; later pages append to it.
                            if (pageNum == 1) {
                                mChargingAdapter.setList(records);
                            } else {
                                mChargingAdapter.addData(records);
                            }

                            if (aMap != null) {
                                // Markers are cleared and redrawn from all of the adapter's data,
                                // not just this response's records, so the map matches the full
                                // list.
                                aMap.clear();
                                for (int i = 0; i < mChargingAdapter.getData().size(); i++) {
                                    ChargingDataBean.DataBean.RecordsBean bean1 = mChargingAdapter.getData().get(i);
                                    aMap.addMarker(new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_chongdian))
                                            .position(new LatLng(bean1.getLatitude(), bean1.getLongitude())).draggable(true));
                                }

                            }

                        }
                    }

                    @Override
                    public void error(String msg) {
                        hideLoading();
                    }
                });
    }

    /**
     * 销毁地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 重新绘制加载地图
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /*******************************权限申请*****************************************/
    public void startScan() {
        goActivity(SecondActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so that a grant for the scan request code leads to startScan.
        ChargingFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }


}
