/*
 * Stand-in for RxEasyHttp's SimpleCallBack (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers.
 */
package com.zhouyou.http.callback;

/**
 * A CallBack that needs only onError and onSuccess.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
