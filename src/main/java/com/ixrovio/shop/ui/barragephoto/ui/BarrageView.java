package com.ixrovio.shop.ui.barragephoto.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.ixrovio.shop.R;
import com.ixrovio.shop.ui.barragephoto.adapter.AdapterListener;
import com.ixrovio.shop.ui.barragephoto.adapter.BarrageAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A barrage ("danmu"): sends the adapter's items one after another across the view, each from
 * the right edge to past the left edge (translationX), on rows of the item's height. The
 * {@link Options} say which bands of the view hold rows, the time between two items, their speed,
 * how a row is chosen, how many times the list is played and whether items can be tapped.
 * Items added to the adapter later join the queue, also after the list has run out.
 */
public class BarrageView extends FrameLayout {
    /**
     * Bands of the view for {@link Options#setGravity(int)}; they combine with "|".
     */
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_MIDDLE = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = GRAVITY_TOP | GRAVITY_MIDDLE | GRAVITY_BOTTOM;
    /**
     * {@link Options#setModel(int)}: each item takes a random row.
     */
    public static final int MODEL_RANDOM = 1;
    /**
     * {@link Options#setModel(int)}: each item waits for a row whose last item has fully come in,
     * so items never overlap.
     */
    public static final int MODEL_COLLISION_DETECTION = 2;

    private final Random mRandom = new Random();
    /**
     * Views that finished crossing, or were taken but found no free row, pooled by item layout.
     */
    private final Map<Integer, ArrayDeque<View>> mRecycledViews = new HashMap<>();
    private final List<ObjectAnimator> mRunning = new ArrayList<>();
    /**
     * The newest view on each row; collision detection checks only this one.
     */
    private final Map<Integer, View> mLastViewOfRow = new HashMap<>();
    private Options mOptions = new Options();
    private BarrageAdapter<Object> mAdapter;
    /**
     * Index of the next item in the current pass; mPlayed counts finished passes.
     */
    private int mNext;
    private int mPlayed;
    /**
     * True while a send is posted, so startSending never starts a second chain of sends.
     */
    private boolean mSending;
    private boolean mDestroyed;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            startSending();
        }
    };

    private final Runnable mSendTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before sendNext so that, if sendNext stops without rescheduling, an adapter
            // change can start it again.
            mSending = false;
            sendNext();
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    @SuppressWarnings("unchecked")
    public <T> void setAdapter(BarrageAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = (BarrageAdapter<Object>) adapter;
        mNext = 0;
        mPlayed = 0;
        // Also undoes destroy and restarts from the first item of the first pass.
        mDestroyed = false;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            startSending();
        }
    }

    /**
     * Stops sending, ends the moving items and drops all views.
     */
    public void destroy() {
        // Set first so that the end callbacks fired by cancel below do not put views back into the
        // pools.
        mDestroyed = true;
        removeCallbacks(mSendTask);
        mSending = false;
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        // Iterates a copy, because cancel runs onAnimationEnd, which removes the animator from
        // mRunning.
        for (ObjectAnimator animator : new ArrayList<>(mRunning)) {
            animator.cancel();
        }
        mRunning.clear();
        mLastViewOfRow.clear();
        mRecycledViews.clear();
        removeAllViews();
    }

    private void startSending() {
        if (!mSending && !mDestroyed) {
            mSending = true;
            post(mSendTask);
        }
    }

    private void scheduleNext() {
        mSending = true;
        postDelayed(mSendTask, mOptions.interval);
    }

    private void sendNext() {
        if (mDestroyed || mAdapter == null) {
            return;
        }
        if (mNext >= mAdapter.getItemCount()) {
            // With an empty list no pass is counted; addList starts sending again.
            if (mAdapter.getItemCount() == 0) {
                return;
            }
            // One pass of the list is over: play it again unless the repeat count is used up.
            // When it is, items added later are still sent, and end the last pass again.
            mPlayed++;
            // Any negative repeat plays without end, and 0 plays once like 1. With repeat 3 the
            // check fails after passes 1 and 2 and stops after pass 3.
            if (mOptions.repeat >= 0 && mPlayed >= Math.max(1, mOptions.repeat)) {
                // Undone so that after addList the new items are sent and the count is reached
                // again at their end.
                mPlayed--;
                return;
            }
            mNext = 0;
        }
        // Rows and travel distance depend on the view's size, so sending waits one interval and
        // tries again.
        if (getWidth() <= 0 || getHeight() <= 0) {
            // Not laid out yet.
            scheduleNext();
            return;
        }
        Object item = mAdapter.getItem(mNext);
        int layout = mAdapter.getItemLayout(item);
        ArrayDeque<View> pool = mRecycledViews.get(layout);
        // An empty or missing pool gives null, and getView inflates a new view.
        View view = mAdapter.getView(item, pool == null ? null : pool.poll(), this);
        // The natural size of the item gives both the row height and the travel distance.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int row = chooseRow(view.getMeasuredHeight());
        if (row < 0) {
            // Every row is still busy: keep the view for later and try again.
            recycle(layout, view);
            scheduleNext();
            return;
        }
        mNext++;
        launch(view, layout, row, item);
        scheduleNext();
    }

    /**
     * A row allowed by the gravity, chosen by the model, or -1 if none is free.
     */
    private int chooseRow(int itemHeight) {
        // At least one row, even when the item is taller than the view; e.g. height 600 and item
        // 80 give 7 rows.
        int rows = Math.max(1, getHeight() / Math.max(1, itemHeight));
        List<Integer> allowed = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            int centerY = row * itemHeight + itemHeight / 2;
            // centerY * 3 / height gives band 0, 1 or 2 for the top, middle or bottom third.
            // Example: height 600, item 80, row 3 has center 280, and 840 / 600 = 1 is the middle
            // band.
            int band = Math.min(2, centerY * 3 / getHeight());
            if ((mOptions.gravity & (1 << band)) != 0) {
                allowed.add(row);
            }
        }
        // When no row center falls in the chosen bands, for example with gravity 0, every row is
        // used.
        if (allowed.isEmpty()) {
            for (int row = 0; row < rows; row++) {
                allowed.add(row);
            }
        }
        if (mOptions.model == MODEL_COLLISION_DETECTION) {
            // Rows are checked from the top, so the highest free row wins.
            for (int row : allowed) {
                View last = mLastViewOfRow.get(row);
                // A row is free once its last item's right edge has passed the view's right edge.
                if (last == null || last.getTranslationX() + last.getMeasuredWidth() < getWidth()) {
                    return row;
                }
            }
            return -1;
        }
        return allowed.get(mRandom.nextInt(allowed.size()));
    }

    @SuppressWarnings("unchecked")
    private void launch(View view, int layout, int row, Object item) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        // The offset uses the same item height that chooseRow divided the view by.
        params.topMargin = row * view.getMeasuredHeight();
        addView(view, params);
        // A later item on this row replaces this entry; onAnimationEnd clears it only if it still
        // points to this view.
        mLastViewOfRow.put(row, view);

        if (mOptions.click) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdapterListener<Object> listener = mAdapter == null ? null : mAdapter.getAdapterListener();
                    if (listener != null) {
                        BarrageAdapter.BarrageViewHolder<Object> holder =
                                (BarrageAdapter.BarrageViewHolder<Object>) v.getTag(R.id.barrage_view_holder);
                        listener.onItemClick(holder, holder.getItem());
                    }
                }
            });
        } else {
            // A recycled view may still hold an earlier listener, so it is cleared.
            view.setOnClickListener(null);
            view.setClickable(false);
        }

        // Speed in pixels per second, varied at random by up to the given amount.
        int speed = mOptions.speed;
        if (mOptions.speedWave > 0) {
            // Uniform in [speed - wave, speed + wave]; e.g. 200 and 50 give 150 to 250 px/s.
            speed += mRandom.nextInt(2 * mOptions.speedWave + 1) - mOptions.speedWave;
        }
        // At least 1 px/s, so the duration below never divides by zero or comes out negative.
        speed = Math.max(1, speed);
        float from = getWidth();
        float to = -view.getMeasuredWidth();
        // The distance is the view width plus the item width; e.g. 1080 + 200 px at 200 px/s takes
        // 6400 ms.
        long duration = (long) ((from - to) * 1000 / speed);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRunning.remove(animator);
                if (mLastViewOfRow.get(row) == view) {
                    mLastViewOfRow.remove(row);
                }
                removeView(view);
                if (!mDestroyed) {
                    // After destroy, views are not pooled, because the pools were just cleared.
                    recycle(layout, view);
                }
            }
        });
        mRunning.add(animator);
        // Places the view off screen at once, before the first animation frame.
        view.setTranslationX(from);
        animator.start();
    }

    private void recycle(int layout, View view) {
        ArrayDeque<View> pool = mRecycledViews.get(layout);
        if (pool == null) {
            pool = new ArrayDeque<>();
            mRecycledViews.put(layout, pool);
        }
        // push and poll both work at the head, so the most recently freed view is reused first.
        pool.push(view);
    }

    /**
     * How the barrage runs. The setters return the options, to be chained.
     */
    public static class Options {
        int gravity = GRAVITY_FULL;
        /**
         * Defaults: all bands, one item every 500 ms at 200 px/s, random rows, one pass, tappable.
         */
        long interval = 500;
        int speed = 200;
        int speedWave = 0;
        int model = MODEL_RANDOM;
        int repeat = 1;
        boolean click = true;

        /**
         * The bands holding rows: GRAVITY_TOP, GRAVITY_MIDDLE, GRAVITY_BOTTOM combined, e.g. 7 = all.
         */
        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Time between two items, in milliseconds.
         */
        public Options setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Speed in pixels per second; each item's speed differs from it at random by up to wave.
         */
        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.speedWave = wave;
            return this;
        }

        /**
         * MODEL_RANDOM or MODEL_COLLISION_DETECTION.
         */
        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        /**
         * How many times the list is played; -1 plays it without end.
         */
        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        /**
         * Whether a tapped item is reported to the adapter's AdapterListener.
         */
        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
