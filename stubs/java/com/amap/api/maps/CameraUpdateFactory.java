// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (the AMap map SDK is native and not used here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Makes camera changes for AMap.moveCamera.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, 0);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
