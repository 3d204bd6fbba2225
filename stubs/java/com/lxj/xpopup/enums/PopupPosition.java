/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.enums;

/**
 * Side of the anchor view (Builder.atView) on which an attached or part-shadow popup opens.
 */
public enum PopupPosition {
    /**
     * Only Top and Bottom are defined here, while XPopup's PopupPosition also has Left and Right.
     */
    Top,
    Bottom
}
