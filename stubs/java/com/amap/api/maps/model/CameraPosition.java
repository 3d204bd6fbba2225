// Stand-in for AMap's com.amap.api.maps.model.CameraPosition (the AMap map SDK is native and not used here).
package com.amap.api.maps.model;

/**
 * Where the map camera looks: centre, zoom level, tilt and bearing.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
