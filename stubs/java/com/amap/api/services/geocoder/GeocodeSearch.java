// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (AMap search needs AMap's servers; not used here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Geocodes place names from a table instead of AMap's servers. The system property
 * {@code amap.geocode} names a UTF-8 properties file with one place a line:
 * {@code name=lat,lng,province,city,adcode}, e.g. {@code 深圳市=22.543096,114.057865,广东省,深圳市,440300}.
 * The table is read when the search is made; an unreadable file or a bad line throws AMapException.
 * A query matches the lines whose name equals its trimmed name (and, when the query names a city,
 * whose city or adcode equals it). The listener hears the matches on the main thread with code
 * 1000; without the property, or with no match, it hears an empty list.
 */
public class GeocodeSearch {
    private static final String PROPERTY = "amap.geocode";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, GeocodeAddress> mTable = new HashMap<>();
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        Properties lines = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path.trim()), StandardCharsets.UTF_8)) {
            lines.load(reader);
        } catch (IOException e) {
            throw new AMapException("geocode table " + path + " unreadable: " + e.getMessage());
        }
        for (String name : lines.stringPropertyNames()) {
            mTable.put(name.trim(), toAddress(name.trim(), lines.getProperty(name)));
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult(query, search(query));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // Code 1000 even for no match; AMap passes its error codes here.
                    mListener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private List<GeocodeAddress> search(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        String city = query.getCity() == null ? "" : query.getCity().trim();
        // Only the whole trimmed name matches, so at most one address comes back; AMap's servers
        // also resolve names that differ from a stored one.
        GeocodeAddress address = mTable.get(name);
        if (address != null && (city.isEmpty() || city.equals(address.getCity()) || city.equals(address.getAdcode()))) {
            found.add(address);
        }
        return found;
    }

    private static GeocodeAddress toAddress(String name, String line) throws AMapException {
        String[] parts = line.split(",", -1);
        if (parts.length != 5) {
            throw new AMapException("geocode table line \"" + name + "\" is not lat,lng,province,city,adcode");
        }
        try {
            LatLonPoint point = new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            return new GeocodeAddress(name, parts[2].trim(), parts[3].trim(), parts[4].trim(), point);
        } catch (NumberFormatException e) {
            throw new AMapException("geocode table line \"" + name + "\" has no numeric lat,lng");
        }
    }

    /**
     * Hears the answers of a GeocodeSearch.
     */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }
}
