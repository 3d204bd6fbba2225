/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview, not served): own code written from
 * the project's callers.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a picker builder collects and its picker view reads.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** The caller's layout shown above the wheels in place of the title bar; 0 for the title bar. */
    public int layoutRes;
    public CustomListener customListener;
    /** Where the picker is added; null for the activity's content view. */
    public ViewGroup decorView;

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    /** Kept for the callers; the platform wheels draw their own dividers. */
    public int dividerColor = 0xFFD5D5D5;
    public int outSideColor = 0x60000000;
    /** Item text size in sp. */
    public int textSizeContent = 18;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    /** Options picker: a new upper choice moves the lower levels back to their first item. */
    public boolean restoreItem;
    /** Kept for the callers; every item carries its label. */
    public boolean centerLabel;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Time picker: suffix of each of the six columns' items. */
    public String[] labels = {"", "", "", "", "", ""};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
