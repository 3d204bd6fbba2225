/*
 * Stand-in for RxEasyHttp's CallBack (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Result of a request, all on the main thread: onStart when it is executed, then onSuccess or
 * onError, then onCompleted.
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
