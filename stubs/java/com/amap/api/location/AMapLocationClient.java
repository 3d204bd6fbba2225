// Stand-in for AMap's com.amap.api.location.AMapLocationClient (AMap location needs its device and servers; not used here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the fix given by the system property {@code amap.location} to its listener on the main
 * thread, once after startLocation or, unless the option asks for one fix, again every interval
 * until stopLocation. The property is read at each report and has the form
 * {@code lat,lng[,city[,adCode[,province[,district[,address]]]]]}
 * (e.g. {@code 22.543096,114.057865,深圳市,440300,广东省,福田区,福中三路}; the address may hold commas).
 * When it is not set or not valid the report carries no coordinates, error code 12
 * (ERROR_CODE_FAILURE_LOCATION_PERMISSION) and the reason in getErrorInfo().
 */
public class AMapLocationClient {
    private static final String PROPERTY = "amap.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = readFix(mOption.isNeedAddress());
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, Math.max(1, mOption.getInterval()));
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation readFix(boolean needAddress) {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return failure("no location fix: system property " + PROPERTY + " is not set");
        }
        String[] parts = value.split(",", 7);
        if (parts.length < 2) {
            return failure("no location fix: " + PROPERTY + " has no \"lat,lng\": " + value);
        }
        AMapLocation location = new AMapLocation("gps");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return failure("no location fix: " + PROPERTY + " has no \"lat,lng\": " + value);
        }
        location.setTime(System.currentTimeMillis());
        if (needAddress) {
            location.setCity(part(parts, 2));
            location.setAdCode(part(parts, 3));
            location.setProvince(part(parts, 4));
            location.setDistrict(part(parts, 5));
            location.setAddress(part(parts, 6));
        }
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }

    private static AMapLocation failure(String reason) {
        AMapLocation location = new AMapLocation("lbs");
        // Unlike AMap, where code 12 means the location permission is missing, this stub also
        // gives it when the property is unset or unreadable.
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        location.setErrorInfo(reason);
        return location;
    }
}
