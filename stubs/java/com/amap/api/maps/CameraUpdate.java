// Stand-in for AMap's com.amap.api.maps.CameraUpdate (the AMap map SDK is native and not used here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A change of the map camera: either a whole new position or a new zoom level.
 */
public class CameraUpdate {
    private final CameraPosition position;
    private final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    /**
     * The camera position after this change is applied to the current one.
     */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
