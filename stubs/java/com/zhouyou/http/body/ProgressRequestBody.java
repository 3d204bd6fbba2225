/*
 * Part of the stand-in for RxEasyHttp (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code.
 */
package com.zhouyou.http.body;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The bytes of a file as a request body, reporting each written chunk to a progress callback.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int CHUNK = 8192;

    private final File mFile;
    private final MediaType mMediaType;
    private final ProgressResponseCallBack mCallBack;

    public ProgressRequestBody(File file, MediaType mediaType, ProgressResponseCallBack callBack) {
        mFile = file;
        mMediaType = mediaType;
        mCallBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(mFile)) {
            long read;
            while ((read = source.read(sink.buffer(), CHUNK)) != -1) {
                sink.flush();
                written += read;
                if (mCallBack != null) {
                    mCallBack.onResponseProgress(written, total, written == total);
                }
            }
        }
    }
}
