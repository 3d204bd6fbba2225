// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeResult (AMap search needs AMap's servers; not used here).
package com.amap.api.services.geocoder;

/**
 * The answer to a reverse geocode query. The app never asks one, so the stand-in never makes one;
 * the type exists for GeocodeSearch.OnGeocodeSearchListener.
 */
public class RegeocodeResult {
}
