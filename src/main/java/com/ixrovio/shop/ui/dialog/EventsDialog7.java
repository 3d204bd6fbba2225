/*
 * Shows which friends helped the user. It displays a summary line naming the first helper and the
 * total count, a row of overlapping round avatars, and a start image that calls the caller's
 * listener and closes the dialog. setData builds all of this from mData. It runs once in onCreate
 * and again whenever a new record list arrives on the "events_cash_details_update" bus, which is
 * observed for this popup's lifecycle.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.getBargainHelpRecordBean;
import com.ixrovio.shop.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 提现活动
 */
public class EventsDialog7 extends CenterPopupView {
    private TextView mTvContent;
    private FrameLayout mFrameLayout;
    private ImageView mImgStart;
    /**
     * Replaced wholesale by bus updates. setData reads element 0, so the list is expected to hold
     * at least one record.
     */
    private List<getBargainHelpRecordBean.DataBean> mData;
    private final onClickListener mOnClickListener;

    public EventsDialog7(@NonNull Context context, List<getBargainHelpRecordBean.DataBean> data, onClickListener onClickListener) {
        super(context);
        mData = data;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        setData();

        // Observing with the popup as lifecycle owner ties the subscription to the popup's
        // lifecycle.
        LiveDataBus.get()
                .with("events_cash_details_update", getBargainHelpRecordBean.class)
                .observe(EventsDialog7.this, new Observer<getBargainHelpRecordBean>() {
                    @Override
                    public void onChanged(getBargainHelpRecordBean s) {
                        mData = s.getData();
                        setData();
                    }
                });
    }

    private void setData() {
        // The count uses the full list size, even though at most eight avatars are drawn.
        mTvContent.setText(mData.get(0).getHelpNickName() + "等" + mData.size() + "位好友帮你助力");
        mImgStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener();
                }
                dismiss();
            }
        });
        // Clearing first stops a refresh from stacking a second set of avatars on top of the old
        // ones.
        mFrameLayout.removeAllViews();
        // Avatars are laid out right to left. The first starts (n-1)×15 dp in, and each next one
        // moves 12 dp left. For example, 3 helpers give offsets of 30, 18 and 6 dp, so the 49 dp
        // circles overlap and later children draw on top.
        int left = Utils.dip2px((mData.size() - 1) * 15);
        for (int i = 0; i < mData.size(); i++) {
            // Caps the row at eight avatars, indices 0 to 7.
            if (i == 8) {
                break;
            }
            CircleImageView circleImageView = new CircleImageView(getContext());
            circleImageView.setBorderColor(Color.parseColor("#cccccc"));
            circleImageView.setBorderWidth(Utils.dip2px(0.5f));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                    (
                            Utils.dip2px(49f), Utils.dip2px(49f)
                    );
            params.setMargins(left, 0, 0, 0);
            GlideLoader.load(mData.get(i).getHelpAvatar(), circleImageView);
            mFrameLayout.addView(circleImageView, params);
            left -= Utils.dip2px(12f);
        }
    }

    private void initFindView() {
        mFrameLayout = findViewById(R.id.frame_layout);
        mTvContent = findViewById(R.id.tv_content);
        mImgStart = findViewById(R.id.img_start);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events7;
    }

    public interface onClickListener {
        void onClickListener();
    }
}
