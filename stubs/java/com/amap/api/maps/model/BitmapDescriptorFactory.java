// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptorFactory (the AMap map SDK is native and not used here).
package com.amap.api.maps.model;

/**
 * Makes marker icons.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
