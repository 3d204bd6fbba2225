// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (the AMap map SDK is native and not used here).
package com.amap.api.maps.model;

/**
 * A marker icon, kept as the drawable resource it was made from. The plain map draws markers as
 * dots, so the icon is not painted.
 */
public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
