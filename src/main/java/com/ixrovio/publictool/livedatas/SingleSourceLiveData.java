/*
 * A MutableLiveData that mirrors whichever source LiveData was last passed to setSource,
 * forwarding its values through one shared observer. That observer is attached to the current
 * source only while this LiveData has active observers, through onActive and onInactive. setSource
 * detaches the previous source before it adopts the new one.
 */
package com.ixrovio.publictool.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceLiveData<T> extends MutableLiveData<T> {

    private LiveData<T> lastSource;
    private T lastData;

    public void setSource(LiveData<T> source) {
        if (lastSource == source) {
            return;
        }
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        lastSource = source;
        if (lastSource != null && hasActiveObservers()) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }

    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(T newValue) {
            // lastData persists across source switches, so the same non-null object from a new
            // source is not re-emitted, while null is always forwarded.
            if (newValue != null && newValue == lastData) {
                return;
            }
            lastData = newValue;
            setValue(newValue);
        }
    };
}
