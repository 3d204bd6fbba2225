/*
 * Stand-in for RxEasyHttp's DeleteRequest (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers.
 */
package com.zhouyou.http.request;

import okhttp3.Request;

/**
 * A DELETE; its parameters go in the query string, an upString text in the body.
 */
public class DeleteRequest extends BaseRequest<DeleteRequest> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(urlWithQuery(allParams())).delete(stringBody()).build();
    }
}
