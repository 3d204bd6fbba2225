/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup whose content hangs on the anchor view (Builder.atView): below it, or above it when
 * popupPosition is Top, or when there is no room below but more above. It starts at the
 * anchor's left edge and stays on screen.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupOptions.atView;
        if (atView == null) {
            return;
        }
        int[] anchor = new int[2];
        atView.getLocationInWindow(anchor);
        int[] self = new int[2];
        getLocationInWindow(self);
        int anchorLeft = anchor[0] - self[0];
        int anchorTop = anchor[1] - self[1];
        int anchorBottom = anchorTop + atView.getHeight();

        View content = getPopupContentView();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = Math.max(getPaddingLeft(), Math.min(anchorLeft, getWidth() - getPaddingRight() - width));
        int spaceBelow = getHeight() - getPaddingBottom() - anchorBottom;
        int spaceAbove = anchorTop - getPaddingTop();
        boolean above;
        if (popupOptions.popupPosition != null) {
            above = popupOptions.popupPosition == PopupPosition.Top;
        } else {
            above = height > spaceBelow && spaceAbove > spaceBelow;
        }
        int y = above ? anchorTop - height : anchorBottom;
        content.layout(x, y, x + width, y + height);
    }
}
