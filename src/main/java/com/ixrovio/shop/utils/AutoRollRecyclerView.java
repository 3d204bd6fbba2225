package com.ixrovio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, after start(), scrolls itself on by a few pixels per frame until stop().
 * Used with adapters that report an endless count, so the rolling never reaches an end.
 */
public class AutoRollRecyclerView extends RecyclerView {
    /**
     * Time between two steps (about one frame).
     */
    private static final long STEP_DELAY_MS = 16;
    /**
     * Pixels per step along the list's orientation.
     */
    private static final int STEP_PX = 2;

    private boolean mRunning;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                // The same step goes along both axes. RecyclerView ignores the axis its layout
                // manager cannot scroll, so this works for either orientation. At 2 px every 16 ms
                // that is about 125 px a second.
                scrollBy(STEP_PX, STEP_PX);
                // Each step posts the next one. The mRunning check ends the chain even if a step
                // already ran after stop().
                postDelayed(this, STEP_DELAY_MS);
            }
        }
    };

    public AutoRollRecyclerView(Context context) {
        super(context);
    }

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts rolling (again from now, if it already rolls).
     */
    public void start() {
        // Clears any chain already posted, so two chains never run at once and double the speed.
        stop();
        mRunning = true;
        postDelayed(mRollTask, STEP_DELAY_MS);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mRollTask);
    }
}
