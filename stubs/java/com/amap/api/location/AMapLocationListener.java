// Stand-in for AMap's com.amap.api.location.AMapLocationListener (AMap location needs its device and servers; not used here).
package com.amap.api.location;

/**
 * Receives each location report of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
