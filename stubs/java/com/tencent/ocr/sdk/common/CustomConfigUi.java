// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.common.CustomConfigUi (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.common;

/**
 * The look of the SDK's capture screen. The stand-in shows no capture screen, so it holds nothing.
 */
public class CustomConfigUi {
}
