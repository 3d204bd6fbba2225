/*
 * Stand-in for RxEasyHttp's ProgressResponseCallBack (com.zhouyou:rxeasyhttp, not served by any
 * registry). Own code, written from the project's callers.
 */
package com.zhouyou.http.body;

/**
 * Upload progress of a file parameter, reported on the thread that writes the request.
 */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
