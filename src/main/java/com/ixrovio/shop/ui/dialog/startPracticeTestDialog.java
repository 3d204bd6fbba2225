/*
 * Shows a centred popup that summarises a mock exam from a PracticeTestDataBean.DataBean and lets
 * the user abandon it or open PracticeTestActivity. onCreate binds the views and fills three
 * counters, and onClick then reacts to the two buttons. The second button works in two stages when
 * the exam is not a first attempt: the first press swaps the dialog into a "continue" panel with
 * progress and remaining time and relabels the button, and the next press starts the activity. The
 * exam id and allCity value given to the constructor are only forwarded as intent extras.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.PracticeTestDataBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.home.examination.simulate.PracticeTestActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

public class startPracticeTestDialog extends CenterPopupView implements View.OnClickListener {


    private TextView mTvTitle;
    private TextView mTvNoAnswer;
    private TextView mTvErrors;
    private TextView mTvAccuracy;
    private LinearLayout mLlLayout;
    private LinearLayout mLlLayout2;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTvSchedule;
    private TextView mTvTime;
    /**
     * Exam snapshot that supplies the displayed counters, the mock id for abandoning, the
     * first-attempt flag, the answered list and the remaining time.
     */
    private final PracticeTestDataBean.DataBean mData;
    private final String mExamid;
    private final int mAllCity;

    public startPracticeTestDialog(Context context, PracticeTestDataBean.DataBean data, String examid, int allCity) {
        super(context);
        this.mData = data;
        this.mExamid = examid;
        this.mAllCity = allCity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Views must be looked up before the counters are set, or the setText calls below would
        // hit null fields.
        initFindView();

        // The empty-string prefix turns each numeric getter into text; in order the views show the
        // exam count, the pass count and the average.
        mTvNoAnswer.setText("" + mData.getExamNum());
        mTvErrors.setText("" + mData.getPassNum());
        mTvAccuracy.setText("" + mData.getAverage());
    }

    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNoAnswer = (TextView) findViewById(R.id.tv_no_answer);
        mTvErrors = (TextView) findViewById(R.id.tv_errors);
        mTvAccuracy = (TextView) findViewById(R.id.tv_accuracy);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTvSchedule = (TextView) findViewById(R.id.tv_schedule);
        mTvTime = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_start_practice_test;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                ((PostRequest) EasyHttp.post(HttpUrl.abandonCurrentExam)
                        .params("mockId", mData.getMemberMockExam().getId())
                        .timeStamp(true))
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void success(String result) {
                                dismiss();
                            }

                            @Override
                            public void error(String er) {
                                ToastUtils.showToast(er);
                            }
                        });
                break;
            case R.id.tv_2:
                // The button label picks the stage: it reads the start-exam text at first, and
                // once the else branch below relabels it, later presses fall through to the launch
                // branch at the bottom.
                if (mTv2.getText().toString().trim().equals("开始考试")) {
                    // A value of 1 launches the exam straight away, without showing the continue
                    // panel.
                    if (mData.getIsFirst() == 1) {
                        //新考试
                        Intent intent = new Intent(getContext(), PracticeTestActivity.class);
                        intent.putExtra("allCity", mAllCity);
                        intent.putExtra("examId", mExamid);
                        if (mData.getUserAnswer() != null) {
                            // The resume position is the number of answers already given, e.g. 3
                            // saved answers give position 3; with no answer list the extra is left
                            // out.
                            intent.putExtra("position", mData.getUserAnswer().size());
                        }
                        getContext().startActivity(intent);
                        dismiss();
                    } else {
                        // Not a first attempt: the summary panel is hidden, the progress panel and
                        // the abandon button are shown, and the label changes so the next press
                        // launches.
                        mTvTitle.setText("继续考试");
                        mLlLayout.setVisibility(View.GONE);
                        mLlLayout2.setVisibility(View.VISIBLE);
                        mTv1.setVisibility(View.VISIBLE);
                        mTv2.setText("继续答题");

                        // Progress reads answered over total questions, for example 12/50.
                        mTvSchedule.setText(mData.getUserAnswer().size() + "/" + mData.getExamSubjectList().size());
                        // The remaining time is multiplied by 1000 before Utils.msToM formats it,
                        // so the getter's value is treated as seconds.
                        mTvTime.setText(" " + Utils.msToM(mData.getRemainTime() * 1000));
                    }
                } else {
                    // Reached on the second press after the continue panel was shown; it launches
                    // with the same extras as a first attempt.
                    Intent intent = new Intent(getContext(), PracticeTestActivity.class);
                    intent.putExtra("allCity", mAllCity);
                    intent.putExtra("examId", mExamid);
                    if (mData.getUserAnswer() != null) {
                        intent.putExtra("position", mData.getUserAnswer().size());
                    }
                    getContext().startActivity(intent);
                    dismiss();
                }
                break;
        }

    }
}
