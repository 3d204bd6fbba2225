/*
 * Callback interface with two methods, each receiving a status view and an int layout id.
 */
package com.ixrovio.publictool.statuslayout;

import android.view.View;

public interface OnShowHideViewListener {

    public abstract void onShowView(View statusView, int layoutId);

    public abstract void onHideView(View statusView, int layoutId);
}
