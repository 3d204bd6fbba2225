/*
 * RxJava observer that turns each emitted response into string callbacks for subclasses. onNext
 * serializes the item with Gson and reads its integer "code": 0 passes the JSON text to onSuccess,
 * and other codes pass a cleaned "msg" to onError. Stream errors are sorted by exception type, and
 * the known kinds go through onException to fixed messages. Both paths first hide the view's
 * loading indicator when a BaseView was supplied.
 */
package com.ixrovio.shop.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.socks.library.KLog;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver {
    public static final int TOKEN_FAILURE = 401;//token失效
    public static final int NETWORK_ERROR = 100000;//通用网络错误
    /**
     * The only code whose caller-given message is passed through unchanged by onException.
     */
    public static final int NOT_TRUE_OVER = 1004;
    public static final int BAD_NETWORK = 1007; //网络超时
    public static final int CONNECT_ERROR = 1006;//网络连接错误
    public static final int CONNECT_TIMEOUT = 1005;//网络连接超时
    public static final int PARSE_ERROR = 1008; //解析错误
    private boolean mTag = false;
    /**
     * Null when the no-argument constructor is used; every use checks it first.
     */
    protected BaseView mView;

    public BaseObserver() {
    }

    public BaseObserver(BaseView view) {
        mView = view;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onNext(Object o) {
        // Re-serializing lets any response object be read the same way through org.json.
        String value = new Gson().toJson(o);
        if (mView != null) {
            mView.hideLoading();
        }
        try {
            JSONObject object = new JSONObject(value);
            // A missing or non-integer "code" throws, which ends in the fixed parse-error message.
            int responseCode = object.getInt("code");
            if (responseCode == 0) {
                onSuccess(value);
            } else {
                // The test is on the whole JSON text, not on the key. With no "msg" anywhere, a
                // non-zero code produces no callback; if the text appears but the key is absent,
                // getString throws and a parse error is reported.
                if (value.contains("msg")) {
                    String msg = object.getString("msg");
                    if (msg.contains("[")) {
                        // Everything from the first "[" is cut off, so "Out of stock [x9]" becomes
                        // "Out of stock " and a message starting with "[" becomes empty.
                        onError(msg.substring(0, msg.indexOf("[")));
                    } else if (msg.contains("424")) {
                        //收到异常，不予理会

                    } else {
                        onError(msg);
                    }
                }
            }
        } catch (JSONException e) {
            onError("数据解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        KLog.d("NetError：" + e);
        // The checks run in order, so a more specific type listed later is never reached. A null
        // throwable falls through to the fixed login-expired text.
        if (e instanceof HttpException) {
            //   HTTP错误
            onError(e.getMessage());
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            onException(CONNECT_ERROR, "");
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(CONNECT_TIMEOUT, "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        } else if (e != null) {
            onError(e.toString());
        } else {
            onError("账号登录已失效");
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * errorMsg is used only for NOT_TRUE_OVER, and a code with no case produces no callback at
     * all.
     */
    private void onException(int errorCode, String errorMsg) {
        switch (errorCode) {
            case CONNECT_ERROR:
                onError("连接错误");
                break;
            case CONNECT_TIMEOUT:
                onError("连接超时");
                break;
            case BAD_NETWORK:
                onError("网络超时");
                break;
            case PARSE_ERROR:
                onError("数据解析失败");
                break;
            case NOT_TRUE_OVER:
                onError(errorMsg);
                break;
            default:
                break;
        }
    }

    public abstract void onError(String msg);

    public abstract void onSuccess(String result);
}
