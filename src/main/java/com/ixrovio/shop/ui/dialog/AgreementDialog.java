/*
 * Shows a centered confirmation popup whose message has one or two coloured, tappable stretches
 * that forward taps to the caller's listener. The constructor only stores the text, the offset
 * range and the listener. onCreate binds the views, builds a SpannableString and picks the span
 * layout by whether the text contains 用户协议. The finish button only closes the popup, while the
 * next button reports to the listener and then closes it. Span offsets count chars of the message,
 * so they must lie within its length or setSpan throws.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

/**
 * @describe：协议弹窗
 */
public class AgreementDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvContent;
    private TextView mTvFinish;
    private TextView mTvNext;
    private String mContent;
    /**
     * Null is tolerated: every place that calls the listener checks it first.
     */
    private final onClickListener mOnClickListener;
    /**
     * Start (inclusive) and end (exclusive) char offsets of the coloured stretch, as required by
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private int mStartCount;
    private final int mEndCount;

    /**
     * onItemShowClickListener fires from the first tappable stretch, onItemShowClickListener2 only
     * from the second one in the two-link layout, and onItemClickListener from the next button.
     */
    public interface onClickListener {

        void onItemShowClickListener();

        void onItemShowClickListener2();

        void onItemClickListener();
    }

    /**
     * @param content    提示内容
     * @param startCount 截取开始的字段
     * @param endCount   截取结束的字段
     */
    public AgreementDialog(@NonNull Context context, String content, int startCount, int endCount, onClickListener listener) {
        super(context);
        this.mContent = content;
        this.mStartCount = startCount;
        this.mEndCount = endCount;
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();

        SpannableString spannableString = new SpannableString(mContent);

        // Two-link layout: the colour covers startCount to endCount, but the first link always
        // ends at offset 15 and the second covers offsets 16 to 21, so the text must be at least
        // 22 chars long and laid out to match those fixed positions.
        if (mContent.contains("用户协议")) {

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemShowClickListener();
                    }

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour set by the superclass but drops the underline, so the
                    // links read as coloured text.
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemShowClickListener2();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_home));
            spannableString.setSpan(foregroundColorSpan, mStartCount, mEndCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, mStartCount, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemShowClickListener();
                    }

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_home));
            spannableString.setSpan(foregroundColorSpan, mStartCount, mEndCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, mStartCount, mEndCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the links
        // would draw but not respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(spannableString);
    }

    private void initFindView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                dismiss();
                break;
            case R.id.tv_next:
                // With no listener the next button returns early and leaves the popup open;
                // otherwise the callback runs before dismiss.
                if (mOnClickListener == null) return;
                mOnClickListener.onItemClickListener();
                dismiss();
                break;
        }
    }


}
