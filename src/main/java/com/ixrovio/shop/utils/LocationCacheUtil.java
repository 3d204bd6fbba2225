/*
 * Saves the last location fix to private shared preferences and rebuilds a location object from
 * them later. cacheLocation writes five keys and getCachedLocation reads them back with defaults,
 * so both methods rely on the same file name and key constants.
 */
package com.ixrovio.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;

/***
 * 定位缓存工具类
 */
public class LocationCacheUtil {
    /**
     * Reads and writes must use this same file name, or the read side finds only defaults.
     */
    private static final String PREFS_NAME = "LocationPrefs";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_CITY_CODE = "cityCode";
    private static final String KEY_CITY = "city";
    private static final String KEY_PROVIDER = "provider";

    public static void cacheLocation(Context context, AMapLocation aMapLocation) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null location leaves the stored values untouched, so the previous fix stays cached.
        if (aMapLocation != null) {
            // Coordinates are narrowed from double to float, which keeps only about seven
            // significant digits, so a longitude with three integer digits keeps about four
            // decimal places.
            editor.putFloat(KEY_LONGITUDE, (float) aMapLocation.getLongitude());
            editor.putFloat(KEY_LATITUDE, (float) aMapLocation.getLatitude());
            editor.putString(KEY_CITY_CODE, aMapLocation.getAdCode());
            editor.putString(KEY_CITY, aMapLocation.getCity());
            editor.putString(KEY_PROVIDER, aMapLocation.getProvider());
            // apply commits in memory at once and writes to disk in the background, so a read
            // right after this call already sees the new values.
            editor.apply();
        }
    }

    public static AMapLocation getCachedLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Before anything has been cached, both coordinates default to 0, so the result is a
        // non-null location at 0,0 with empty strings.
        float longitude = preferences.getFloat(KEY_LONGITUDE, 0f);
        float latitude = preferences.getFloat(KEY_LATITUDE, 0f);
        String cityCode = preferences.getString(KEY_CITY_CODE, "");
        String city = preferences.getString(KEY_CITY, "");
        String provider = preferences.getString(KEY_PROVIDER, "");

        // The provider is restored through the constructor, while coordinates, ad code and city
        // are set afterwards.
        AMapLocation location = new AMapLocation(provider);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setAdCode(cityCode);
        location.setCity(city);
        return location;
    }
}
