/*
 * Runs one prize-wheel draw for a bargain activity. onCreate shows the remaining draw count and
 * registers the wheel's rotation listener. Tapping ll_layout posts the draw request; on success
 * the response is parsed into mDrawData, a sound plays and the wheel spins to the position
 * getDrawStatus picks for the result type. When the wheel stops, EventsDialog5 opens with
 * mDrawData and this dialog closes. Every dismissal posts an empty value on the "cash_activity"
 * bus.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.cretin.www.wheelsruflibrary.listener.RotateListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.bean.drawBargainBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

/**
 * 砍价没金额
 */
public class EventsDialog8 extends CenterPopupView implements View.OnClickListener {
    /**
     * Joined bargain entry; it supplies the remaining draw count and both ids sent with the draw
     * request.
     */
    private final JoinBargainBean.DataBean mData;
    private WheelSurfView mWheelSurfView;
    private RelativeLayout mRlLayout;
    private LinearLayout mLlLayout;
    private TextView mTvSurplusDrawNum;
    /**
     * Set in the request's success callback before the wheel starts, so it is filled by the time
     * rotateEnd reads it.
     */
    private drawBargainBean.DataBean mDrawData;
    /**
     * Blocks a second request while one is in flight; the error callback clears it so the user can
     * tap again.
     */
    private boolean mDrawing;

    public EventsDialog8(@NonNull Context context, JoinBargainBean.DataBean data) {
        super(context);
        mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();

        mTvSurplusDrawNum.setText("还有" + mData.getSurplusDrawNum() + "次抽奖机会");

        mWheelSurfView.setRotateListener(new RotateListener() {
            // RotateListener requires the rotating and rotateBefore hooks, but both do nothing
            // here.
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateBefore(ImageView imageView) {

            }

            @Override
            public void rotateEnd(int position, String des) {
                Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_animation);
                // The result popup cannot be closed by touching outside or pressing back, and it
                // is destroyed once dismissed.
                XPopup.Builder builder = new XPopup.Builder(getContext())
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false);
                BasePopupView basePopupView = builder.asCustom(new EventsDialog5(getContext(), mDrawData)).show();
                //开启动画
                View popupContentView = basePopupView.getPopupContentView();
                // Starts the popup_animation resource on the new dialog's content view.
                popupContentView.startAnimation(showAnimation);

                // Closes the wheel only after the result dialog has been shown.
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Posted on every dismissal, whether or not a draw happened.
        LiveDataBus.get()
                .with("cash_activity")
                .postValue("");
        super.onDismiss();
    }

    private void initFindView() {
        mWheelSurfView = findViewById(R.id.wheelSurfView);
        mRlLayout = findViewById(R.id.rl_layout);
        mLlLayout = findViewById(R.id.ll_layout);
        mLlLayout.setOnClickListener(this);
        mTvSurplusDrawNum = findViewById(R.id.tv_surplusDrawNum);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events8;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastClick()) {
            int id = v.getId();
            // Needs both a tap accepted by Utils.isFastClick() and no draw already running.
            if (id == R.id.ll_layout && !mDrawing) {
                mDrawing = true;
                ((PostRequest) EasyHttp.post(HttpUrl.drawBargain)
                        .params("bargainId", mData.getBargainActivityId())
                        .params("memberBargainActivityId", mData.getId())
                        .timeStamp(true))
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String message) {
                                mDrawing = false;
                                ToastUtils.showToast(message);
                            }

                            @Override
                            public void success(String result) {
                                // fastjson maps the raw response onto drawBargainBean; its data
                                // carries the result type used for the wheel position.
                                drawBargainBean drawBargainBean = JSONObject.parseObject(result, drawBargainBean.class);
                                mDrawData = drawBargainBean.getData();
                                PlayAudioUtils.playAudio(getActivity(), "bargain_3");
                                // Spins to the mapped position; rotateEnd takes over once the
                                // wheel stops.
                                mWheelSurfView.startRotate(getDrawStatus(mDrawData.getType()));
                            }
                        });
            }
        }
    }

    // Maps the draw result type to the wheel position to stop at
    private int getDrawStatus(int type) {
        // Types 1, 2 and 4 to 9 each map to their own position; any other type, such as 3, stops
        // at position 1.
        switch (type) {
            case 1:
                return 9;
            case 2:
                return 7;
            case 4:
                return 4;
            case 5:
                return 8;
            case 6:
                return 3;
            case 7:
                return 6;
            case 8:
                return 5;
            case 9:
                return 2;
            default:
                return 1;
        }
    }


}
