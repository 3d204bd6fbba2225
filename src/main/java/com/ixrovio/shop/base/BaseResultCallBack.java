/*
 * EasyHttp callback that sorts string bodies into success or error. Any body containing "openid"
 * goes straight to success; otherwise JSON code 200 succeeds, login-expiry replies yield
 * error(""), and other codes yield error with the message. A failed request with code 424 becomes
 * the fixed login-expired text, and a JSON failure shows a toast without calling either method.
 */
package com.ixrovio.shop.base;

import com.ixrovio.publictool.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResultCallBack<T> extends SimpleCallBack<String> {

    @Override
    public void onError(ApiException e) {
        if (e.getCode() == 424) {
            error("登录信息已失效");
        } else {
            error(e.getMessage());
        }
    }

    @Override
    public void onSuccess(String t) {
        try {
            if (t.contains("openid")){
                success(t);
            }
            else {
                JSONObject object = new JSONObject(t);
                int responseCode = object.getInt("code");
                // "msg" is read even for code 200, so a 200 body without it ends in the
                // parse-failure toast.
                String msg = object.getString("msg");
                if (responseCode == 200) {
                    success(t);
                }
                else {
                    if (msg.contains("424")) {
                        error("");
                    }
                    else if (responseCode == 500 && msg.equals("登录信息已失效")) {
                        error("");
                    }
                    else {
                        error(msg);
                    }
                }
            }

        } catch (JSONException e) {
            ToastUtils.showToast("解析失败");
            e.printStackTrace();
        }
    }

    public abstract void error(String msg);

    public abstract void success(String t);
}
