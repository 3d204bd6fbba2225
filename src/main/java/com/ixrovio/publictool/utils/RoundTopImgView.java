/*
 * Clips the image to a path that is rebuilt from the current size on every draw, so the corners
 * stay right after a resize.
 */
package com.ixrovio.publictool.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose two top corners are rounded (radius 10dp); the bottom corners stay square.
 */
public class RoundTopImgView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundTopImgView(Context context) {
        this(context, null);
    }

    public RoundTopImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTopImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius in pixels is 10dp times density, e.g. 30px at density 3.
        mRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the first four are non-zero.
        mPath.addRoundRect(mRect, new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, Path.Direction.CW);
        // Save and restore keep the clip from reaching anything drawn after this view.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
