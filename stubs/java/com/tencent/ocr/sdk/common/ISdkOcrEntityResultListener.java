// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

/**
 * Hears the outcome of one recognition.
 */
public interface ISdkOcrEntityResultListener<T> {
    void onProcessSucceed(T result, OcrProcessResult ocrProcessResult);

    void onProcessFailed(String requestId, String errorCode, OcrProcessResult ocrProcessResult);
}
