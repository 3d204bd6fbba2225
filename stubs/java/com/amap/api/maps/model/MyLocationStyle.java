// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle (the AMap map SDK is native and not used here).
package com.amap.api.maps.model;

/**
 * How the map would show the user's own position. The plain map draws no location layer, so the
 * style is only kept.
 */
public class MyLocationStyle {
    private int myLocationType;
    private long interval;
    private int strokeColor;
    private float strokeWidth;
    private int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
