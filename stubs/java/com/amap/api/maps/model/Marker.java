// Stand-in for AMap's com.amap.api.maps.model.Marker (the AMap map SDK is native and not used here).
package com.amap.api.maps.model;

/**
 * A marker placed on the map, as its options gave it.
 */
public class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
