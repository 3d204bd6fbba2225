/*
 * Callback interface with one method, onRetry, which takes no arguments.
 */
package com.ixrovio.publictool.statuslayout;

public interface OnRetryListener {
    public abstract void onRetry();
}
