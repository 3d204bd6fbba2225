// Stand-in for AMap's com.amap.api.maps.MapView (the AMap map SDK is native and not used here).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

/**
 * A plain map view: a flat background with each marker drawn as a dot where the camera puts it.
 * A tap reports the coordinate under the finger to the map's click listener (a click without a
 * touch point reports the camera centre). The lifecycle calls have nothing to run.
 */
public class MapView extends FrameLayout {
    private final AMap mMap;
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMap = new AMap(this);
        mMarkerPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xF0, 0xE8));
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : mMap.getMapScreenMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            PointF point = mMap.toScreenLocation(marker.getPosition(), getWidth(), getHeight());
            canvas.drawCircle(point.x, point.y, radius, mMarkerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mMap.performMapClick(mMap.fromScreenLocation(event.getX(), event.getY(), getWidth(), getHeight()));
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mMap.performMapClick(mMap.getCameraPosition().target);
        return true;
    }
}
