/*
 * Shows a centered popup built from the bargain success layout, binding its two text views to this
 * class as their click handler.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

/**
 * @describe：砍价成功弹窗
 */
public class BargainSuccessDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTv1;
    private TextView mTv2;

    /**
     * Only a context is taken and no text or callback is supplied, so the layout alone defines
     * what is shown and nothing outside is notified of taps.
     */
    public BargainSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
    }

    private void initFindView() {
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bargain_success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:

                break;
            case R.id.tv_2:

                break;
        }
    }
}
