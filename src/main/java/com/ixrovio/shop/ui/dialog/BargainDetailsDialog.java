/*
 * Shows a centered two-button confirmation for bargain details. The first button notifies the
 * listener, if one was given, and closes the popup, while the second only closes it. Views are
 * looked up in onCreate, so click handling starts once the popup is created.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

/**
 * @describe：砍价详情的二次确认弹窗
 */
public class BargainDetailsDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTvTitle;
    private final onClickListener mOnClickListener;

    public interface onClickListener {
        void onItemClickListener();
    }

    public BargainDetailsDialog(@NonNull Context context, onClickListener listener) {
        super(context);
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
    }

    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bargain_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener();
                }

                // Dismiss runs whether or not a listener was set.
                dismiss();
                break;
            case R.id.tv_2:

                dismiss();
                break;
        }
    }
}
