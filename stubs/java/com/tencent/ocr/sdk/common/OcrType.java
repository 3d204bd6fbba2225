// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.common.OcrType (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.common;

/**
 * Which card side to recognise.
 */
public enum OcrType {
    /**
     * Only the two vehicle licence sides are listed, unlike the SDK's enum, which also lists other
     * card types.
     */
    VehicleLicenseOCR_FRONT,
    VehicleLicenseOCR_BACK
}
