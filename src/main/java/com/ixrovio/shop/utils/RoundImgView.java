/*
 * Draws a bitmap image clipped to a rounded rectangle that fills the whole view, using a
 * BitmapShader on an anti-aliased paint. onDraw stretches the bitmap to the view's width and
 * height separately, so scaleType is not applied and the aspect ratio can change. Drawables that
 * are not BitmapDrawables use plain ImageView drawing, without rounded corners.
 */
package com.ixrovio.shop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */

public class RoundImgView extends ImageView {
    private Paint paint;
    private RectF rectF;
    /**
     * Corner radius in pixels, used for both axes; setCornerRadius changes it and redraws.
     */
    private float cornerRadius = 20f;

    public RoundImgView(Context context) {
        super(context);
        init();
    }

    public RoundImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        // Nothing is drawn until layout has given the view a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Drawables that are not a BitmapDrawable use the default ImageView drawing.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        if (bitmap == null) {
            return;
        }

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(bitmapShader);

        rectF.set(0, 0, getWidth(), getHeight());

        Matrix matrix = new Matrix();

        // For example, a 200x100 view over a 400x400 bitmap gives scaleX 0.5 and scaleY 0.25, so
        // the image is squashed to fit exactly.
        float scaleX = this.getWidth() / (float) bitmap.getWidth();
        float scaleY = this.getHeight() / (float) bitmap.getHeight();

        matrix.setScale(scaleX, scaleY);

        bitmapShader.setLocalMatrix(matrix);

        // The shader paints only inside the rounded rectangle, and because the scale matches the
        // view exactly, the bitmap covers it edge to edge.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }
}
