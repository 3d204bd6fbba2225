package com.ixrovio.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.socks.library.KLog;

import java.util.List;

public class PackageUtil {

    /**
     * 是否安装了apk
     *
     * @param packageName 包名
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // Scans the full installed-package list and compares exact package names. A null
        // packageName always returns false.
        List<PackageInfo> info = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < info.size(); i++) {
            if (info.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到百度地图
     *
     * @param latitude    起点纬度
     * @param longitude   起点经度
     * @param address     终点地址
     */
    public static void navigateToBaiduMap(Context context, double latitude, double longitude, String address) {
        try {
            // The Baidu URI declares coor=bd09ll, so the start point is converted first. The
            // destination goes in only as the URL-encoded address text.
            LatLng lat = qqMapTransBMap(new LatLng(latitude, longitude));
            Uri uri = Uri.parse("baidumap://map/direction?origin=latlng:" + lat.latitude + "," + lat.longitude + "|name:我的位置&destination=" + "" + Uri.encode(address) + "&mode=driving&coor=bd09ll");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.baidu.BaiduMap");
            // A missing app makes startActivity throw, and the catch turns that into the "not
            // installed" toast.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到高德地图
     *
     * @param latitude    终点纬度
     * @param longitude   终点经度
     * @param address     终点地址
     */
    public static void navigateToAmap(Context context, double latitude, double longitude, String address) {
        try {
            // The destination is passed as unconverted lat/lon plus the URL-encoded address; dev=0
            // and t=0 are part of the query string. The origin is left for the map app to fill in.
            String uri = "androidamap://route/plan?sourceApplication=appname&dname=" + "" + Uri.encode(address) + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0";
            KLog.d(uri);
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts a coordinate from the Tencent/Amap system (GCJ-02) to Baidu BD-09. xPi is
     * π·3000/180. It adds a small radial and angular perturbation, then the fixed offsets 0.0065
     * to longitude and 0.006 to latitude.
     */
    public static LatLng qqMapTransBMap(LatLng sourceLatLng) {
        // PI * 3000 / 180
        double xPi = 52.35987755982988;
        double x = sourceLatLng.longitude, y = sourceLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLon);
    }
}
