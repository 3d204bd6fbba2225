package com.ixrovio.publictool.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide message bus: one LiveData per key, shared by everyone who asks for that key.
 * <p>
 * An observer gets only the values posted after it subscribed. It does not get the value that
 * was last posted before (not sticky): the callers post one-off events (a WeChat payment result,
 * a login code, "next question", "resume app") on keys that screens opened later observe too,
 * and replaying the last one would, for instance, report a new order as paid. A subscribed
 * observer whose owner is stopped still gets the latest value when the owner starts again
 * (plain LiveData), which is what "set_currentItem" posted just before finish() relies on.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();

    /**
     * Guarded by the synchronized with(). Entries are never removed, so a key keeps one LiveData
     * for the whole process.
     */
    private final Map<String, BusLiveData<Object>> mBus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * The LiveData of the key, typed as the caller reads it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            mBus.put(key, liveData);
        }
        // The cast is unchecked. Reading a key with a type other than the poster's fails with
        // ClassCastException only where the observer uses the value.
        return (MutableLiveData<T>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Counts the values set, so that each observer passes on only those newer than its start.
     */
    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int mPosted;

        @Override
        public void setValue(T value) {
            // postValue ends in setValue on the main thread, so posted values are counted here
            // too.
            mPosted++;
            super.setValue(value);
        }

        /**
         * Only observe() filters old values. An observer added with observeForever still receives
         * the value last set.
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, new NewValuesObserver<T>(this, observer));
        }
    }

    private static class NewValuesObserver<T> implements Observer<T> {
        private final BusLiveData<T> mLiveData;
        private final Observer<? super T> mTarget;
        private int mSeen;

        NewValuesObserver(BusLiveData<T> liveData, Observer<? super T> target) {
            mLiveData = liveData;
            mTarget = target;
            // LiveData hands an observer the current value when its owner becomes active. That
            // value has mPosted == mSeen and is dropped. With 3 values set before subscribing,
            // only the 4th and later get through.
            mSeen = liveData.mPosted;
        }

        @Override
        public void onChanged(T value) {
            // If an owner is stopped while several values are set (mSeen 4, mPosted 6), only the
            // latest reaches it on restart, and mSeen jumps to 6.
            if (mLiveData.mPosted > mSeen) {
                mSeen = mLiveData.mPosted;
                mTarget.onChanged(value);
            }
        }
    }
}
