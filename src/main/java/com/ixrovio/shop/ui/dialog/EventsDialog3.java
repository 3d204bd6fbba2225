/*
 * Shows the result of a bargain cut. Two ticker views scroll to the cut percent and amount, and
 * the amount is shown in one of three units depending on its size. A five-second countdown runs on
 * the pulsing next button. When the countdown ends or the button is tapped, onNext plays a sound
 * and opens either EventsDialog4 (when isFirst) or EventsDialog8, then dismisses this popup.
 * onDismiss stops the timer and the pulse animators that onCreate started.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;

/**
 * describe   抽奖成功
 */

public class EventsDialog3 extends CenterPopupView implements View.OnClickListener {


    /**
     * isFirst decides in onNext whether the follow-up popup is EventsDialog4 or EventsDialog8.
     */
    public EventsDialog3(Context context, JoinBargainBean.DataBean data, boolean isFirst) {
        super(context);
        this.mData = data;
        this.isFirst = isFirst;
    }

    private TextView mTvNext;


    private final JoinBargainBean.DataBean mData;
    private final boolean isFirst;
    /**
     * Kept as a field so a restart and onDismiss can cancel the running timer.
     */
    private CountDownTimer mCountDownTimer;
    private TickerView mTvBargainPercent;
    private TickerView mTvBargainAmount;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Set only in the isFirst branch of onNext, and dismissed in the other branch when it is
     * non-null.
     */
    private BasePopupView show;
    private TextView mTvUnit;

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views must be bound before the ticker and animator setup below, which dereferences
        // them.
        initFindView();

        // Each ticker scrolls through the digit list for 4.5 s with an overshoot, in whichever
        // direction is shorter.
        mTvBargainPercent.setCharacterLists(TickerUtils.provideNumberList());
        mTvBargainPercent.setAnimationDuration(4500L);
        mTvBargainPercent.setAnimationInterpolator(new OvershootInterpolator());
        mTvBargainPercent.setGravity(Gravity.START);
        mTvBargainPercent.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
        mTvBargainPercent.setText(mData.getBargainPercent());

        mTvBargainAmount.setCharacterLists(TickerUtils.provideNumberList());
        mTvBargainAmount.setAnimationDuration(4500L);
        mTvBargainAmount.setAnimationInterpolator(new OvershootInterpolator());
        mTvBargainAmount.setGravity(Gravity.START);
        mTvBargainAmount.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
        // The numeric value only chooses the branch; the displayed text is built from the original
        // amount. For example, 0.5 takes the first branch, 0.005 the second and 0.0000005 the
        // last.
        double amountDouble = new BigDecimal(mData.getBargainAmount()).doubleValue();
        String moneyName = "";
        String move = "";
        // At 0.01 or more, the amount is formatted by MyBigDecimal.BigDecimal and labelled with
        // the first unit.
        if (amountDouble >= 0.01) {
            move = MyBigDecimal.BigDecimal(mData.getBargainAmount());
            moneyName = "元";
        } else if (amountDouble < 0.01 && amountDouble >= 0.000001) {
            // Amounts from 0.000001 up to, but not including, 0.01 are passed to genMultiplyNum
            // with a factor of 10000.
            move = MyBigDecimal.genMultiplyNum(new BigDecimal(mData.getBargainAmount()), new BigDecimal("10000")).toString();
            moneyName = "金币";
        } else {
            move = MyBigDecimal.genMultiplyNum(new BigDecimal(mData.getBargainAmount()), new BigDecimal("100000000")).toString();
            moneyName = "钻石";
        }
        mTvBargainAmount.setText(move);
        mTvUnit.setText(" " + moneyName + " ");

        // The timer and both animators are started here and are all stopped in onDismiss.
        startCountDownTime();
        //创建缩放动画
        scaleXAnimator = ObjectAnimator.ofFloat(mTvNext, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnimator.setInterpolator(new LinearInterpolator());

        //创建缩放动画
        scaleYAnimator = ObjectAnimator.ofFloat(mTvNext, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setInterpolator(new LinearInterpolator());

        scaleXAnimator.start();
        scaleYAnimator.start();
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTime() {
        // Cancels any earlier timer so only one countdown can ever call onNext.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Runs for 5000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so a tick with 4990 ms left shows 4.
                String str_time = String.valueOf((int) (millisUntilFinished / 1000));
                mTvNext.setText("收下" + str_time + "s");
            }

            @Override
            public void onFinish() {
                // Advances automatically when the user has not tapped before time runs out.
                onNext();
            }
        };
        mCountDownTimer.start();
    }

    private void onNext() {
        PlayAudioUtils.playAudio(getActivity(), "bargain_2");
        // The same enter animation is started on the next popup's content view in both branches.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_animation);
        if (isFirst) {
            // The first follow-up cannot be closed by an outside touch or by back, so it can only
            // be left through its own button.
            BasePopupView basePopupView = new XPopup.Builder(getContext())
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(new EventsDialog4(getContext(), mData));
            show = basePopupView.show();
            show.getPopupContentView().startAnimation(animation);
        } else {
            // Any popup previously stored in show is closed before EventsDialog8 opens.
            if (show != null) {
                show.dismiss();
            }
            BasePopupView basePopupView = new XPopup.Builder(getContext())
                    .moveUpToKeyboard(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new EventsDialog8(getContext(), mData));
            basePopupView.show().getPopupContentView().startAnimation(animation);
        }
        // Dismissing comes after the next popup is shown; it triggers onDismiss, which cancels the
        // timer so onFinish cannot call onNext a second time.
        dismiss();
    }

    @Override
    protected void onDismiss() {
        // 定时器销毁
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Only scaleXAnimator is checked because onCreate always creates both animators together.
        if (scaleXAnimator != null) {
            scaleXAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator.end();
            scaleYAnimator = null;
        }
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events3;
    }


    private void initFindView() {
        mTvBargainPercent = findViewById(R.id.tv_bargainPercent);
        mTvBargainAmount = findViewById(R.id.tv_bargainAmount);

        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mTvUnit = findViewById(R.id.tv_unit);
    }

    @Override
    public void onClick(View view) {
        // The tap is handled only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            int i = view.getId();
            if (i == R.id.tv_next) {
                onNext();
            }
        }
    }
}
