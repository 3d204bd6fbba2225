/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * A full-width popup that drops from the anchor view (Builder.atView) and dims only the part of
 * the screen below it; with popupPosition Top it rises from the anchor and dims the part above.
 */
public class PartShadowPopupView extends BasePopupView {

    private boolean above;
    private int shadowTop;
    private int shadowBottom;
    private int anchorTop;
    private int anchorBottom;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        getPopupContentView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findAnchor();
        int room = above ? anchorTop - getPaddingTop() : getMeasuredHeight() - getPaddingBottom() - anchorBottom;
        getPopupContentView().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        int height = content.getMeasuredHeight();
        int y = above ? anchorTop - height : anchorBottom;
        content.layout(0, y, content.getMeasuredWidth(), y + height);
    }

    @Override
    protected int getShadowTop() {
        return shadowTop;
    }

    @Override
    protected int getShadowBottom() {
        return shadowBottom;
    }

    /** Finds the anchor's edges in this view and the side to open on. */
    private void findAnchor() {
        int height = getMeasuredHeight();
        View atView = popupOptions.atView;
        if (atView == null) {
            above = false;
            anchorTop = getPaddingTop();
            anchorBottom = getPaddingTop();
        } else {
            int[] anchor = new int[2];
            atView.getLocationInWindow(anchor);
            int[] self = new int[2];
            getLocationInWindow(self);
            anchorTop = anchor[1] - self[1];
            anchorBottom = anchorTop + atView.getHeight();
            if (popupOptions.popupPosition != null) {
                above = popupOptions.popupPosition == PopupPosition.Top;
            } else {
                above = anchorTop > height - anchorBottom;
            }
        }
        shadowTop = above ? 0 : anchorBottom;
        shadowBottom = above ? anchorTop : height;
    }
}
