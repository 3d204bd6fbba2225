/*
 * Part of the plain stand-in for the shop's HTTP API (test scope).
 */
package com.ixrovio.stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the stand-in server received it.
 */
public class RecordedRequest {
    public final String method;
    /** The decoded path, e.g. "/auth/token/logout". */
    public final String path;
    /** The raw query string, or null. */
    public final String query;
    /** Header values by name as received. */
    public final Map<String, List<String>> headers;
    public final byte[] body;

    RecordedRequest(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
    }

    /**
     * The first value of the header, the name matched ignoring case, or null.
     */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * The body as UTF-8 text.
     */
    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The decoded query parameters (first value of each name).
     */
    public Map<String, String> queryParams() {
        return decodeForm(query);
    }

    /**
     * The decoded parameters of a url-encoded form body (first value of each name).
     */
    public Map<String, String> formParams() {
        return decodeForm(bodyText());
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
