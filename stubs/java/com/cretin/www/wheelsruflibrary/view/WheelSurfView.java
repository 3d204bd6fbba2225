/*
 * Replacement for WheelSurfView (com.cretin.www.wheelsruflibrary, not served): own code written
 * from the project's callers.
 */
package com.cretin.www.wheelsruflibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cretin.www.wheelsruflibrary.listener.RotateListener;

/**
 * A prize wheel of equal slots (slot 1 at the top, numbered clockwise) with a go button in the
 * middle. startRotate turns it a few rounds and stops with the given slot under the top pointer.
 * Optional XML attributes, read by name: typenum (number of slots) and deses (a string array of
 * slot descriptions).
 */
public class WheelSurfView extends RelativeLayout {

    private static final int DEFAULT_TYPE_NUM = 9;
    private static final int ROUNDS = 3;
    private static final long DURATION = 3000;

    private final WheelPanel mPanel;
    private final ImageView mGoImg;
    private int mTypeNum = DEFAULT_TYPE_NUM;
    private String[] mDeses = new String[0];
    private RotateListener mRotateListener;
    private ValueAnimator mAnimator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("typenum".equals(attrs.getAttributeName(i))) {
                    mTypeNum = Math.max(1, attrs.getAttributeIntValue(i, DEFAULT_TYPE_NUM));
                } else if ("deses".equals(attrs.getAttributeName(i)) && attrs.getAttributeResourceValue(i, 0) != 0) {
                    mDeses = getResources().getStringArray(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
        mPanel = new WheelPanel(context);
        addView(mPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGoImg = new ImageView(context);
        GradientDrawable go = new GradientDrawable();
        go.setShape(GradientDrawable.OVAL);
        go.setColor(Color.RED);
        mGoImg.setImageDrawable(go);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        LayoutParams goParams = new LayoutParams(size, size);
        goParams.addRule(CENTER_IN_PARENT);
        addView(mGoImg, goParams);
        mGoImg.setOnClickListener(v -> {
            if (mRotateListener != null) {
                mRotateListener.rotateBefore(mGoImg);
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        mRotateListener = rotateListener;
    }

    /**
     * Turns the wheel and stops with slot position (1-based) at the top; ignored while turning.
     */
    public void startRotate(int position) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        float step = 360f / mTypeNum;
        float current = mPanel.getRotation() % 360;
        float stop = ((360 - (position - 1) * step) % 360 + 360) % 360;
        mAnimator = ValueAnimator.ofFloat(current, 360 * ROUNDS + stop);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPanel.setRotation((Float) animation.getAnimatedValue());
            if (mRotateListener != null) {
                mRotateListener.rotating(animation);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRotateListener != null) {
                    String des = position >= 1 && position <= mDeses.length ? mDeses[position - 1] : "";
                    mRotateListener.rotateEnd(position, des);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * The turning disc: slots in alternating colours with their descriptions.
     */
    private class WheelPanel extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        WheelPanel(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float step = 360f / mTypeNum;
            for (int i = 0; i < mTypeNum; i++) {
                float center = -90 + i * step;
                mPaint.setColor(i % 2 == 0 ? 0xFFFFE9A8 : 0xFFFFC94D);
                canvas.drawArc(mOval, center - step / 2, step, true, mPaint);
                if (i < mDeses.length) {
                    double angle = Math.toRadians(center);
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mDeses[i], cx + (float) (Math.cos(angle) * radius * 0.65f),
                            cy + (float) (Math.sin(angle) * radius * 0.65f), mPaint);
                }
            }
        }
    }
}
