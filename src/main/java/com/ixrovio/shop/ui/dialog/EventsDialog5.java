/*
 * Shows the outcome of a prize draw. The draw type picks the icon, the content text and the label
 * of the next button. The button pulses, and the icon wobbles and grows while a countdown runs:
 * three seconds for type 2, five seconds otherwise. When the countdown ends or the button is
 * tapped, nextTo either just closes the popup (types up to 5) or opens EventsDialog6 with the same
 * data and then closes. onDismiss stops the timer and animators and posts an empty value on the
 * "cash_activity" LiveDataBus channel.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.drawBargainBean;
import com.ixrovio.shop.utils.PlayAudioUtils;

/**
 * describe 抽奖成功
 */

public class EventsDialog5 extends CenterPopupView implements View.OnClickListener {

    private ImageView mImgIcon;
    private TextView mTvContent;
    private TextView mTvNext;
    private final drawBargainBean.DataBean mData;
    /**
     * Kept as a field so a restart and onDismiss can cancel the running timer.
     */
    private CountDownTimer mCountDownTimer;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Holds the icon's wobble-and-grow set so onDismiss can cancel it; the animators inside it are
     * local to startTextSizeAnimation.
     */
    private AnimatorSet mIconAnimatorSet;

    public EventsDialog5(Context context, drawBargainBean.DataBean data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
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

        // Default label, kept for types 8 and 9, which set only the icon and text.
        String tvNextStr = "砍一刀";
        int type = mData.getType();
        // Types 3 to 5 share one icon and label and differ only in the draw count shown. Types 6
        // and 7 share the open-now label.
        if (type == 1) {
            tvNextStr = "一刀开天门";
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu2));
            mTvContent.setText("直接提现");
        } else if (type == 2) {
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu3));
            mTvContent.setText("感谢参与");
            tvNextStr = "稍后再试";
        } else if (type == 3) {
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu1));
            mTvContent.setText("再抽1次");
            tvNextStr = "立即抽奖";
        } else if (type == 4) {
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu1));
            mTvContent.setText("再抽2次");
            tvNextStr = "立即抽奖";
        } else if (type == 5) {
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu1));
            mTvContent.setText("再抽5次");
            tvNextStr = "立即抽奖";
        } else if (type == 6) {
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu4));
            mTvContent.setText("随机砍价红包");
            tvNextStr = "立即拆开";
        } else if (type == 7) {
            mTvContent.setText("超大红包");
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu4));
            tvNextStr = "立即拆开";
        } else if (type == 8) {
            mTvContent.setText("水果刀");
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu5));
        } else if (type == 9) {
            mTvContent.setText("屠龙刀");
            mImgIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_liwu6));
        } else {
            tvNextStr = "";
        }

        // The sound and both animations start together with the countdown.
        PlayAudioUtils.playAudio(getActivity(), "bargain_2");
        startTextSizeAnimation();
        startCountDownTime(tvNextStr);
    }

    private void startTextSizeAnimation() {
        //创建旋转动画
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mImgIcon, "rotation", 0f,10f,-10f,10f,-10f,0f);
        rotationAnimator.setDuration(1200);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);

        //创建缩放动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mImgIcon, "scaleX", 1.0f, 1.1f);
        scaleXAnimator.setDuration(1200);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);

        //创建缩放动画
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mImgIcon, "scaleY", 1.0f, 1.1f);
        scaleYAnimator.setDuration(1200);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        //创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        //播放所有动画
        animatorSet.playTogether(rotationAnimator, scaleXAnimator, scaleYAnimator);
        //设置动画效果为AccelerateDecelerateInterpolator，即加速然后减速
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        //启动动画集合
        animatorSet.start();
        mIconAnimatorSet = animatorSet;
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTime(String tvNextStr) {
        // Cancels any earlier timer so nextTo is reached by at most one countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Type 2 counts down 3000 ms; every other type counts down 5000 ms. Ticks come every 1000
        // ms.
        mCountDownTimer = new CountDownTimer(mData.getType()==2? 3 * 1000:5*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 to the floored seconds makes a tick with 4990 ms left show 5 instead of
                // 4.
                String str_time = String.valueOf(((int) (millisUntilFinished / 1000)) + 1);
                mTvNext.setText(tvNextStr + " " + str_time + "s");
            }

            @Override
            public void onFinish() {
                // Moves on by itself when the user has not tapped in time.
                nextTo();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDismiss() {
        // 定时器销毁
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mIconAnimatorSet != null) {
            mIconAnimatorSet.cancel();
            mIconAnimatorSet = null;
        }

        // Only the X field is tested because onCreate assigns both button animators together.
        if (scaleXAnimator != null) {
            scaleXAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator.end();
            scaleYAnimator = null;
        }
        // Posts an empty value on "cash_activity" each time the popup closes, whichever path
        // closed it.
        LiveDataBus.get().with("cash_activity").postValue("");
        super.onDismiss();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events5;
    }

    private void initFindView() {
        mImgIcon = findViewById(R.id.img_icon);
        mTvContent = findViewById(R.id.tv_content);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The tap is handled only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            int i = view.getId();
            if (i == R.id.tv_next) {
                nextTo();
            }
        }
    }

    /**
     * Both the timer's onFinish and the button tap route here.
     */
    private void nextTo() {
        int type = mData.getType();
        // Types 5 and below, including 0, negatives and the draw-again types, just close the
        // popup. Every type above 5, including values past 9, opens EventsDialog6.
        if (type <= 5) {
            dismiss();
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_animation);
            // Unlike the other popups here, this builder leaves outside-touch and back dismissal
            // at the builder's settings.
            BasePopupView basePopupView = new XPopup.Builder(getContext())
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new EventsDialog6(getContext(), mData));
            basePopupView.show().getPopupContentView().startAnimation(animation);
            // Dismissal comes after the follow-up is shown; onDismiss then cancels the timer so
            // nextTo runs only once.
            dismiss();
        }
    }
}
