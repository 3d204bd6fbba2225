/*
 * Replacement for html-textview (org.sufficientlysecure.htmltextview, not served): own code
 * written from the project's callers. Images load through the served Glide.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads the images of HTML shown in a TextView: each img gets an empty placeholder at once, which
 * takes the picture (scaled to the text width when matchParentWidth) when it has loaded, and the
 * text is laid out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView mContainer;
    private final String mBaseUrl;
    private final boolean mMatchParentWidth;

    /**
     * @param baseUrl resolves relative image sources; null to use them as they are
     */
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        mContainer = textView;
        mBaseUrl = baseUrl;
        mMatchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        String url = source;
        if (mBaseUrl != null) {
            try {
                url = new URL(new URL(mBaseUrl), source).toString();
            } catch (MalformedURLException e) {
                url = source;
            }
        }
        Glide.with(mContainer.getContext().getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (mMatchParentWidth && width > 0) {
                    int available = mContainer.getWidth() - mContainer.getPaddingLeft() - mContainer.getPaddingRight();
                    if (available <= 0) {
                        available = mContainer.getResources().getDisplayMetrics().widthPixels;
                    }
                    height = (int) ((long) height * available / width);
                    width = available;
                }
                resource.setBounds(0, 0, width, height);
                urlDrawable.mDrawable = resource;
                urlDrawable.setBounds(0, 0, width, height);
                mContainer.setText(mContainer.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // The picture stays in the text.
            }
        });
        return urlDrawable;
    }

    /**
     * The drawable put in the text: empty until its picture has loaded.
     */
    private static class UrlDrawable extends Drawable {

        private Drawable mDrawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
