/*
 * Stand-in for RxEasyHttp's UIProgressResponseCallBack (com.zhouyou:rxeasyhttp, not served by any
 * registry). Own code, written from the project's callers.
 */
package com.zhouyou.http.body;

import android.os.Handler;
import android.os.Looper;

/**
 * Upload progress delivered on the main thread.
 */
public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIResponseProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
