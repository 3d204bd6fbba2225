/*
 * Stand-in for RxEasyHttp's request base class (com.zhouyou:rxeasyhttp, not served by any
 * registry). Own code, written from the project's callers; sends real HTTP through OkHttp 3.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request being set up: its parameters, an optional raw string body and per-request timeouts
 * (milliseconds). execute() sends it on OkHttp's threads and reports the answer body on the main
 * thread. Subclasses decide where the parameters go.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * Name of the parameter that timeStamp(true) adds, with System.currentTimeMillis() as value.
     */
    public static final String TIMESTAMP_KEY = "timeStamp";
    static final String DEFAULT_STRING_TYPE = "application/json; charset=utf-8";

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected boolean timeStamp;
    protected boolean accessToken;
    protected String string;
    protected MediaType stringType;
    private long readTimeOut;
    private long writeTimeOut;
    private long connectTimeout;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    /**
     * Kept as a flag only: the app's own HeaderInterceptor adds the Authorization header to every
     * request, so nothing more is needed for a token.
     */
    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    /**
     * Sends the string as the request body, typed application/json; charset=utf-8. Any params then
     * go in the query string.
     */
    public R upString(String string) {
        return upString(string, DEFAULT_STRING_TYPE);
    }

    public R upString(String string, String mediaType) {
        this.string = string;
        this.stringType = MediaType.get(mediaType);
        return (R) this;
    }

    public R readTimeOut(long millis) {
        this.readTimeOut = millis;
        return (R) this;
    }

    public R writeTimeOut(long millis) {
        this.writeTimeOut = millis;
        return (R) this;
    }

    public R connectTimeout(long millis) {
        this.connectTimeout = millis;
        return (R) this;
    }

    /**
     * The parameters to send, with the time stamp when asked for. A parameter set to null is left
     * out.
     */
    protected Map<String, String> allParams() {
        Map<String, String> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        if (timeStamp) {
            all.put(TIMESTAMP_KEY, String.valueOf(System.currentTimeMillis()));
        }
        return all;
    }

    /**
     * The resolved URL with the given parameters appended to its query.
     */
    protected HttpUrl urlWithQuery(Map<String, String> query) {
        HttpUrl.Builder builder = EasyHttp.getInstance().resolve(url).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * The raw string body set by upString, or null.
     */
    protected RequestBody stringBody() {
        return string == null ? null : RequestBody.create(stringType, string);
    }

    protected abstract Request buildRequest();

    private OkHttpClient client() {
        OkHttpClient client = EasyHttp.getInstance().getOkHttpClient();
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connectTimeout <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * Sends the request off the main thread. A 2xx answer arrives as onSuccess(body text); any
     * other status as onError with that status as code; a failure to send or read as onError with
     * ApiException.NETWORK_ERROR. onCompleted follows either.
     */
    public void execute(final CallBack<String> callBack) {
        callBack.onStart();
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliverError(callBack, new ApiException(ApiException.REQUEST_ERROR, e.getMessage(), e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(ApiException.NETWORK_ERROR, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException(response.code(),
                                "HTTP " + response.code() + " " + response.message(), null));
                        return;
                    }
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                            callBack.onCompleted();
                        }
                    });
                } catch (IOException e) {
                    deliverError(callBack, new ApiException(ApiException.NETWORK_ERROR, e.getMessage(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final CallBack<String> callBack, final ApiException e) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
                callBack.onCompleted();
            }
        });
    }
}
