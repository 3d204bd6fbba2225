/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One wheel of a picker: a NumberPicker over a list of item texts. A change of the value, by
 * scrolling or by setValue, is reported to the change listener.
 */
class WheelColumn extends NumberPicker {

    private final boolean mCyclic;
    private OnValueChangeListener mListener;
    private boolean mFilling;
    private int mCount;

    WheelColumn(Context context, PickerOptions options) {
        super(context);
        mCyclic = options.cyclic;
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setTextColor(options.textColorCenter);
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                context.getResources().getDisplayMetrics()));
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        super.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (!mFilling && mListener != null) {
                mListener.onValueChange(picker, oldVal, newVal);
            }
        });
    }

    /**
     * Shows texts (an empty wheel when there are none) with the item at select chosen.
     */
    void setItems(List<String> texts, int select) {
        mFilling = true;
        mCount = texts.size();
        String[] values = mCount == 0 ? new String[]{""} : texts.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(select, values.length - 1)));
        setWrapSelectorWheel(mCyclic && mCount > 1);
        mFilling = false;
    }

    /** Index of the chosen item (0 for an empty wheel). */
    int getCurrentItem() {
        return mCount == 0 ? 0 : getValue();
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Unlike NumberPicker, whose setValue does not notify its listener, a change made here is
     * reported, except while setItems fills the wheel.
     */
    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (!mFilling && old != getValue() && mListener != null) {
            mListener.onValueChange(this, old, getValue());
        }
    }
}
