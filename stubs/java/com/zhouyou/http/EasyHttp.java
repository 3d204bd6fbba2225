/*
 * Stand-in for RxEasyHttp's EasyHttp (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers; requests go through the served OkHttp 3.
 */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP layer: the global settings (base URL, interceptors, timeouts in
 * milliseconds) and the static request factories. A relative request URL is resolved against the
 * base URL; an absolute http(s) URL is used as it is.
 */
public class EasyHttp {
    private static final long DEFAULT_TIMEOUT = 60 * 1000;

    private static volatile EasyHttp sInstance;
    private static Application sContext;

    private String mBaseUrl = "";
    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private long mReadTimeOut = DEFAULT_TIMEOUT;
    private long mWriteTimeOut = DEFAULT_TIMEOUT;
    private long mConnectTimeout = DEFAULT_TIMEOUT;
    private OkHttpClient mClient;

    private EasyHttp() {
    }

    public static EasyHttp getInstance() {
        if (sInstance == null) {
            synchronized (EasyHttp.class) {
                if (sInstance == null) {
                    sInstance = new EasyHttp();
                }
            }
        }
        return sInstance;
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Application getContext() {
        return sContext;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public synchronized EasyHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public synchronized String getBaseUrl() {
        return mBaseUrl;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
        mClient = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        mReadTimeOut = millis;
        mClient = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        mWriteTimeOut = millis;
        mClient = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        mConnectTimeout = millis;
        mClient = null;
        return this;
    }

    /**
     * The shared client built from the current settings.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
            mClient = builder.build();
        }
        return mClient;
    }

    /**
     * Resolves a request URL: absolute http(s) URLs as they are, others against the base URL.
     *
     * @throws IllegalArgumentException when the result is not a valid http(s) URL
     */
    public HttpUrl resolve(String url) {
        HttpUrl absolute = url == null ? null : HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = HttpUrl.parse(getBaseUrl());
        HttpUrl resolved = base == null ? null : base.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("cannot resolve url \"" + url + "\" against base url \"" + getBaseUrl() + "\"");
        }
        return resolved;
    }
}
