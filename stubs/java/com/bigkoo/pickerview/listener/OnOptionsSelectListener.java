/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen index of each level of an options picker (0 for a level not shown).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
