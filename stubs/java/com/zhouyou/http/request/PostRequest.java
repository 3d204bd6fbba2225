/*
 * Stand-in for RxEasyHttp's PostRequest (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers.
 */
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressRequestBody;
import com.zhouyou.http.body.ProgressResponseCallBack;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST. Its body is, in this order of precedence: the upString text (params then go in the
 * query string); a multipart form when a file was added (params as text parts); else a url-encoded
 * form of the params.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private final List<FilePart> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Adds a file part named key, uploaded as fileName; its type is guessed from the name
     * (application/octet-stream if unknown). The callback sees the bytes as they are written.
     */
    public PostRequest params(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        files.add(new FilePart(key, file, fileName, callBack));
        return this;
    }

    @Override
    protected Request buildRequest() {
        Map<String, String> all = allParams();
        Request.Builder builder = new Request.Builder();
        if (string != null) {
            return builder.url(urlWithQuery(all)).post(stringBody()).build();
        }
        builder.url(urlWithQuery(Collections.<String, String>emptyMap()));
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : all.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FilePart part : files) {
                String type = URLConnection.guessContentTypeFromName(part.fileName);
                MediaType mediaType = MediaType.get(type == null ? "application/octet-stream" : type);
                RequestBody body = new ProgressRequestBody(part.file, mediaType, part.callBack);
                multipart.addFormDataPart(part.key, part.fileName, body);
            }
            return builder.post(multipart.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return builder.post(form.build()).build();
    }

    private static class FilePart {
        final String key;
        final File file;
        final String fileName;
        final ProgressResponseCallBack callBack;

        FilePart(String key, File file, String fileName, ProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }
}
