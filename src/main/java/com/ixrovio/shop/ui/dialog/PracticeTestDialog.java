/*
 * Shows progress during a timed test in a centered popup: answered questions fill a circular
 * progress bar, the unanswered count is shown, and the remaining time counts down each second.
 * Each of its two buttons either submits through the listener or only closes. onClick decides
 * which by reading the button text, which onCreate relabels when mIsQuit is false. The dismiss
 * override stops the timer when the popup is closed through it.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;

public class PracticeTestDialog extends CenterPopupView implements View.OnClickListener {

    private onFinishClickListener mOnFinishClickListener;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time in milliseconds, the unit CountDownTimer takes.
     */
    private long mTime;
    private final boolean mIsQuit;

    public PracticeTestDialog(Context context, int total, long time, int noAnswerCount, boolean isQuit, onFinishClickListener onFinishClickListener) {
        super(context);
        this.mOnFinishClickListener = onFinishClickListener;
        this.mTime = time;
        this.mIsQuit = isQuit;
        this.mNoAnswerCount = noAnswerCount;
        this.mTotal = total;
    }

    private CircularProgressBar mCircularProgressBar;
    private TextView mTvTime;
    private TextView mTvFinish, mTvResume;
    private TextView mTvTitle;
    private final int mTotal;
    private int mNoAnswerCount;
    private TextView mTvNoAnswerCount;

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mCircularProgressBar.setProgressMax(mTotal);
        // Progress is the answered count: 20 questions with 5 unanswered fill 15 of 20.
        mCircularProgressBar.setProgress(mTotal - mNoAnswerCount);
        mTvNoAnswerCount.setText("" + mNoAnswerCount);
        startCountDownTime(mTime);
        if (!mIsQuit) {
            mTvTitle.setText("提前交卷");
            mTvResume.setText("现在交卷");
            mTvFinish.setText("继续答题");
        }
    }

    private void startCountDownTime(long time) {
        // Any earlier timer is cancelled first, so only one timer updates mTvTime.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows one second less than the timer reports: with 60000 ms left, msToM gets
                // 59000.
                mTvTime.setText("  剩余时间  " + Utils.msToM((int) (millisUntilFinished - 1000)));
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mCircularProgressBar = findViewById(R.id.circularProgressBar);
        mTvTime = findViewById(R.id.tv_time);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvResume = findViewById(R.id.tv_resume);
        mTvFinish.setOnClickListener(this);
        mTvResume.setOnClickListener(this);
        mTvNoAnswerCount = findViewById(R.id.tv_no_answerCount);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_practice_test;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // The label decides the role: 继续答题 only closes, and any other label submits
                // through the listener. With no listener the popup stays open.
                if (mTvFinish.getText().toString().trim().equals("继续答题")) {
                    dismiss();
                } else {
                    if (mOnFinishClickListener != null) {
                        mOnFinishClickListener.onFinishClickListener();
                        dismiss();
                    }
                }
                break;
            case R.id.tv_resume:
                // Mirrors tv_finish: 现在交卷 submits, and any other label only closes.
                if (mTvResume.getText().toString().trim().equals("现在交卷")) {
                    if (mOnFinishClickListener != null) {
                        mOnFinishClickListener.onFinishClickListener();
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the ticks after close, so the timer no longer writes to the hidden text view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public interface onFinishClickListener {
        void onFinishClickListener();
    }

}
