package com.ixrovio.publictool.utils;

import android.widget.Toast;

import com.ixrovio.publictool.BaseApplication;

/**
 * Short toasts shown with the application context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        // Before the application's onCreate the context is null. A thread without a Looper cannot
        // make a toast.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
