/*
 * Shows the amount for a bargain activity and the way it will be paid, with a "draw down" button
 * that pulses until the popup closes. A tap on the button, when Utils.isFastClick() allows it,
 * passes the activity id to the caller's listener and closes the popup. The animators are created
 * in onCreate and stopped in onDismiss.
 */
package com.ixrovio.shop.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.zhouyou.http.utils.MyBigDecimal;

public class EventsDialog10 extends CenterPopupView implements View.OnClickListener {

    private final JoinBargainBean.DataBean mData;
    /**
     * May be null; the click then only closes the popup.
     */
    private final onClickListener mOnClickListener;

    public EventsDialog10(Context context, JoinBargainBean.DataBean data, onClickListener onClickListener) {
        super(context);
        this.mData = data;
        this.mOnClickListener = onClickListener;
    }


    private TextView mTvType;
    private TextView mTvPrice;
    private TextView mTvDrawDown;


    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();
        // A reward type of 1 shows the WeChat balance label; every other value shows the account
        // label.
        if (mData.getRewardType() == 1) {
            mTvType.setText("微信余额打款");
        } else {
            mTvType.setText("优家车账户打款");
        }
        // The amount goes through MyBigDecimal.BigDecimal before it is shown.
        mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getBargainAmount()));


        // Each cycle scales the button from 1.0 to 1.2 and back to 1.0 in 1000 ms at a linear
        // rate, so it is largest at 500 ms. The X and Y animators start together, so the button
        // grows evenly.
        scaleXAnimator = ObjectAnimator.ofFloat(mTvDrawDown, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        scaleXAnimator.setInterpolator(new LinearInterpolator());//算法

        scaleYAnimator = ObjectAnimator.ofFloat(mTvDrawDown, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
        scaleYAnimator.setInterpolator(new LinearInterpolator());//算法
        scaleXAnimator.start();
        scaleYAnimator.start();


    }


    @Override
    protected void onDismiss() {
        // The null check makes a second dismissal skip this block, since the animators were
        // already cleared the first time.
        if (null != scaleXAnimator) {
            scaleXAnimator.end();
            scaleYAnimator.end();
            scaleXAnimator = null;
            scaleYAnimator = null;
        }
        super.onDismiss();
    }

    private void initFindView() {
        mTvType = findViewById(R.id.tv_type);
        mTvPrice = findViewById(R.id.tv_price);
        mTvDrawDown = findViewById(R.id.tv_draw_down);
        mTvDrawDown.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events10;
    }


    @Override
    public void onClick(View v) {
        // Both conditions must hold; if Utils.isFastClick() returns false, the tap is ignored and
        // the popup stays open.
        if (Utils.isFastClick() && v.getId() == R.id.tv_draw_down) {
            if (mOnClickListener != null) {
                mOnClickListener.onClickListener(mData.getBargainActivityId());
            }
            this.dismiss();
        }
    }

    /**
     * Callback that receives getBargainActivityId() from the bound data.
     */
    public interface onClickListener {
        void onClickListener(String bargainActivityId);
    }

    /**
     * Set in onCreate and cleared in onDismiss.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
}
