/*
 * Replacement for WheelSurfView (com.cretin.www.wheelsruflibrary, not served): own code written
 * from the project's callers.
 */
package com.cretin.www.wheelsruflibrary.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Follows a wheel's turn: the go button's click, each animation frame, and the slot it stopped on.
 */
public interface RotateListener {

    /** The wheel stopped on position (1-based); des is that slot's description. */
    void rotateEnd(int position, String des);

    void rotating(ValueAnimator valueAnimator);

    /** The go button was clicked. */
    void rotateBefore(ImageView goImg);
}
