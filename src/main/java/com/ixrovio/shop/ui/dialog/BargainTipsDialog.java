/*
 * Asks in a centered popup whether to pay directly, which ends further bargaining. The first
 * button notifies the listener and closes the popup; the second keeps bargaining by only closing
 * it.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

/**
 * @describe：直接付款提示点击弹窗
 */
public class BargainTipsDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTvTitle;
    private final onClickListener mOnClickListener;

    public interface onClickListener {
        void onItemClickListener();
    }

    public BargainTipsDialog(@NonNull Context context, onClickListener listener) {
        super(context);
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The title and button texts are set in code after the views are bound, replacing whatever
        // the layout declares; the line break splits the title across two lines.
        mTvTitle.setText("您确认要直接付款吗！点击后将无\n法继续砍价。");
        mTv1.setText("直接付款");
        mTv2.setText("稍等一下，再砍几刀");
    }

    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bargain_tips;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener();
                }

                // Runs even when no listener was given.
                dismiss();
                break;
            case R.id.tv_2:

                dismiss();
                break;
        }
    }
}
