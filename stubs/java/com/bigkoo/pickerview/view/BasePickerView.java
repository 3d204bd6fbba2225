/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A picker shown at the bottom of the activity (or of the decor view the builder set) over a
 * shaded background. On top sits the caller's layout (setLayoutRes) or a title bar with cancel
 * and confirm buttons; below it the wheels.
 */
public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    protected final LinearLayout mWheelsLayout;
    /** The view whose click confirmed the choice (the confirm button), else null. */
    protected View mClickView;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private ViewGroup mDecorView;
    private boolean mShowing;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mRootView = new FrameLayout(options.context);
        mRootView.setBackgroundColor(options.outSideColor);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(v -> {
            if (mOptions.outSideCancelable) {
                dismiss();
            }
        });
        mContentContainer = new LinearLayout(options.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(options.bgColorWheel);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mWheelsLayout = new LinearLayout(options.context);
        mWheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Adds the top part and the wheels; then hands the caller's layout to its CustomListener.
     * When the caller's layout has a ViewGroup with the id named slotName, the wheels replace its
     * children, each taking the id named by wheelNames; else they go below the top part.
     * Subclasses call it once their wheels are in mWheelsLayout.
     */
    protected void initViews(String slotName, String... wheelNames) {
        View top;
        if (mOptions.layoutRes != 0) {
            top = LayoutInflater.from(mOptions.context).inflate(mOptions.layoutRes, mContentContainer, false);
        } else {
            top = createTitleBar();
        }
        mContentContainer.addView(top);
        View slot = mOptions.layoutRes != 0 ? top.findViewById(idNamed(slotName)) : null;
        if (slot instanceof ViewGroup) {
            ((ViewGroup) slot).removeAllViews();
            while (mWheelsLayout.getChildCount() > 0) {
                View wheel = mWheelsLayout.getChildAt(0);
                mWheelsLayout.removeViewAt(0);
                int index = ((ViewGroup) slot).getChildCount();
                if (index < wheelNames.length && idNamed(wheelNames[index]) != 0) {
                    wheel.setId(idNamed(wheelNames[index]));
                }
                ((ViewGroup) slot).addView(wheel);
            }
        } else {
            mContentContainer.addView(mWheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mOptions.layoutRes != 0 && mOptions.customListener != null) {
            mOptions.customListener.customLayout(top);
        }
    }

    private int idNamed(String name) {
        return name == null ? 0 : mOptions.context.getResources().getIdentifier(name, "id",
                mOptions.context.getPackageName());
    }

    private View createTitleBar() {
        RelativeLayout bar = new RelativeLayout(mOptions.context);
        bar.setBackgroundColor(mOptions.bgColorTitle);
        int padding = dp(12);
        TextView cancel = new TextView(mOptions.context);
        cancel.setText(mOptions.textContentCancel);
        cancel.setTextColor(mOptions.textColorCancel);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(cancel, cancelParams);
        TextView submit = new TextView(mOptions.context);
        submit.setText(mOptions.textContentConfirm);
        submit.setTextColor(mOptions.textColorConfirm);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            mClickView = v;
            returnData();
            dismiss();
        });
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(submit, submitParams);
        return bar;
    }

    /** Passes the current choice to the builder's listener. */
    public abstract void returnData();

    public void show() {
        if (mShowing) {
            return;
        }
        mDecorView = mOptions.decorView != null ? mOptions.decorView
                : (ViewGroup) ((Activity) mOptions.context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Shows at once; the library slides the picker in.
        mDecorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        // Removed at once; the library removes it only after its slide-out animation ends.
        mDecorView.removeView(mRootView);
        mShowing = false;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mOptions.context.getResources().getDisplayMetrics());
    }
}
