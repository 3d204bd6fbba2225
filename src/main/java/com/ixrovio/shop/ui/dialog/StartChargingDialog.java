/*
 * Shows a centred popup with one start-charging button. Tapping it calls the listener given to the
 * constructor, if any, and then always closes the popup, so callers do not dismiss it themselves.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class StartChargingDialog extends CenterPopupView implements View.OnClickListener {
    private onNextClickListener mOnNextClickListener;
    private TextView mStartCharging;

    public StartChargingDialog(Context context, onNextClickListener onNextClickListener) {
        super(context);
        this.mOnNextClickListener = onNextClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
    }

    private void initFindView() {
        mStartCharging = (TextView) findViewById(R.id.start_charging);

        mStartCharging.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_charging:
                // A null listener is allowed; the tap then only dismisses.
                if (mOnNextClickListener != null) {
                    mOnNextClickListener.onNextClickListener();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_start_charging;
    }

    public interface onNextClickListener {
        void onNextClickListener();
    }
}
