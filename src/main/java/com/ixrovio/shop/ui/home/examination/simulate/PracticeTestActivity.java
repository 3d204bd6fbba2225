/*
 * Runs a timed mock exam: it loads the exam's questions and any saved progress from the server,
 * shows them one per page in a banner, and counts down the remaining time. Each answer event from
 * the bus is recorded on the server and also appended to mSubmitPracticeTestBeans, which is later
 * posted as a whole either to pause the exam (back key or back button) or to hand it in (button,
 * answer sheet, or timer end). mData, the right/wrong counts and mMillisUntilFinished are shared
 * by the counters, the confirm dialogs and the progress saved in onStop. getData must succeed
 * before paging, submitting or the counters do anything useful.
 */
package com.ixrovio.shop.ui.home.examination.simulate;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.QuestionBannerAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.PracticeTestBean;
import com.ixrovio.shop.bean.PracticeTestCacheBean;
import com.ixrovio.shop.bean.PracticeTestResultBean;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.bean.SubmitPracticeTestBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.AnswerDialog;
import com.ixrovio.shop.ui.dialog.ExaminationResultDialog;
import com.ixrovio.shop.ui.dialog.PracticeTestDialog;
import com.ixrovio.shop.ui.home.examination.PurchaseInterestActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Screen for one mock-exam attempt; the exam id, page position and the allCity flag arrive as
 * intent extras.
 */
public class PracticeTestActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvCountdown;
    private Banner mBanner;
    private TextView mTvExamination;
    private ImageView mImgShoucang;
    private TextView mTvRight;
    private TextView mTvWrong;
    private TextView mTvTopic;
    private RelativeLayout mLlLayout;
    private RelativeLayout mRlLayout2;
    private QuestionBannerAdapter mQuestionBannerAdapter;
    private int allCity;
    /**
     * Question list from the last successful getData; null until then, so click handlers and
     * leftFinish check it before use.
     */
    private List<QuestionPageBean.DataBean> mData;

    /**
     * 正确题目
     */
    private int mRightCount;
    /**
     * 错误题目
     */
    private int mWrongCount;

    /**
     * 计时器
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 考试id
     */
    private String mExamId;

    /**
     * 模拟练习ID
     */
    private String mMockId;

    /**
     * 模拟练习的提交答案集合
     */
    private ArrayList<SubmitPracticeTestBean> mSubmitPracticeTestBeans;

    /**
     *记录计时器剩余时间
     */
    private long mMillisUntilFinished;

    /**
     * No presenter is used; all requests are made directly from this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {

        initFindView();

        // fitsSystemWindows(false) lets content draw under the status bar, which is why rl_layout2
        // gets a top margin of the bar's height below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();

        //设置状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLayout2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlLayout2.setLayoutParams(layoutParams);

        //获取考试id
        mExamId = getIntent().getStringExtra("examId");
        //获取是否是全真考试数据
        allCity = getIntent().getIntExtra("allCity", 0);
        //获取题目position
        int position = getIntent().getIntExtra("position", 0);

        // getData only starts the request; the adapter is attached in its success callback, so the
        // position set next is overridden there by the server's saved position.
        getData();

        mBanner.setCurrentItem(position);

        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, the counter 1-based: page 4 of 20 questions shows " 5/20".
                mTvTopic.setText(" " + (position + 1) + "/" + mData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The bus observers are bound to this activity's lifecycle, so they stop delivering once
        // it is destroyed.
        LiveDataBus.get().with("next_question", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Moves to the index sent by another screen, such as after an answer.
                mBanner.setCurrentItem(integer);
            }
        });

        //刷新当前页面
        LiveDataBus.get().with("refresh_current", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // mQuestionBannerAdapter only exists after getData succeeds, so this event needs
                // the questions to be loaded.
                mQuestionBannerAdapter.notifyItemChanged(integer);
            }
        });

        LiveDataBus.get().with("addExamSubjectRecord", QuestionPageBean.DataBean.class).observe(this, new Observer<QuestionPageBean.DataBean>() {
            @Override
            public void onChanged(final QuestionPageBean.DataBean dataBean) {
                // Each event appends a new entry with the page that is current at that moment;
                // this list is what StopOrSubmitPractice later posts.
                mSubmitPracticeTestBeans.add(new SubmitPracticeTestBean(
                                Constants.mUserInfo.getUserId(),
                                dataBean.getExamId(),
                                dataBean.getId(),
                                dataBean.getIsCorrect(),
                                mBanner.getCurrentItem(),
                                dataBean.getAnswer()
                        )
                );

                showLoading();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("examId", dataBean.getExamId());
                jsonObject.put("examSubjectId", dataBean.getId());
                // isCorrect and isCollection are sent only when positive, so 0 (no value) is left
                // out of the body.
                if (dataBean.getIsCorrect() > 0) {
                    jsonObject.put("isCorrect", dataBean.getIsCorrect());
                }
                if (dataBean.getIsCollection() > 0) {
                    jsonObject.put("isCollection", dataBean.getIsCollection());
                }
                jsonObject.put("userId", Constants.mUserInfo.getUserId());

                // isOrder is always sent as 1 and isVoice as 2 for this screen.
                jsonObject.put("isOrder", 1);

                if (!TextUtils.isEmpty(dataBean.getAnswer())) {
                    jsonObject.put("answer", dataBean.getAnswer());
                }
                jsonObject.put("isVoice", 2);

                PostRequest post = EasyHttp.post(HttpUrl.addMockExamRecord)
                        .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                        .timeStamp(true);

                // Counters are refreshed only once the server accepts the record; on error the
                // local list still holds the entry but the counts are not recomputed.
                post.execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msgCode) {
                        hideLoading();
                        ToastUtils.showToast(msgCode);
                    }

                    @Override
                    public void success(String response) {
                        //更新答题情况
                        setRightOrWrong();
                        hideLoading();

                    }

                });
            }
        });
    }

    /**
     * Loads the attempt: restores the page and timer from the server, copies each question's saved
     * record onto the question so the pages and counters show earlier answers, and rebuilds the
     * submit list from those records.
     */
    private void getData() {

        //防止数据重复
        if (mSubmitPracticeTestBeans != null) {
            mSubmitPracticeTestBeans.clear();
        } else {
            mSubmitPracticeTestBeans = new ArrayList<>();
        }

        showLoading();

        GetRequest get = EasyHttp.get(HttpUrl.getMockExam)
                .params("examId", mExamId)
                .timeStamp(true);
        get.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msgCode) {

                hideLoading();
                ToastUtils.showToast(msgCode);
            }

            @Override
            public void success(String response) {

                hideLoading();

                PracticeTestBean practiceTestBean = JSONObject.parseObject(response, PracticeTestBean.class);
                //练习题数据
                PracticeTestBean.DataBean.MemberMockExamBean memberMockExam = practiceTestBean.getData().getMemberMockExam();

                // With no member record in the response, nothing is shown and the timer is not
                // started.
                if (memberMockExam != null) {
                    //措施直接使用的是position，所以需要加1
                    int remainTime = memberMockExam.getRemainTime();
                    // The page position restored by the server is applied again once the adapter
                    // is attached. The counter text below shows it 1-based.
                    mBanner.setCurrentItem(memberMockExam.getPosition());
                    mMockId = memberMockExam.getId();
                    // remainTime is in seconds; see startCountDownTime.
                    startCountDownTime(remainTime);

                    // An empty or missing question list leaves mData and the adapter as they were.
                    if (practiceTestBean.getData().getExamSubjectList() != null
                            && practiceTestBean.getData().getExamSubjectList().size() > 0) {
                        mData = practiceTestBean.getData().getExamSubjectList();

                        mTvTopic.setText(" " + (memberMockExam.getPosition() + 1) + "/" + mData.size());

                        for (int i = 0; i < mData.size(); i++) {

                            if (mData.get(i).getMemberExamRecord() != null) {
                                QuestionPageBean.DataBean.MemberExamRecordBean examRecord = mData.get(i).getMemberExamRecord();
                                mData.get(i).setIsCollection(examRecord.getIsCollection());
                                mData.get(i).setIsOrder(examRecord.getIsOrder());
                                mData.get(i).setIsVoice(examRecord.getIsVoice());
                                mData.get(i).setIsCorrect(examRecord.getIsCorrect());
                                mData.get(i).setAnswer(examRecord.getAnswer());

                                // Restored entries take the banner's current item, which is the
                                // server position set above, not each question's own index.
                                mSubmitPracticeTestBeans.add(new SubmitPracticeTestBean(
                                                Constants.mUserInfo.getUserId(),
                                                examRecord.getExamId(),
                                                examRecord.getExamSubjectId(),
                                                examRecord.getIsCorrect(),
                                                mBanner.getCurrentItem(),
                                                examRecord.getAnswer()
                                        )
                                );
                            }
                        }

                        mQuestionBannerAdapter = new QuestionBannerAdapter(mData, mActivity, allCity);
                        mBanner.setAdapter(mQuestionBannerAdapter);
                        // Repeats the position now that pages exist to scroll to.
                        mBanner.setCurrentItem(memberMockExam.getPosition());

                        //更新答题情况
                        setRightOrWrong();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_practice_test;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_examination:
                // Handing in is ignored until questions are loaded.
                if (mData == null) {
                    break;
                }

                //交卷
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new PracticeTestDialog(mActivity, mData.size(), mMillisUntilFinished, mData.size() - mRightCount - mWrongCount, false, new PracticeTestDialog.onFinishClickListener() {
                            @Override
                            public void onFinishClickListener() {
                                //提交模拟练习
                                StopOrSubmitPractice(false);
                            }
                        }))
                        .show();

                break;

            case R.id.tv_right:
            case R.id.tv_wrong:
            case R.id.tv_topic:
            case R.id.ll_layout:
                // The answer-sheet dialog opens from any of the counters or the bottom bar; note
                // these clicks do not check that mData is loaded.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new AnswerDialog(mActivity, mData, mBanner.getCurrentItem(), 1, new AnswerDialog.onClickListener() {
                            @Override
                            public void onItemClickListener(int position, boolean isExamination) {
                                // Choosing "hand in" on the sheet reuses the tv_examination path,
                                // including its confirm dialog.
                                if (isExamination) {
                                    mTvExamination.performClick();
                                } else {
                                    mBanner.setCurrentItem(position);
                                }
                            }
                        }))
                        .show();
                break;
        }
    }

    @Override
    protected void leftFinish() {

        // Once questions exist, leaving asks for confirmation and then pauses the attempt on the
        // server; before that the screen just closes.
        if (mData != null && mData.size() > 0) {
            //模拟考试
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PracticeTestDialog(mActivity, mData.size(),
                            mMillisUntilFinished,
                            mData.size() - mRightCount - mWrongCount,
                            true,
                            new PracticeTestDialog.onFinishClickListener() {
                        @Override
                        public void onFinishClickListener() {
                            //停止模拟练习
                            StopOrSubmitPractice(true);
                        }
                    }))
                    .show();
        } else {
            finish();
        }


    }

    /**
     * 停止/提交模拟练习
     */
    private void StopOrSubmitPractice(final boolean isStop) {

        String path;
        // Pausing posts to updateMockExam with the mock id in the query string; handing in posts
        // to subMockExam.
        if (isStop) {
            path = HttpUrl.updateMockExam + "?mockId=" + mMockId;
        } else {
            path = HttpUrl.subMockExam;
        }

        //如果mSubmitPracticeTestBeans数据为空，默认赋值为一个空对象
        if (mSubmitPracticeTestBeans.size() == 0) {
            mSubmitPracticeTestBeans.add(new SubmitPracticeTestBean());
        }

        showLoading();
        // Gson serializes the list as a JSON array of SubmitPracticeTestBean objects.
        PostRequest postRequest = EasyHttp.post(path)
                .upString(new Gson().toJson(mSubmitPracticeTestBeans), "application/json; charset=utf-8")
                .timeStamp(true);

        postRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msgCode) {
                hideLoading();
                ToastUtils.showToast(msgCode);
            }

            @Override
            public void success(String response) {
                hideLoading();
                // After a pause the screen closes; the timer is cancelled later in onDestroy.
                if (isStop) {
                    //关闭此界面
                    finish();

                } else {
                    PracticeTestResultBean practiceTestResultBean = JSONObject.parseObject(response, PracticeTestResultBean.class);
                    //结束计时器
                    mCountDownTimer.cancel();


                    //考试结果
                    new XPopup.Builder(mActivity)
                            .moveUpToKeyboard(true)
                            .enableDrag(true)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .asCustom(new ExaminationResultDialog(mActivity, practiceTestResultBean.getData(), allCity,
                                    new ExaminationResultDialog.onAnewClickListener() {
                                        @Override
                                        public void onAnewClickListener(boolean isClose) {
                                            // isClose true restarts by reloading from the server;
                                            // otherwise the user goes to course selection with the
                                            // same exam id and allCity.
                                            if (isClose) {
                                                //重新做题
                                                getData();
                                            } else {
                                                //选课
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("allCity", allCity);
                                                bundle.putString("examId", mExamId);
                                                goActivity(PurchaseInterestActivity.class, bundle);
                                                finish();
                                            }
                                        }
                                    }))
                            .show();
                }
            }
        });
    }

    /**
     * 拦截返回键
     *
     * @param keyCode 实体键编号
     * @param event   事件对象
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same confirm-and-pause path as the back button and is consumed by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leftFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置正确错误题目数量
     */
    private void setRightOrWrong() {
        mRightCount = 0;
        mWrongCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsCorrect() == 1) {
                //正确
                mRightCount += 1;
            } else if (mData.get(i).getIsCorrect() == 2) {
                //错误
                mWrongCount += 1;
            }
        }
        mTvRight.setText("  " + mRightCount);
        mTvWrong.setText("  " + mWrongCount);
    }

    /**
     * 启动倒计时
     */
    private void startCountDownTime(int longNumber) {

        //先关闭，再重新开始计时
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Seconds become milliseconds: 1800 seconds gives 1,800,000 ms with ticks every 1000 ms.
        mCountDownTimer = new CountDownTimer(longNumber * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Kept for the confirm dialogs and onStop; it stays 0 until the first tick
                // arrives.
                mMillisUntilFinished = millisUntilFinished;
                mTvCountdown.setText(Utils.msToM((int) millisUntilFinished));

            }

            @Override
            public void onFinish() {
                //计时器结束
                LitePal.deleteAll(PracticeTestCacheBean.class);
                StopOrSubmitPractice(false);
                mTvCountdown.setText("00：00");
            }
        };
        mCountDownTimer.start();

    }

    /**
     * Binds views and routes their clicks to onClick; it is called twice in initView, and a second
     * call only rebinds the same views.
     */
    private void initFindView() {
        mImgLeft2 = findViewById(R.id.img_left2);
        mTvCountdown = findViewById(R.id.tv_countdown);
        mBanner = findViewById(R.id.banner);
        mImgShoucang = findViewById(R.id.img_shoucang);
        mTvRight = findViewById(R.id.tv_right);
        mTvWrong = findViewById(R.id.tv_wrong);
        mTvTopic = findViewById(R.id.tv_topic);
        mLlLayout = findViewById(R.id.ll_layout);

        mImgLeft2.setOnClickListener(this);
        mTvExamination = findViewById(R.id.tv_examination);
        mTvExamination.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvWrong.setOnClickListener(this);
        mTvTopic.setOnClickListener(this);
        mLlLayout.setOnClickListener(this);
        mRlLayout2 = findViewById(R.id.rl_layout2);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束时，将数据保存
        if (mData != null && mData.size() > 0 && mRightCount + mWrongCount < mData.size()) {

            //剩余时间大于1秒时才保存进度
            if (mMillisUntilFinished / 1000 > 1) {
                //保存数据
                PracticeTestCacheBean audioDataBean = LitePal.findFirst(PracticeTestCacheBean.class);
                if (audioDataBean == null) {
                    audioDataBean = new PracticeTestCacheBean();
                }

                //进度条保存
                audioDataBean.setPosition(mBanner.getCurrentItem());
                //剩余时间
                audioDataBean.setTime(Utils.msToM((int) mMillisUntilFinished));
                //模拟练习总量
                audioDataBean.setTotal(mData.size());

                audioDataBean.save();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks, so they no longer update views or submit after the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

    }
}
