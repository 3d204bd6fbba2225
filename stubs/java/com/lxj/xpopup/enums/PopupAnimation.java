/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.enums;

/**
 * Show animation chosen with Builder.popupAnimation; without one each popup type uses its own.
 */
public enum PopupAnimation {
    /** The content slides in from above its place. */
    TranslateFromTop
}
