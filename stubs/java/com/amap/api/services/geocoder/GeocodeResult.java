// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (AMap search needs AMap's servers; not used here).
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * The answer to a geocode query: the places found, possibly none.
 */
public class GeocodeResult {
    private final GeocodeQuery geocodeQuery;
    private final List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery geocodeQuery, List<GeocodeAddress> geocodeAddressList) {
        this.geocodeQuery = geocodeQuery;
        this.geocodeAddressList = geocodeAddressList;
    }

    public GeocodeQuery getGeocodeQuery() {
        return geocodeQuery;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
