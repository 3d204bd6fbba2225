/*
 * Shows a centred popup offered during a listening exam. It shows the number of remaining items
 * and, when the exam is not finished, swaps to a second button group titled 继续听题. The finish and
 * restart buttons report the choice as a boolean to the listener given to the constructor, and the
 * resume button only closes the popup.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class VoiceExaminationDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Only the value false changes the layout: layout2 is shown and layout1 is hidden. True keeps
     * the layout's own visibility.
     */
    private final boolean misFinish;
    private final int mRemainig;
    private LinearLayout mLlLayout2;
    private onVoiceClickListener mOnVoiceClickListener;
    private TextView mTvTitle;
    private TextView mTvCount;
    private LinearLayout mLlLayout1;
    private TextView mTvFinish;
    private TextView mTvRestart;
    private TextView mTvResume;

    public VoiceExaminationDialog(Context context, boolean isFinish, int remainig, onVoiceClickListener onVoiceClickListener) {
        super(context);
        misFinish = isFinish;
        mRemainig = remainig;
        mOnVoiceClickListener = onVoiceClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        if (!misFinish) {
            mTvTitle.setText("继续听题");
            mLlLayout2.setVisibility(View.VISIBLE);
            mLlLayout1.setVisibility(View.GONE);
        }
        // Converted to text with + "", because setText with a bare int would be read as a string
        // resource id.
        mTvCount.setText(mRemainig + "");
    }

    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mLlLayout1 = (LinearLayout) findViewById(R.id.ll_layout1);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvResume = (TextView) findViewById(R.id.tv_resume);

        mTvFinish.setOnClickListener(this);
        mTvResume.setOnClickListener(this);
        mTvRestart = (TextView) findViewById(R.id.tv_restart);
        mTvRestart.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_voice_examination;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // The finish button sends true and the restart button sends false. When the
                // listener is null, neither button dismisses, so the popup stays open.
                if (mOnVoiceClickListener != null) {
                    mOnVoiceClickListener.onVoiceClickListener(true);
                    dismiss();
                }
                break;
            case R.id.tv_restart:
                if (mOnVoiceClickListener != null) {
                    mOnVoiceClickListener.onVoiceClickListener(false);
                    dismiss();
                }
                break;
            case R.id.tv_resume:
                // Resume never calls the listener; closing the popup is its only effect.
                dismiss();
                break;
        }
    }

    public interface onVoiceClickListener {
        void onVoiceClickListener(boolean isShow);
    }
}
