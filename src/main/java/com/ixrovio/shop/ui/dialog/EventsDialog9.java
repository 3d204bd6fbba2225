/*
 * Shows a number passed in by the caller, then pulses a "去抽奖" button that counts down. onCreate
 * shows the number and starts a three-second timer that rewrites the button text each second and
 * dismisses the dialog when it finishes. It also starts two repeating scale animators on the
 * button. A tap on the button dismisses the dialog too, and onDismiss stops the timer and both
 * animators so nothing runs or calls dismiss after closing.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class EventsDialog9 extends CenterPopupView implements View.OnClickListener {
    private TextView mTvNumber;
    private TextView mTvNext;
    /**
     * Shown as is in mTvNumber; no range is enforced.
     */
    private int mNumber;
    private CountDownTimer mCountDownTimer;
    private ObjectAnimator scaleXAnimator, scaleYAnimator;

    public EventsDialog9(@NonNull Context context, int number) {
        super(context);
        mNumber = number;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // Concatenating with "" turns the int into text, so 5 becomes "5".
        mTvNumber.setText("" + mNumber);
        startCountDownTime();
        scaleXAnimator = ObjectAnimator.ofFloat(mTvNext, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnimator.setInterpolator(new LinearInterpolator());


        scaleYAnimator = ObjectAnimator.ofFloat(mTvNext, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setInterpolator(new LinearInterpolator());

        scaleXAnimator.start();
        scaleYAnimator.start();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events9;
    }

    private void startCountDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Cancelling any earlier timer above keeps a single countdown; this one ticks each second
        // for three seconds.
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: about 2 999 ms left reads "去抽奖  2s", then 1 999 ms
                // reads 1s, and so on until onFinish.
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                mTvNext.setText("去抽奖  " + time + "s");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDismiss() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Both animators are created together in onCreate, so checking one covers the other.
        if (scaleXAnimator != null) {
            scaleXAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator.end();
            scaleYAnimator = null;
        }
        super.onDismiss();
    }

    private void initFindView() {
        mTvNumber = findViewById(R.id.tv_number);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tap closes the dialog at once, with no fast-click check.
        int id = v.getId();
        if (id == R.id.tv_next) {
            dismiss();
        }
    }
}
