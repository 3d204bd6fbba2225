/*
 * Shows one charging station on an AMap map. The station's coordinates, address and name arrive as
 * intent extras and are read into fields during view setup. onCreate then uses them to centre the
 * camera and place a single marker. The embedded MapView runs by having each activity lifecycle
 * callback forwarded to it. Tapping the GPS icon opens a bottom list of two map apps and hands the
 * same coordinates and address to the chosen one for navigation.
 */
package com.ixrovio.shop.ui.charging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.ui.dialog.ButtonListDialog;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.PackageUtil;
import com.ixrovio.shop.utils.TabEntity;

import java.util.ArrayList;

public class MapActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    private ImageView mImgGps;
    private TextView mTvMapAddress;
    private TextView mTvStationName;

    private AMap aMap;
    /**
     * Default title; initView replaces it only when the intent carries a non-empty "title" extra,
     * and getActivityTitle returns whatever value this holds.
     */
    private String mTitle = "站点位置";//标题
    private double mLatitude;  //纬度
    private double longitude; //经度
    private String address;  //地址
    private String stationName;  //站名
    private CommonTabLayout mCommonTabLayout;
    private ArrayList<CustomTabEntity> mCustomTabEntities;
    private MapView mMapview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapview is assigned in initFindView, so this relies on initView having already run
        // within super.onCreate; the saved state lets the MapView restore itself.
        mMapview.onCreate(savedInstanceState);
        // Map setup runs only while aMap is unset. Zoom 20, tilt 30 and bearing 30 put the camera
        // close over the station; missing coordinate extras default to 0, which places camera and
        // marker at latitude 0, longitude 0.
        if (aMap == null) {
            aMap = mMapview.getMap();
            LatLng latLng = new LatLng(mLatitude, longitude);
            CameraPosition cameraPosition = new CameraPosition(latLng, 20, 30, 30);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            changeCamera(cameraUpdate);
            // Clearing first leaves the station marker as the only overlay.
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_chongdian)));
        }
    }

    @Override
    protected void initView() {
        initFindView();
        mCustomTabEntities = new ArrayList<>();
        mCustomTabEntities.add(new TabEntity("驾车"));
        mCustomTabEntities.add(new TabEntity("步行"));
        mCommonTabLayout.setTabData(mCustomTabEntities);
        // These fields must be filled before onCreate builds the LatLng from them.
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        address = getIntent().getStringExtra("address");
        stationName = getIntent().getStringExtra("stationName");
        mTvMapAddress.setText(address);
        mTvStationName.setText(stationName);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }
    }

    private void initFindView() {
        mMapview = findViewById(R.id.mapview);
        mCommonTabLayout = findViewById(R.id.commonTabLayout);
        mImgGps = findViewById(R.id.img_gps);
        mImgGps.setOnClickListener(this);
        mTvStationName = findViewById(R.id.tv_stationName);
        mTvMapAddress = findViewById(R.id.tv_mapAddress);
    }

    /**
     * AMap's MapView needs the activity's lifecycle; onResume, onPause, onSaveInstanceState and
     * onDestroy each forward to it after the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * 更新地图状态显示面板
     */
    private void changeCamera(CameraUpdate update) {
        // Jumps to the new position at once, without animation.
        aMap.moveCamera(update);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_gps:
                //打开GPS导航
                ArrayList<String> list = new ArrayList<>();
                list.add("百度地图");
                list.add("高德地图");
                DialogUtils.getInstance().showBottomList(mActivity, list, "选择地图", new ButtonListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // Positions follow the list order above: 0 is the Baidu entry, and any
                        // other position, here 1, goes to AMap, so reordering the list means
                        // changing this test.
                        if (position == 0) {
                            PackageUtil.navigateToBaiduMap(mActivity, mLatitude, longitude, address);
                        } else {
                            PackageUtil.navigateToAmap(mActivity, mLatitude, longitude, address);
                        }
                    }
                });
                break;
        }

    }
}
