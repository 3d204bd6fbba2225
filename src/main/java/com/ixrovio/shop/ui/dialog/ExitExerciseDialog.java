/*
 * Summarizes a finished or abandoned question set in a centred popup. onCreate counts the
 * per-question results in the supplied list into error, unanswered and accuracy figures, then
 * picks one of two button layouts from isQuit. Taps go through onClick, which reports the user's
 * choice to the caller's onQuitClickListener as a boolean and then closes the popup. The counts
 * are computed once, when the popup is created, so later changes to the list are not shown.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class ExitExerciseDialog extends CenterPopupView implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvNoAnswer1;
    private LinearLayout mLlLayout;
    private TextView mTvNoAnswer;
    private TextView mTvErrors;
    private TextView mTvAccuracy;
    private TextView mTvFinish;
    /**
     * When false, onCreate switches the popup to the continue-practice layout; when true, the
     * layout from dialog_exit_exercise is left as inflated.
     */
    private final boolean isQuit;
    private TextView mTvResume;
    private LinearLayout mLlLayout2;
    private TextView mTvRestart;
    private final List<QuestionPageBean.DataBean> mData;
    private final onQuitClickListener mOnQuitClickListener;

    public interface onQuitClickListener {
        /**
         * Receives true when the finish button is tapped and false when the restart button is
         * tapped.
         */
        void onQuitClickListener(boolean isFinish);
    }

    public ExitExerciseDialog(@NonNull Context context, boolean isQuit, List<QuestionPageBean.DataBean> data, onQuitClickListener onQuitClickListener) {
        super(context);
        this.isQuit = isQuit;
        this.mData = data;
        this.mOnQuitClickListener = onQuitClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // A getIsCorrect() of 1 counts into answer, 2 counts into errors, and any other value is
        // treated as unanswered; e.g. 10 items with six 1s and two 2s give 2 errors, 2 unanswered
        // and 60% accuracy.
        int answer = 0;
        int errors = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsCorrect() == 1) {
                answer += 1;
            } else if (mData.get(i).getIsCorrect() == 2) {
                errors += 1;
            }
        }
        mTvErrors.setText(errors + "");
        // Both unanswered views show the same remainder: size minus answer minus errors.
        mTvNoAnswer.setText((mData.size() - answer - errors) + "");
        mTvNoAnswer1.setText((mData.size() - answer - errors) + "");

        // Converting both counts to Double keeps integer division from truncating the ratio to 0
        // or 1.
        Double d = Double.valueOf(answer) / Double.valueOf(mData.size());
        d = d * 100;
        mTvAccuracy.setText(MyBigDecimal.BigDecimal(d.doubleValue()) + "%");

        if (!isQuit) {
            mTvTitle.setText("继续练习");
            mTvFinish.setVisibility(GONE);
            mLlLayout2.setVisibility(View.VISIBLE);
            mTvResume.setText("继续练习");
        }
    }

    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvNoAnswer1 = findViewById(R.id.tv_no_answer1);
        mLlLayout = findViewById(R.id.ll_layout);
        mTvNoAnswer = findViewById(R.id.tv_no_answer);
        mTvErrors = findViewById(R.id.tv_errors);
        mTvAccuracy = findViewById(R.id.tv_accuracy);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvResume = findViewById(R.id.tv_resume);
        mLlLayout2 = findViewById(R.id.ll_layout2);

        mTvFinish.setOnClickListener(this);
        mTvResume.setOnClickListener(this);
        mTvRestart = findViewById(R.id.tv_restart);
        mTvRestart.setOnClickListener(this);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_exit_exercise;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // With no listener supplied, tapping finish or restart leaves the popup open.
                if (mOnQuitClickListener != null) {
                    mOnQuitClickListener.onQuitClickListener(true);
                    this.dismiss();
                }
                break;
            case R.id.tv_resume:
                // Resume only closes the popup and notifies nobody.
                this.dismiss();
                break;
            case R.id.tv_restart:
                if (mOnQuitClickListener != null) {
                    mOnQuitClickListener.onQuitClickListener(false);
                    this.dismiss();
                }
                break;
            default:
        }

    }
}
