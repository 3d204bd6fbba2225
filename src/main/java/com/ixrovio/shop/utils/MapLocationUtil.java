/*
 * Wraps an AMap location client that is created and given continuous, high-accuracy options when
 * the object is built, then passes location fixes to a caller's listener. getLocalPoint sets a
 * listener that forwards each AMapLocation to a MyLocationListener and starts the client.
 * restartLocation stops the client and applies a fresh default option. destroyLocation releases
 * the client and nulls both fields, after which getLocalPoint and restartLocation return without
 * effect. The client and option fields are the shared state, and locationOption is applied again
 * on every start.
 */
package com.ixrovio.shop.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixrovio.shop.MyApplication;

/**
 * 高德地图获取地址
 *
 */
public class MapLocationUtil {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * If creating the client throws, the exception is only printed and locationClient stays null,
     * so later calls do nothing; startLocation and stopLocation only print the
     * NullPointerException they catch.
     */
    public MapLocationUtil() {
        try {
            //初始化定位
            locationClient = new AMapLocationClient(MyApplication.getContext());
            // 获取默认定位参数
            locationOption = getDefaultOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly if the constructor failed or destroyLocation already ran. A null
     * locationListener still starts location, but each fix is then ignored.
     */
    public void getLocalPoint(MyLocationListener locationListener) {
        if (locationClient == null) {
            return;
        }
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (locationListener != null) {
                    locationListener.myLocation(aMapLocation);
                }
            }
        });
        // The options set setOnceLocation(false) with a 1000 ms interval, so the callback keeps
        // firing about once a second until stopLocation or destroyLocation.
        startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Each call builds a new option object, so restartLocation drops any changes made to the
        // previous one.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(1000);//设置连续定位间隔为1秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为连续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is called on the class, not on mOption, so it is not tied to this
        // one option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        try {
            // The stored option is applied again before each start.
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重新开启定位
     */
    public void restartLocation() {
        // A missing client is checked here rather than caught, and exceptions thrown by the client
        // calls are not caught.
        if (locationClient != null) {
            locationClient.stopLocation();
            //重新设置定位参数
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 关闭定位
     */
    public void stopLocation() {
        try {
            locationClient.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // After the fields are nulled, a new MapLocationUtil is needed to get locations again.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Callback that receives each location fix forwarded by getLocalPoint.
     */
    public interface MyLocationListener {
        void myLocation(AMapLocation aMapLocation);
    }
}
