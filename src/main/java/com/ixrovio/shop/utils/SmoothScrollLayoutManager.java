package com.ixrovio.shop.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition scrolls slowly (4 times slower than
 * the default), for lists that roll on their own.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds to scroll one inch; the default scroller takes 25.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    /**
     * LinearLayoutManager(Context) lays the list out vertically.
     */
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is time per pixel. For example, at 440 dpi, 100/440 ≈ 0.23 ms, so 1000
                // pixels take about 227 ms instead of the default 57 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // Without a target position, startSmoothScroll has nowhere to scroll to.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
