// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.entity.OcrProcessResult (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.entity;

/**
 * The process part of a recognition: its request id and the card photo as base64.
 */
public class OcrProcessResult {
    private String requestId;
    private String imageBase64Str;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getImageBase64Str() {
        return imageBase64Str;
    }

    public void setImageBase64Str(String imageBase64Str) {
        this.imageBase64Str = imageBase64Str;
    }
}
