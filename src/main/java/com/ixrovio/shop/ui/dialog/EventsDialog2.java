/*
 * Shows a pulsing bargain button for one bargain id. A tap plays a sound and sends a GET to
 * HttpUrl.firstBargain with that id. On success, it parses the reply into JoinBargainBean data,
 * opens EventsDialog3 with a start animation, and closes this popup; on error, it shows a toast
 * and leaves this popup open. The dismiss override stops the animators created in onCreate.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

public class EventsDialog2 extends CenterPopupView implements View.OnClickListener {


    /**
     * Sent as the "bargainId" query parameter of the request.
     */
    private String mBargainId;

    public EventsDialog2(Context context, String bargainId) {
        super(context);
        this.mBargainId = bargainId;
    }


    private ImageView mTvKan;


    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();

        // Pulses the button: 1.0 to 1.2 to 1.0 over 1000 ms, repeating until dismiss ends it.
        scaleXAnimator = ObjectAnimator.ofFloat(mTvKan, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        scaleXAnimator.setInterpolator(new LinearInterpolator());//算法

        scaleYAnimator = ObjectAnimator.ofFloat(mTvKan, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        scaleYAnimator.setInterpolator(new LinearInterpolator());//算法
        scaleXAnimator.start();
        scaleYAnimator.start();

    }

    private void initFindView() {
        mTvKan = findViewById(R.id.tv_kan);
        mTvKan.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events2;
    }

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    @Override
    public void dismiss() {
        // Dismisses first and then stops the animators; the null check lets later calls skip the
        // cleanup.
        super.dismiss();
        if (null != scaleXAnimator) {
            scaleXAnimator.end();
            scaleYAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The request is sent only when Utils.isFastClick() returns true for a tap on the button.
        if (Utils.isFastClick() && v.getId() == R.id.tv_kan) {
            // The sound plays before the request is sent, so it plays even if the request later
            // fails.
            PlayAudioUtils.playAudio(getActivity(), "bargain_1");


            ((GetRequest) EasyHttp.get(HttpUrl.firstBargain)
                    .params("bargainId", mBargainId)
                    .timeStamp(true))
                    .execute(new BaseResultCallBack<String>() {
                        @Override
                        public void error(String e) {
                            // This popup stays open after a failure, so the user can tap again.
                            ToastUtils.showToast(e);

                        }

                        @Override
                        public void success(String baseBean) {
                            // Reads only the data part of the parsed JoinBargainBean and passes it
                            // on to EventsDialog3.
                            JoinBargainBean.DataBean data = JSONObject.parseObject(baseBean, JoinBargainBean.class).getData();

                            // The animation is applied to the new popup's content view right after
                            // show() returns.
                            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.popup_animation);
                            // The next popup cannot be closed by a tap outside or the back key. It
                            // is built with the response data and the flag true.
                            new XPopup.Builder(getContext())
                                    .moveUpToKeyboard(true)//是否移动到软键盘上面
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .asCustom(new EventsDialog3(getContext(), data, true))
                                    .show().getPopupContentView().startAnimation(anim);
                            // This popup is closed only after the next one is shown, and only on
                            // success.
                            dismiss();
                        }
                    });
        }
    }

}
