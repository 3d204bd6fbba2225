// Stand-in for AMap's com.amap.api.maps.UiSettings (the AMap map SDK is native and not used here).
package com.amap.api.maps;

/**
 * Which map controls are shown. The plain map draws no controls, so the choices are only kept.
 */
public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
