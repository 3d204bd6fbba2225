/*
 * Shows a single button that invokes the caller's listener and then closes the popup.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class EventsDialog12 extends CenterPopupView implements View.OnClickListener {

    private final onClickListener mOnClickListener;

    public EventsDialog12(Context context, onClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
    }


    private TextView mTvNext;


    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
    }

    private void initFindView() {
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events12;
    }


    @Override
    public void onClick(View v) {
        // The popup is dismissed only when a listener was supplied; with a null listener, tapping
        // does nothing and the popup stays open.
        if (v.getId() == R.id.tv_next) {
            if (mOnClickListener != null) {
                mOnClickListener.onClickListener();
                this.dismiss();
            }
        }
    }

    /**
     * No-argument callback run when the button is tapped.
     */
    public interface onClickListener {
        void onClickListener();
    }
}
