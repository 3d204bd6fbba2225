/*
 * Stand-in for RxEasyHttp's GetRequest (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers.
 */
package com.zhouyou.http.request;

import okhttp3.Request;

/**
 * A GET; its parameters go in the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(urlWithQuery(allParams())).get().build();
    }
}
