// Stand-in for AMap's com.amap.api.services.core.AMapException (AMap search needs AMap's servers; not used here).
package com.amap.api.services.core;

/**
 * A failure of the AMap search client, with its error code. Code 1000 means success.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
