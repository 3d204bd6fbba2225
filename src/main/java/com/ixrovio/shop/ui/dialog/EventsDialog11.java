/*
 * Shows a payout result: the amount, the user's nickname and avatar, and the payment channel, with
 * a pulsing button. Tapping the button plays the "bargain_2" sound, closes
 * EventsCashDetailsActivity2 through AppManager, and dismisses the popup. onDismiss also closes
 * that activity and stops the animators, so the activity is closed even when the popup goes away
 * some other way.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.ui.home.EventsCashDetailsActivity2;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.zhouyou.http.utils.MyBigDecimal;

public class EventsDialog11 extends CenterPopupView implements View.OnClickListener {

    private final JoinBargainBean.DataBean mData;

    public EventsDialog11(Context context, JoinBargainBean.DataBean data) {
        super(context);
        this.mData = data;
    }


    private TextView mTvPrice;
    private TextView mTvName;
    private TextView mTvNext;
    private TextView mTvPayType;
    private ImageView mImgAvatar;


    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();

        // The amount is formatted with MyBigDecimal.BigDecimal; the avatar is loaded with
        // GlideLoader.
        mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getBargainAmount()));
        mTvName.setText(mData.getNickName());
        GlideLoader.load(mData.getAvatar(), mImgAvatar);
        // A reward type of 1 shows the WeChat balance label; any other value shows the account
        // label.
        if (mData.getRewardType() == 1) {
            mTvPayType.setText("微信余额打款");
        } else {
            mTvPayType.setText("优家车账户打款");
        }
        // Same pulse as the other dialogs: 1.0 to 1.2 to 1.0 over 1000 ms, repeating without end
        // until onDismiss stops it.
        scaleXAnimator = ObjectAnimator.ofFloat(mTvNext, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        scaleXAnimator.setInterpolator(new LinearInterpolator());//算法

        scaleYAnimator = ObjectAnimator.ofFloat(mTvNext, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        scaleYAnimator.setInterpolator(new LinearInterpolator());//算法
        scaleXAnimator.start();
        scaleYAnimator.start();

    }

    private void initFindView() {
        mTvPrice = findViewById(R.id.tv_price);
        mTvName = findViewById(R.id.tv_name);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mTvPayType = findViewById(R.id.tv_pay_type);
        mImgAvatar = findViewById(R.id.img_avatar);

    }

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    @Override
    protected void onDismiss() {
        // Runs on every dismissal, so tapping the button asks AppManager to finish this activity
        // twice: once in onClick and again here.
        AppManager.getAppManager().finishActivity(EventsCashDetailsActivity2.class);

        // Both animators are set and cleared together, so checking one of them covers both.
        if (null != scaleXAnimator) {
            scaleXAnimator.end();
            scaleYAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator = null;
        }
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events11;
    }


    @Override
    public void onClick(View v) {
        // The tap counts only when Utils.isFastClick() returns true and the button is the source.
        if (Utils.isFastClick() && v.getId() == R.id.tv_next) {
            PlayAudioUtils.playAudio(getActivity(), "bargain_2");
            // Closes the activity before the popup is dismissed; onDismiss then asks for the same
            // again.
            AppManager.getAppManager().finishActivity(EventsCashDetailsActivity2.class);
            this.dismiss();
        }
    }

}
