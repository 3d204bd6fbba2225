// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.common.OcrSDKKit (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tencent.ocr.sdk.entity.OcrProcessResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * Answers recognitions from a file instead of the camera and Tencent's servers. The system
 * property {@code ocr.result} names a UTF-8 JSON file; fastjson reads from it both the result
 * entity (e.g. {@code {"VehicleFrontInfo":{"PlateNo":"...",...},"VehicleBackInfo":{...}}}) and the
 * process result ({@code "RequestId"}, and {@code "ImageBase64Str"}: the card photo, base64).
 * The listener hears onProcessSucceed on the main thread. Without the property, or with a file
 * that can't be read or parsed, it hears onProcessFailed with error code {@code OcrSdk.NoResult}
 * and a fresh request id.
 */
public class OcrSDKKit {
    private static final String PROPERTY = "ocr.result";
    private static final String NO_RESULT = "OcrSdk.NoResult";
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OcrSDKKit() {
    }

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    /**
     * activity, ocrType and configUi are ignored here, unlike the Tencent SDK, which opens its
     * capture screen for the given card side and sends the photo to Tencent's servers.
     */
    public <T> void startProcessOcrResultEntity(Activity activity, OcrType ocrType, CustomConfigUi configUi,
                                                final Class<T> resultClass, final ISdkOcrEntityResultListener<T> listener) {
        String path = System.getProperty(PROPERTY);
        T result = null;
        OcrProcessResult process = new OcrProcessResult();
        if (path != null && !path.trim().isEmpty()) {
            try {
                String json = new String(Files.readAllBytes(Paths.get(path.trim())), StandardCharsets.UTF_8);
                result = JSON.parseObject(json, resultClass);
                process = JSON.parseObject(json, OcrProcessResult.class);
            } catch (IOException | RuntimeException e) {
                // unreadable or not JSON: reported as a failure below
                result = null;
                process = new OcrProcessResult();
            }
        }
        if (process == null) {
            process = new OcrProcessResult();
        }
        if (process.getRequestId() == null) {
            process.setRequestId(UUID.randomUUID().toString());
        }
        final T entity = result;
        final OcrProcessResult processResult = process;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    listener.onProcessSucceed(entity, processResult);
                } else {
                    listener.onProcessFailed(processResult.getRequestId(), NO_RESULT, processResult);
                }
            }
        });
    }
}
