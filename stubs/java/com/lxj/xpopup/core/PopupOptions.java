/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * The options that XPopup.Builder collects and hands to a popup, with their defaults.
 */
public class PopupOptions {
    /** Lift the popup above the soft keyboard while it is open. */
    public boolean moveUpToKeyboard = false;
    /** Let the user drag a bottom popup down to close it. */
    public boolean enableDrag = true;
    /** Drop the content on dismiss, so a later show() builds it again. */
    public boolean isDestroyOnDismiss = false;
    /** Close when the shadow outside the content is tapped. */
    public boolean dismissOnTouchOutside = true;
    /** Close on back; when false, back does nothing while the popup shows. */
    public boolean dismissOnBackPressed = true;
    /** Dim what lies under the popup. */
    public boolean hasShadowBg = true;
    /** Use dark navigation bar buttons while the popup shows. */
    public boolean isLightNavigationBar = false;
    /** Anchor of attached and part-shadow popups. */
    public View atView;
    /** Side of atView to open on; null lets the popup choose. */
    public PopupPosition popupPosition;
    /** Show animation; null uses the popup type's own. */
    public PopupAnimation popupAnimation;
}
