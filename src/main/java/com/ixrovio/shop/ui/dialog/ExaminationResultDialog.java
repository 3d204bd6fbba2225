/*
 * Shows a finished test's result: the unanswered count, the error count, the score and a pass or
 * fail label. On a pass, the score texts and progress ring turn green. The constructor takes the
 * result, an allCity flag and a listener. onCreate binds the views, fills them from the result
 * when it is not null, and decides whether the tv_Up button appears. Each of the two buttons tells
 * the listener which one was tapped, then closes the dialog.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.PracticeTestResultBean;

/**
 * 考试成绩
 */
public class ExaminationResultDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvNoAnswer;
    private TextView mTvErrors;
    private CircularProgressBar mCircularProgressBar;
    private TextView mTvAnew;
    private TextView mTvUp;

    /**
     * May be null; the result views then keep what the layout defines.
     */
    private PracticeTestResultBean.DataBean mData;

    private final onAnewClickListener mIsOnAnewClickListener;

    private TextView mTvScore;
    private TextView mTvScore2;
    private TextView mTvIsPass;
    /**
     * A value of 1 makes Constants.is_show_Answer_skills_place control tv_Up; any other value uses
     * the general is_show_Answer_skills flag.
     */
    private final int mAllCity;

    public ExaminationResultDialog(@NonNull Context context, PracticeTestResultBean.DataBean data, int allCity, onAnewClickListener onAnewClickListener) {
        super(context);
        mData = data;
        mIsOnAnewClickListener = onAnewClickListener;
        mAllCity = allCity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_examination_result;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();
        if (mData != null) {
            mTvNoAnswer.setText(mData.getUnanswered() + "");
            mTvErrors.setText(mData.getErrorNum() + "");
            // Only an isPass of exactly 1 counts as a pass and turns the score views and ring
            // green. Any other value keeps the layout colours and shows "不合格".
            if (mData.getIsPass() == 1) {
                mTvIsPass.setText("合格");
                mTvScore.setTextColor(getResources().getColor(R.color.text_green));
                mTvScore2.setTextColor(getResources().getColor(R.color.text_green));
                mCircularProgressBar.setProgressBarColor(getResources().getColor(R.color.text_green));
            } else {
                mTvIsPass.setText("不合格");
            }
            mTvScore.setText(mData.getScore() + "");
        }

        // tv_Up is only ever made visible here, never hidden, so when the chosen flag is false it
        // keeps its layout visibility.
        if (mAllCity == 1) {
            if (Constants.is_show_Answer_skills_place) {
                mTvUp.setVisibility(View.VISIBLE);
            }
        } else {
            if (Constants.is_show_Answer_skills) {
                mTvUp.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initFindView() {
        mTvNoAnswer = findViewById(R.id.tv_no_answer);
        mTvErrors = findViewById(R.id.tv_errors);
        mCircularProgressBar = findViewById(R.id.circularProgressBar);
        mTvAnew = findViewById(R.id.tv_anew);
        mTvUp = findViewById(R.id.tv_Up);
        mTvAnew.setOnClickListener(this);
        mTvUp.setOnClickListener(this);

        mTvScore = findViewById(R.id.tv_score);
        mTvScore2 = findViewById(R.id.tv_score2);
        mTvIsPass = findViewById(R.id.tv_isPass);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_anew) {
            // true reports tv_anew and false reports tv_Up. The listener is called without a null
            // check, so the caller must supply one.
            mIsOnAnewClickListener.onAnewClickListener(true);
            dismiss();
        } else if (id == R.id.tv_Up) {
            mIsOnAnewClickListener.onAnewClickListener(false);
            dismiss();
        }
    }

    public interface onAnewClickListener {
        void onAnewClickListener(boolean tag);
    }
}
