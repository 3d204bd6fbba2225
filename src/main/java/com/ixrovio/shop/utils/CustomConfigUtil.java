package com.ixrovio.shop.utils;

import com.tencent.ocr.sdk.common.CustomConfigUi;

/**
 * Holds the look of the OCR SDK's capture screen used by the recognition calls.
 */
public class CustomConfigUtil {
    private static CustomConfigUtil sInstance;

    /**
     * There is one object for the whole app, so a change made by one caller is seen by every later
     * recognition call.
     */
    private final CustomConfigUi mSwitchConfig = new CustomConfigUi();

    private CustomConfigUtil() {
    }

    /**
     * The lock keeps two threads from each creating an instance.
     */
    public static synchronized CustomConfigUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CustomConfigUtil();
        }
        return sInstance;
    }

    /**
     * The capture-screen configuration passed to OcrSDKKit.
     */
    public CustomConfigUi getSwitchConfig() {
        return mSwitchConfig;
    }
}
