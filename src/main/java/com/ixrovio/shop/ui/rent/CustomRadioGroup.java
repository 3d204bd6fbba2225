/*
 * A RadioGroup subclass that only passes its two constructors through to RadioGroup and adds no
 * behavior of its own.
 */
package com.ixrovio.shop.ui.rent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
