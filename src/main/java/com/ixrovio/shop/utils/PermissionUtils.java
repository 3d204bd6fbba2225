package com.ixrovio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 动态权限判断工具类
 *
 */
public class PermissionUtils {

    /**
     * 权限是否正在申请
     *
     * @param context    上下文（传activity实例）
     * @param permission 权限（例： Manifest.permission.CAMERA）
     * @return 是 / 否
     */
    public static boolean isPermissionBeingRequested(Activity context, String permission) {
        // The system helper returns true only after an earlier denial without "don't ask again".
        // It is false both before the first request and after a permanent denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }


    /**
     * 权限是否已授予
     *
     * @param context    上下文
     * @param permission 权限（例： Manifest.permission.CAMERA）
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
