/*
 * Shows the result of a bargain draw: the amount in mData decides whether a red packet, a coin
 * count or a diamond count is shown, with a matching icon and button label. onCreate binds the
 * views, starts a pulsing scale on the button, fills the texts, then starts a three-second
 * countdown that rewrites the button label and dismisses the dialog. It also starts a background
 * glow and plays one of two sound clips. onDismiss stops the timer and all three animators, so
 * none keep running or call dismiss after the popup is gone.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.drawBargainBean;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;
import java.util.Random;

/**
 * 砍价成功
 */
public class EventsDialog6 extends CenterPopupView implements View.OnClickListener {
    /**
     * Draw result passed in by the caller; only its bargain amount is read here.
     */
    private final drawBargainBean.DataBean mData;
    private TextView mTvNext;
    private CountDownTimer mCountDownTimer;
    private LinearLayout mLlLayout;
    /**
     * Both animators pulse the button to 1.2x and back each second. They are created together, so
     * onDismiss checks only scaleXAnimator before ending both.
     */
    private ObjectAnimator scaleXAnimator, scaleYAnimator;
    private ValueAnimator mGlowAnimator;
    private TextView mTvContent;
    private TextView mTvBargainAmount;
    private ImageView mImgIcon;
    private TextView mTvBargainAmount2;
    private LinearLayout mLlRed;
    private TextView mTvJinbi;
    private TextView mTvJinbiContent;

    public EventsDialog6(@NonNull Context context, drawBargainBean.DataBean data) {
        super(context);
        mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before the animators and texts below use them.
        initFindView();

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
        // Button label for the coin and diamond cases; the red-packet branch replaces it.
        String name = "立即兑换";
        BigDecimal bigDecimal = new BigDecimal(mData.getBargainAmount());
        // Amounts of 0.01 or more count as a red packet. For example, 0.5 takes this branch and
        // fills both amount views, and mLlRed is shown.
        if (bigDecimal.doubleValue() >= 0.01) {
            String bargainAmount = MyBigDecimal.BigDecimal(mData.getBargainAmount());
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_kanjia_hongbao));
            mLlRed.setVisibility(View.VISIBLE);
            mTvBargainAmount.setText(bargainAmount + "元红包");
            mTvBargainAmount2.setText(bargainAmount);
            name = "立即领取";
        } else if (bigDecimal.doubleValue() < 0.01 && bigDecimal.doubleValue() >= 0.000001) {
            BigDecimal bigDecimal2 = new BigDecimal(mData.getBargainAmount());
            String bargainAmount = MyBigDecimal.genMultiplyNum(bigDecimal2, new BigDecimal(10000)).toString();
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_jinbi_bg));
            mLlRed.setVisibility(View.GONE);
            mTvJinbi.setVisibility(View.VISIBLE);
            mTvJinbi.setText("x" + bargainAmount);
            mTvJinbiContent.setVisibility(View.VISIBLE);
            mTvJinbiContent.setText("累计100金币可兑换0.01元 ");
            mTvBargainAmount.setText(bargainAmount + "个金币");
        } else {
            BigDecimal bigDecimal2 = new BigDecimal(mData.getBargainAmount());
            String bargainAmount = MyBigDecimal.genMultiplyNum(bigDecimal2, new BigDecimal(100000000)).toString();
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_zuanshi_bg));
            mLlRed.setVisibility(View.GONE);
            mTvJinbi.setVisibility(View.VISIBLE);
            mTvJinbi.setText("x" + bargainAmount);
            mTvJinbiContent.setVisibility(View.VISIBLE);
            mTvJinbiContent.setText("累计100钻石可兑换0.01个金币 ");
            mTvBargainAmount.setText(bargainAmount + "个钻石");
        }

        // The label chosen above becomes the countdown prefix, so it must be settled before this
        // call.
        startCountDownTime(name);
        startGlowAnimation();

        // num % 2 is 0 for any even value, negatives included, and 1 or -1 for odd ones, so each
        // clip plays about half the time.
        int num = new Random().nextInt();
        if (num % 2 == 0) {
            PlayAudioUtils.playAudio(getActivity(), "bargain_4");
        } else {
            PlayAudioUtils.playAudio(getActivity(), "bargain_5");
        }
    }

    /**
     * Pulses the background alpha 0→255→0 each second. mutate() keeps the alpha change on this
     * view's drawable instead of a shared one. This animator is cancelled in onDismiss.
     */
    private void startGlowAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                int alpha = (int) (v * 255);
                mLlLayout.getBackground().mutate().setAlpha(alpha);
            }
        });

        // 启动动画
        valueAnimator.start();
        mGlowAnimator = valueAnimator;
    }

    private void startCountDownTime(String name) {
        // Cancels any earlier timer so two countdowns never run side by side.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The +1 rounds the truncated seconds up: about 2 999 ms left gives 2 + 1 = 3, so
                // the label reads "立即领取3s", then 2s and 1s before onFinish.
                int second = (int) (millisUntilFinished / 1000) + 1;
                mTvNext.setText(name + second + "s");
            }

            @Override
            public void onFinish() {
                // Closes the dialog after three seconds even without a tap.
                dismiss();
            }
        };
        mCountDownTimer.start();
    }

    private void initFindView() {
        mTvNext = findViewById(R.id.tv_next);
        mLlLayout = findViewById(R.id.ll_layout);
        mTvNext.setOnClickListener(this);

        mTvContent = findViewById(R.id.tv_content);
        mTvBargainAmount = findViewById(R.id.tv_bargainAmount);
        mImgIcon = findViewById(R.id.img_icon);
        mTvBargainAmount2 = findViewById(R.id.tv_bargainAmount2);
        mLlRed = findViewById(R.id.ll_red);

        mTvJinbi = findViewById(R.id.tv_jinbi);
        mTvJinbiContent = findViewById(R.id.tv_jinbi_content);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events6;
    }

    @Override
    protected void onDismiss() {
        // Cancelling here stops a pending onFinish from calling dismiss again on a popup that is
        // already closing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mGlowAnimator != null) {
            mGlowAnimator.cancel();
            mGlowAnimator = null;
        }

        if (scaleXAnimator != null) {
            // end() stops the infinite pulse on the button.
            scaleXAnimator.end();
            scaleXAnimator = null;

            scaleYAnimator.end();
            scaleYAnimator = null;
        }
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        // The tap dismisses only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            int id = v.getId();
            if (id == R.id.tv_next) {
                dismiss();
            }
        }
    }
}
