/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.interfaces;

/**
 * Called when the cancel button of a confirm popup is clicked.
 */
public interface OnCancelListener {
    void onCancel();
}
