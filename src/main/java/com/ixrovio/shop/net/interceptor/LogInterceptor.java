/*
 * Logs an HTTP exchange as one text block after the response has arrived: method and URL, request
 * headers minus a small ignore set with the Authorization value masked, request parameters,
 * response body and elapsed time. Bodies are read only when their content type looks like text or
 * JSON, and multipart requests are logged part by part. The response is read through a peek copy,
 * so the body the caller receives is still unread. Any failure while building the log is swallowed
 * and the response is returned unchanged.
 */
package com.ixrovio.shop.net.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.ixrovio.publictool.utils.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    public static String TAG = "httpLog";
    /**
     * Header names skipped in the log. Only the keys matter, and the lookup is case-sensitive, so
     * a header sent as "host" would still be printed.
     */
    private static HashMap<String, String> headerIgnoreMap = new HashMap<String, String>();

    static {
        headerIgnoreMap.put("Host", "");
        headerIgnoreMap.put("Connection", "");
        headerIgnoreMap.put("Accept-Encoding", "");
    }

    /**
     * A media type counts as readable when its lowercased string contains "text" or
     * "application/json": "text/html; charset=utf-8" passes, while "image/png" and null fail.
     */
    private boolean isPlainText(MediaType mediaType) {
        if (mediaType == null) return false;
        String type = null;
        type = mediaType.toString();
        if (!TextUtils.isEmpty(type)) {
            type = type.toLowerCase();
            if (type.contains("text") || type.contains("application/json"))
                return true;
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // The timing wraps only chain.proceed, so the cost covers the network call and any
        // interceptors further down the chain, measured in milliseconds since boot.
        long startNs = SystemClock.elapsedRealtime();
        Response response = chain.proceed(chain.request());
        long costTime = SystemClock.elapsedRealtime() - startNs;
        try {
            String url = request.url().toString();

            StringBuilder msg = new StringBuilder();
            msg.append("\n");
            msg.append("----------Request Start----------" + "\n");
            msg.append(request.method() + "  url=" + url + "\n");
            Headers headers = request.headers();
            if (headers != null) {
                int len = headers.size();
                for (int i = 0; i < len; ++i) {
                    String name = headers.name(i);
                    if (!headerIgnoreMap.containsKey(name)) {
                        // the auth token is not written to the log
                        String value = "Authorization".equalsIgnoreCase(name) ? "***" : headers.value(i);
                        msg.append(name + ": " + value + "\n");
                    }
                }
            }
            String strPost = "";
            // A GET has no body, so this yields an empty string and no Params line is added.
            strPost = readRequestParamString(request.body());
            if (!TextUtils.isEmpty(strPost)) {
                msg.append("Params:" + JsonUtil.formatJson(JsonUtil.decodeUnicode(strPost)) + "\n");
            }
            ResponseBody responseBody = response.body();
            String rspBody = "";
            if (responseBody != null) {
                if (isPlainText(responseBody.contentType())) {
                    rspBody = readContent(response);
                } else {
                    rspBody = "other-type=" + responseBody.contentType();
                }
            }
            msg.append("Response Body:" + JsonUtil.formatJson(JsonUtil.decodeUnicode(rspBody)) + "\n");
            msg.append("Time:" + costTime + " ms" + "\n");
            msg.append("----------Request End----------");
            KLog.d(TAG,msg.toString());
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Multipart parts are joined with commas, with text parts written in full and other parts as
     * their content type; any other body is read whole.
     */
    private String readRequestParamString(RequestBody body) {
        String strPost = null;
        try {
            if (body instanceof MultipartBody) {
                MultipartBody mb = (MultipartBody) body;
                StringBuilder sb = new StringBuilder();
                List<MultipartBody.Part> plist = mb.parts();
                int len = plist.size();
                for (int i = 0; i < len; ++i) {
                    RequestBody bd = plist.get(i).body();
                    if (bd != null) {
                        if (sb.length() > 0) sb.append(",");
                        if (isPlainText(bd.contentType())) {
                            sb.append(readContent(bd));
                        } else {
                            sb.append("other-param-type=");
                            sb.append(bd.contentType());
                        }
                    }
                }
                strPost = sb.toString();
            } else {
                strPost = readContent(body);
            }
        } catch (Exception e) {
        }
        return strPost;
    }

    private String readContent(Response resp) {
        if (resp == null) {
            return "";
        }
        String content = "";
        try {
            // peekBody copies the whole body without consuming it, which leaves the real response
            // stream for the caller.
            content = resp.peekBody(Long.MAX_VALUE).string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    private String readContent(RequestBody req) {
        if (req == null) {
            return "";
        }
        final Buffer buffer = new Buffer();
        try {
            // Bodies over 2 MB (2,097,152 bytes) are not copied. A contentLength of -1 (unknown
            // length) passes this check and is read.
            if (req.contentLength() > (1024 * 1024 * 2)) {
                return "content is more than 2M";
            }
            req.writeTo(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If writeTo failed, whatever had been written before the failure is returned, possibly
        // nothing.
        return buffer.readUtf8();
    }
}
