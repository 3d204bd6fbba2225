// Stand-in for AMap's com.amap.api.maps.AMap (the AMap map SDK is native and not used here).
package com.amap.api.maps;

import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller of one MapView. It keeps the camera and the markers, and the view draws
 * them; screen points and coordinates are related by the Web Mercator projection of a map whose
 * world is 256 * 2^zoom pixels wide (tilt and bearing are kept but not drawn).
 */
public class AMap {
    private static final float MAX_ZOOM = 20;

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private float mMinZoom = 3;
    private boolean mTrafficEnabled;
    private boolean mMyLocationEnabled;
    private MyLocationStyle mMyLocationStyle;
    private OnMapClickListener mOnMapClickListener;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.applyTo(mCamera);
        mCamera = new CameraPosition(next.target, clampZoom(next.zoom), next.tilt, next.bearing);
        mMapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void setMinZoomLevel(float zoom) {
        mMinZoom = Math.min(zoom, MAX_ZOOM);
        mCamera = new CameraPosition(mCamera.target, clampZoom(mCamera.zoom), mCamera.tilt, mCamera.bearing);
        mMapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    /**
     * The markers now on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        // Unlike AMap, whose list holds only the markers inside the visible area, this stub
        // returns every added marker, including those off screen.
        return new ArrayList<>(mMarkers);
    }

    public void clear() {
        mMarkers.clear();
        mMapView.invalidate();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Kept only: the plain map draws no traffic layer.
     */
    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    /**
     * Kept only: the plain map draws no location layer (the app reads its fix from
     * AMapLocationClient).
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    void performMapClick(LatLng latLng) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(latLng);
        }
    }

    private float clampZoom(float zoom) {
        return Math.max(mMinZoom, Math.min(MAX_ZOOM, zoom));
    }

    private double worldSize() {
        return 256 * Math.pow(2, mCamera.zoom);
    }

    private static double mercatorX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double mercatorY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    /**
     * The point of a view of the given size where the coordinate lies.
     */
    PointF toScreenLocation(LatLng latLng, int width, int height) {
        double size = worldSize();
        double dx = mercatorX(latLng.longitude, size) - mercatorX(mCamera.target.longitude, size);
        double dy = mercatorY(latLng.latitude, size) - mercatorY(mCamera.target.latitude, size);
        return new PointF((float) (width / 2.0 + dx), (float) (height / 2.0 + dy));
    }

    /**
     * The coordinate under a point of a view of the given size.
     */
    LatLng fromScreenLocation(float x, float y, int width, int height) {
        double size = worldSize();
        double worldX = mercatorX(mCamera.target.longitude, size) + (x - width / 2.0);
        double worldY = mercatorY(mCamera.target.latitude, size) + (y - height / 2.0);
        double longitude = worldX / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * worldY / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /**
     * Called with the coordinate the user tapped.
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
