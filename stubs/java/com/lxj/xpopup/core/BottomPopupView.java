/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits at the bottom of the screen and slides up when shown. With
 * enableDrag the content can be dragged down, and closes when let go past a third of its height.
 */
public class BottomPopupView extends BasePopupView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean downOnContent;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ((FrameLayout.LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected Animation createDefaultShowAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return trackDrag(event) || super.onTouchEvent(event);
    }

    /** Follows a downward drag of the content; true while one is under way. */
    private boolean trackDrag(MotionEvent event) {
        if (!popupOptions.enableDrag) {
            return false;
        }
        View content = getPopupContentView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A drag that starts on a list which can still scroll up scrolls the list instead.
                downOnContent = isOnContent(downX, downY)
                        && !canScrollUp(content, downX - content.getLeft(), downY - content.getTop());
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && downOnContent && dy > touchSlop && dy > Math.abs(event.getX() - downX)) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationY(Math.max(0f, dy));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (content.getTranslationY() > content.getHeight() / 3f) {
                    dismiss();
                    content.setTranslationY(0f);
                } else {
                    content.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
                }
                return true;
            default:
                return dragging;
        }
    }

    /** Whether the view, or a child of it under the point (in its own coordinates), can scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float px = x + group.getScrollX();
            float py = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE
                        && px >= child.getLeft() && px < child.getRight() && py >= child.getTop() && py < child.getBottom()
                        && canScrollUp(child, px - child.getLeft(), py - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }
}
