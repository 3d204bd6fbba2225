/*
 * Clips this layout to a rounded rectangle that is rebuilt from its size on each draw.
 */
package com.ixrovio.publictool.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that clips itself and its children to rounded corners (radius 10dp).
 */
public class RoundRelativeView extends RelativeLayout {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundRelativeView(Context context) {
        this(context, null);
    }

    public RoundRelativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10dp in pixels, e.g. 30px at density 3.
        mRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * draw, not onDraw, is overridden because draw paints the background, the content and the
     * children, so all of them fall inside the clip.
     */
    @Override
    public void draw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // The saved count restores the canvas, so the clip ends with this view.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
