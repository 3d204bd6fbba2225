/*
 * Stand-in for RxEasyHttp's ApiException (com.zhouyou:rxeasyhttp, not served by any registry).
 * Own code, written from the project's callers.
 */
package com.zhouyou.http.exception;

/**
 * A failed request: getCode() is the HTTP status of a non-2xx answer, or one of the constants below
 * when no answer came.
 */
public class ApiException extends Exception {
    /**
     * The request could not be sent or its answer not read (connection refused, timeout, ...).
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * The request could not be built (e.g. its URL does not resolve against the base URL).
     */
    public static final int REQUEST_ERROR = 1003;

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
