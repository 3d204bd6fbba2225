/*
 * Checks the active network on each connectivity broadcast.
 */
package com.ixrovio.publictool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixrovio.publictool.utils.ToastUtils;

/**
 * Receives connectivity changes and tells the user when the device has lost its network.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts the same as a disconnected
        // one, so any of the three shows the toast; nothing is shown when connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showToast("网络连接不可用");
        }
    }
}
