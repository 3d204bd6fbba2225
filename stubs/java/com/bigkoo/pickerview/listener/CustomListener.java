/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called with the caller's inflated top layout (setLayoutRes) so that it can wire its own buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
