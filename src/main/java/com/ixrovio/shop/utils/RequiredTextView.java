/*
 * Inflates the view_required layout into this row and sets its tv_name label from XML attributes.
 * The text is replaced only when it is non-empty, and the size only when it is positive. All three
 * constructors share initView, and the one-argument constructor leaves attrs null.
 */
package com.ixrovio.shop.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;

public class RequiredTextView extends LinearLayout {
    private Context mContext;
    private AttributeSet attrs;

    public RequiredTextView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.attrs = attrs;
        initView();
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.attrs = attrs;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_required, this);
        TextView tvName = view.findViewById(R.id.tv_name);
        // Reads the UILibraryListItem styleable by index: index 1 as the label text and index 0 as
        // a pixel dimension. The dimension is converted with px2dip and then passed to
        // setTextSize, which treats the value as sp.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UILibraryListItem);
        String text = typedArray.getString(1);
        float textSize = typedArray.getDimension(0, 0);
        if (!TextUtils.isEmpty(text)) {
            tvName.setText(text);
        }
        if (textSize > 0) {
            tvName.setTextSize(Utils.px2dip(textSize));
        }
    }
}
