package com.ixrovio.publictool.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a screen's content layout inside a root FrameLayout that the base screens add to their
 * own frame. The content is inflated with the root as parent, so its layout_* attributes apply.
 */
public class StatusLayoutManager {
    private final FrameLayout mRootLayout;
    private final View mContentView;

    private StatusLayoutManager(Builder builder) {
        mRootLayout = new FrameLayout(builder.mContext);
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with the root as parent turns the layout_* attributes into FrameLayout params.
        // Passing false returns the content view itself rather than the root. A Builder without
        // contentView() passes layout id 0, which the inflater cannot resolve.
        mContentView = LayoutInflater.from(builder.mContext).inflate(builder.mContentLayoutId, mRootLayout, false);
        // Hidden until showContent(). GONE makes it take no space.
        mContentView.setVisibility(View.GONE);
        mRootLayout.addView(mContentView);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public FrameLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * Shows the content layout.
     */
    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private final Context mContext;
        private int mContentLayoutId;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder contentView(int layoutId) {
            mContentLayoutId = layoutId;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
