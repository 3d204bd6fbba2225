/*
 * Shows a centered two-button dialog whose title, content and button labels come from the
 * constructor. Each string replaces the layout's own text only when it is non-empty, so null or ""
 * keeps the layout default. The cancel button only closes, while the confirm button runs onConfirm
 * and then closes.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.shop.R;

public class PublicAgreementDialog extends CenterPopupView implements View.OnClickListener {

    private final OnConfirmListener mOnClickListener;
    private TextView mTvFinish, mTvNext;
    private String mContent;
    private final String mTitle;
    private TextView mTvTitle, mTvContent;
    private final String cancel;
    private final String mConfirm;

    public PublicAgreementDialog(Context context, String title, String content, String cancel, String confirm, final OnConfirmListener onConfirmListener) {
        super(context);
        this.mContent = content;
        this.mTitle = title;
        this.cancel = cancel;
        this.mConfirm = confirm;
        this.mOnClickListener = onConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mConfirm)){
            mTvNext.setText(mConfirm);
        }
        if (!TextUtils.isEmpty(cancel)){
            mTvFinish.setText(cancel);
        }
    }

    /**
     * Click listeners are attached right after lookup, so both buttons respond whether or not
     * onCreate replaces their text.
     */
    private void initFindView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Cancel never notifies the caller; there is no cancel callback.
                dismiss();
                break;
            case R.id.tv_next:
                // With no listener the confirm tap does nothing and the dialog stays open;
                // otherwise onConfirm runs before dismiss.
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirm();
                    dismiss();
                }
                break;
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_public_agreement;
    }
}
