/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date and time picker: wheels for year, month, day, hour, minute and second (those the type
 * shows), each limited to what the range allows given the wheels before it.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelColumn[] mWheels = new WheelColumn[FIELDS.length];
    /** Chosen year, month (1 to 12), day, hour, minute, second. */
    private final int[] mValues;
    private final int[] mStart;
    private final int[] mEnd;
    private final int[] mLow = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = options.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        mStart = values(start);
        mEnd = values(end);
        mValues = values(options.date != null ? options.date : Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = i;
            mWheels[i] = new WheelColumn(options.context, options);
            mWheels[i].setVisibility(options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                mValues[field] = mLow[field] + mWheels[field].getCurrentItem();
                fill(field + 1);
            });
            mWheelsLayout.addView(mWheels[i]);
        }
        initViews("timepicker");
        fill(0);
    }

    /**
     * Refills the wheels from index first on: each one's range follows the start and end dates
     * while every wheel before it sits on the start's (end's) value.
     */
    private void fill(int first) {
        for (int i = first; i < FIELDS.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= mValues[j] == mStart[j];
                atEnd &= mValues[j] == mEnd[j];
            }
            int low = atStart ? mStart[i] : naturalMin(i);
            int high = Math.max(low, atEnd ? mEnd[i] : naturalMax(i));
            mValues[i] = Math.max(low, Math.min(high, mValues[i]));
            mLow[i] = low;
            List<String> texts = new ArrayList<>();
            String label = mOptions.labels.length > i && mOptions.labels[i] != null ? mOptions.labels[i] : "";
            for (int v = low; v <= high; v++) {
                texts.add(v + label);
            }
            mWheels[i].setItems(texts, mValues[i] - low);
        }
    }

    private int naturalMin(int index) {
        return index == 1 || index == 2 ? 1 : 0;
    }

    private int naturalMax(int index) {
        switch (index) {
            case 0:
                return 9999;
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mValues[0], mValues[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] values(Calendar calendar) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return values;
    }

    /**
     * Calls the listener with the chosen date (hidden columns keep the values of the date first shown).
     */
    @Override
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
            mOptions.timeSelectListener.onTimeSelect(calendar.getTime(), mClickView);
        }
    }
}
