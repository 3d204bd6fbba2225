/*
 * Offers one more bargain cut. The popup shows the level name with a prompt and pulses the cut
 * image. Tapping the image plays a sound and sends a GET to secondBargain with the bargain
 * activity id and a timestamp. On success, the response is parsed into a new JoinBargainBean,
 * EventsDialog3 is opened with isFirst false, and this popup is dismissed. On error, a toast is
 * shown.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.zhouyou.http.EasyHttp;

/**
 * describe   继续砍价
 */

public class EventsDialog4 extends CenterPopupView implements View.OnClickListener {

    /**
     * Holds the earlier cut's data; only the level name and the bargain activity id are read from
     * it.
     */
    private JoinBargainBean.DataBean mData;

    public EventsDialog4(Context context, JoinBargainBean.DataBean data) {
        super(context);
        this.mData = data;
    }

    private TextView mTvLevelName;
    private ImageView mImgCan;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The prompt text is appended to the level name from the data.
        mTvLevelName.setText(mData.getLevelName() + "可再砍一刀");
        //创建缩放动画
        scaleXAnimator = ObjectAnimator.ofFloat(mImgCan, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnimator.setInterpolator(new LinearInterpolator());

        //创建缩放动画
        scaleYAnimator = ObjectAnimator.ofFloat(mImgCan, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setInterpolator(new LinearInterpolator());


        scaleXAnimator.start();
        scaleYAnimator.start();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events4;
    }


    private void initFindView() {
        mTvLevelName = findViewById(R.id.tv_levelName);

        mImgCan = findViewById(R.id.img_can);
        mImgCan.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // The animators are ended after the popup is dismissed. Only the X field is tested, since
        // both are assigned together in onCreate.
        super.dismiss();
        if (scaleXAnimator != null) {
            scaleXAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator.end();
            scaleYAnimator = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (Utils.isFastClick()) {
            int id = view.getId();
            if (id == R.id.img_can) {
                //砍一刀
                PlayAudioUtils.playAudio(getActivity(), "bargain_1");
                // The request is asynchronous, so the popup stays open until success. A failure
                // leaves it open, so the user can tap again.
                EasyHttp.get(HttpUrl.secondBargain)
                        .params("bargainId", mData.getBargainActivityId())
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String msg) {
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void success(String s) {
                                // The new cut's data comes from the response, not from mData.
                                // isFirst false makes the next EventsDialog3 continue to
                                // EventsDialog8 instead of returning here.
                                JoinBargainBean joinBargainBean = JSONObject.parseObject(s, JoinBargainBean.class);
                                JoinBargainBean.DataBean data = joinBargainBean.getData();

                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_animation);
                                // The result popup ignores outside touches and back presses, so
                                // its countdown or button decides when it closes.
                                BasePopupView basePopupView = new XPopup.Builder(getContext())
                                        .moveUpToKeyboard(true)
                                        .dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new EventsDialog3(getContext(), data, false));
                                basePopupView.show().getPopupContentView().startAnimation(animation);
                                // Dismissing after the new popup is shown also ends this popup's
                                // animators through the dismiss override.
                                dismiss();
                            }
                        });
            }
        }
    }
}
