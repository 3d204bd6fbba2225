/*
 * Adds headers to each request that passes through this interceptor: the stored token, fixed login
 * and app type values, a city code, the app version and a device description. It then hands the
 * rebuilt request on down the chain.
 */
package com.ixrovio.shop.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.base.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加请求头
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("Authorization", Constants.mToken);
        requestBuilder.addHeader("loginType", "app");
        requestBuilder.addHeader("appType", "2");
        // The city code comes from the user's profile when it has one, otherwise from the stored
        // location's ad code; with neither, the header is left out.
        if (Constants.mUserInfo != null && !TextUtils.isEmpty(Constants.mUserInfo.getCityCode())) {
            requestBuilder.addHeader("cityCode", Constants.mUserInfo.getCityCode());
        } else if (Constants.mLocation != null && !TextUtils.isEmpty(Constants.mLocation.getAdCode())) {
            requestBuilder.addHeader("cityCode", Constants.mLocation.getAdCode());
        }
        requestBuilder.addHeader("appVersion", Utils.getVersionName());
        requestBuilder.addHeader("phoneModel", Build.BRAND + Build.MODEL + "- Android" + Build.VERSION.RELEASE);
        return chain.proceed(requestBuilder.build());
    }
}
