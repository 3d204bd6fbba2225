/*
 * Shows a centered popup with caller-supplied text and a finish button. The text view itself is
 * the action: tapping it calls the listener and closes the popup, while the finish button only
 * closes it.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

/**
 * @describe：砍价结束之后的弹窗
 */
public class BargainFinishDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvContent;
    private TextView mTvFinish;
    private final String mContent;
    private final onClickListener mOnClickListener;

    public interface onClickListener {

        void onItemClickListener();
    }

    public BargainFinishDialog(@NonNull Context context, String content, onClickListener listener) {
        super(context);
        this.mContent = content;
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The text is set after initFindView, which is what makes mTvContent non-null here.
        mTvContent.setText(mContent);
    }

    private void initFindView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvContent.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bargain_finish;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener();
                    // Dismiss sits inside the null check, so without a listener tapping the text
                    // leaves the popup open.
                    dismiss();
                }

                break;
            case R.id.tv_finish:
                dismiss();
                break;
        }
    }
}
