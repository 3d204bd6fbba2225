// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeQuery (AMap search needs AMap's servers; not used here).
package com.amap.api.services.geocoder;

/**
 * A request to find a place by name, optionally within a city (name or adcode; "" for anywhere).
 */
public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
