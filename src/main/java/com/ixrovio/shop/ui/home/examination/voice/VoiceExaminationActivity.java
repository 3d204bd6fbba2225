/*
 * Runs a voice-based question practice screen that reads a saved question bank, shows one question
 * per banner page, and keeps local progress in step with the server. The allCity extra picks which
 * of two stored banks is parsed, and onStop writes that same bank back with the current page and
 * the changed question list. Each question has its own MediaPlayerHolder at the same index as
 * mData; holders are paused in onStop and released in onDestroy. Collecting a question posts the
 * question to the addExamSubjectRecord bus event, and its observer uploads the record and then
 * recounts right and wrong answers.
 */
package com.ixrovio.shop.ui.home.examination.voice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.VoiceQuestionBannerAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.AnswerDialog;
import com.ixrovio.shop.ui.dialog.VoiceExaminationDialog;
import com.ixrovio.shop.ui.home.examination.voice.media.MediaPlayerHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：语音听题
 */
public class VoiceExaminationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each banner page shows one question, and its position is used as an index into both mData
     * and mMediaPlayerHolders.
     */
    private Banner mBanner;
    private ImageView mImgShoucang;
    private TextView mTvCollect, mTvRight, mTvWrong, mTvTopic;
    private RelativeLayout mLlLayout;

    private VoiceQuestionBannerAdapter mQuestionBannerAdapter;
    /**
     * Holds one holder per question at the same index as mData. The list is built in initView,
     * paused in onStop, and released and set to null in onDestroy.
     */
    private ArrayList<MediaPlayerHolder> mMediaPlayerHolders;
    private List<QuestionPageBean.DataBean> mData;
    /**
     * These counts are rebuilt from mData each time setRightOrWrong runs and are never added to
     * step by step.
     */
    private int mRightCount, mWrongCount;
    private QuestionPageBean mQuestionPageBean;
    /**
     * The same value also picks the store that onStop writes to, so the bank read here is the bank
     * saved back.
     */
    private int allCity;//题库类型，2 时读取顺序题库，否则读取地市顺序题库

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_examination;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "语音听题";
    }

    @Override
    protected void initView() {
        initFindView();

        Intent intent = getIntent();
        // The default is 0 when the extra is missing, which takes the place-bank branch.
        allCity = intent.getIntExtra("allCity", 0);
        if (allCity==2){
            String questionStr = SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO);
            mQuestionPageBean = JSONObject.parseObject(questionStr, QuestionPageBean.class);
        }else {
            String questionStr = SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).getString(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO);
            mQuestionPageBean = JSONObject.parseObject(questionStr, QuestionPageBean.class);
        }

        // Without a bank the activity closes and returns early, so none of the setup below runs.
        if (mQuestionPageBean==null){
            ToastUtils.showToast("未获取到题库");
            finish();
            return;
        }
        // This is the page saved by the last onStop; 0 means start from the first question.
        int voicePosition = mQuestionPageBean.getVoicePosition();
        mData = mQuestionPageBean.getData();

        // The restart choice in this dialog resets to page 0 only when the user taps it, and by
        // then the banner below is already set up.
        if (voicePosition>0){
            //判定是否继续听题
            continueListeningDialog();
        }

        mMediaPlayerHolders = new ArrayList<MediaPlayerHolder>();
        for (int i = 0; i < mData.size(); i++) {
            mMediaPlayerHolders.add(new MediaPlayerHolder());
        }

        // The header and icon are filled for the starting page because no page-change event fires
        // for it; for example, voicePosition 3 with 20 questions shows " 4/20".
        setIsCollect(voicePosition);
        setRightOrWrong();

        mQuestionBannerAdapter = new VoiceQuestionBannerAdapter(mData, mActivity, allCity, mMediaPlayerHolders);
        mBanner.setAdapter(mQuestionBannerAdapter);
        //设置跳转指定的页面
        mBanner.setCurrentItem(voicePosition);

        //设置监听
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIsCollect(position);
                // The adapter is told to rebind its pages after every selection.
                mQuestionBannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Any poster of this event moves the banner to the page index it sends. Observing with
        // this activity ties delivery to its lifecycle.
        LiveDataBus.get().with("play_the_next_or_previous_one", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                mBanner.setCurrentItem(position);
            }
        });

        //添加练习记录
        LiveDataBus.get().with("addExamSubjectRecord", QuestionPageBean.DataBean.class).observe(this, dataBean -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("examId", dataBean.getExamId());
            jsonObject.put("examSubjectId", dataBean.getId());
            if (dataBean.getIsCorrect() > 0) {
                jsonObject.put("isCorrect", dataBean.getIsCorrect());
            }
            if (dataBean.getIsCollection() > 0) {
                jsonObject.put("isCollection", dataBean.getIsCollection());
            }
            jsonObject.put("userId", Constants.mUserInfo.getUserId());
            jsonObject.put("isOrder", 2);
            if (!TextUtils.isEmpty(dataBean.getAnswer())) {
                jsonObject.put("answer", dataBean.getAnswer());
            }
            jsonObject.put("isVoice", 1);
            EasyHttp.post(HttpUrl.addExamSubjectRecord)
                    .timeStamp(true)
                    .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                    .execute(new BaseResultCallBack<String>() {
                        @Override
                        public void error(String str) {
                            ToastUtils.showToast(str);
                        }

                        @Override
                        public void success(String weatherBean) {
                            // The counts are recomputed from the local mData, and the response
                            // body is not read.
                            setRightOrWrong();//刷新对错数量
                        }
                    });
        });
    }

    private void continueListeningDialog() {
        new XPopup.Builder(mActivity).moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new VoiceExaminationDialog(mActivity, false, 0, new VoiceExaminationDialog.onVoiceClickListener() {
                    @Override
                    public void onVoiceClickListener(boolean isFinish) {
                        // The callback ignores isFinish. It drops the saved page, marks every
                        // question's audio as unplayed and jumps to the first page; closing the
                        // dialog any other way keeps the saved page.
                        mQuestionPageBean.setVoicePosition(0);
                        //当点击重新听题的时候，清除听题记录
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setPlayFinish(false);
                        }
                        mBanner.setCurrentItem(0);
                    }
                })).show();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through leftFinish, so the exit dialog appears instead of the activity
        // closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击了返回键要进行的处理
            leftFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void leftFinish() {
        int voiceCount = 0;
        // This counts the questions whose audio has not finished; for example, 20 questions with 5
        // played gives 15, which the dialog is given.
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isPlayFinish()) {
                //还有语音未听完
                voiceCount++;
            }
        }
        new XPopup.Builder(mActivity).moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new VoiceExaminationDialog(mActivity, true, voiceCount, new VoiceExaminationDialog.onVoiceClickListener() {
                    @Override
                    public void onVoiceClickListener(boolean isFinish) {
                        // The activity closes only after this confirmation.
                        finish();
                    }
                })).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The current page and the changed question list are stored so the next initView resumes
        // here. The store is cleared before the new JSON is put.
        mQuestionPageBean.setVoicePosition(mBanner.getCurrentItem());
        mQuestionPageBean.setData(mData);
        if (allCity==2){
            SPUtils.init(SPKey.SEQUENTIAL_QUESTION).clear();
            SPUtils.init(SPKey.SEQUENTIAL_QUESTION).put(SPKey.SEQUENTIAL_QUESTION_INFO,new Gson().toJson(mQuestionPageBean));
        }else {
            SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).clear();
            SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).put(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO,new Gson().toJson(mQuestionPageBean));
        }
        //在onStop()生命周期执行
        if (mMediaPlayerHolders != null && mMediaPlayerHolders.size() > 0) {
            for (int i = 0; i < mMediaPlayerHolders.size(); i++) {
                mMediaPlayerHolders.get(i).pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayerHolders != null && mMediaPlayerHolders.size() > 0) {
            for (int i = 0; i < mMediaPlayerHolders.size(); i++) {
                mMediaPlayerHolders.get(i).release();
            }
            mMediaPlayerHolders.clear();
            mMediaPlayerHolders=null;
        }
    }

    private void setRightOrWrong() {
        //重新设置对错数量
        mRightCount = 0;
        mWrongCount = 0;
        // Only 1 counts as right and 2 as wrong, so any other value, such as an unanswered
        // question, adds to neither count.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsCorrect() == 1) {
                mRightCount++;
            } else if (mData.get(i).getIsCorrect() == 2) {
                mWrongCount++;
            }
        }
        mTvRight.setText("  " + mRightCount);
        mTvWrong.setText("  " + mWrongCount);
    }

    private void setIsCollect(int index) {
        // The index is 0-based, so 1 is added for display. The index must be within mData.
        mTvTopic.setText(" " + (index + 1) + "/" + mData.size());
        // A value of 2 selects the collected icon; any other value shows the other icon.
        if (mData.get(index).getIsCollection() == 2) {
            mImgShoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dati_shoucang));
        } else {
            mImgShoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kaoti_shoucang));
        }
    }

    private void initFindView() {
        //初始化控件
        mBanner = findViewById(R.id.banner);
        mImgShoucang = findViewById(R.id.img_shoucang);
        mTvCollect = findViewById(R.id.tv_collect);
        mTvRight = findViewById(R.id.tv_right);
        mTvWrong = findViewById(R.id.tv_wrong);
        mTvTopic = findViewById(R.id.tv_topic);
        mLlLayout = findViewById(R.id.ll_layout);

        //设置监听事件
        mTvCollect.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvWrong.setOnClickListener(this);
        mTvTopic.setOnClickListener(this);
        mLlLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                //点击收藏
                if (mData.get(mBanner.getCurrentItem()).getIsCollection() == 2) {
                    mData.get(mBanner.getCurrentItem()).setIsCollection(1);
                } else {
                    mData.get(mBanner.getCurrentItem()).setIsCollection(2);
                }

                // This goes through the same bus event observed in initView, which uploads the
                // record. The icon below is updated right away without waiting for the server.
                LiveDataBus.get().with("addExamSubjectRecord").postValue(mData.get(mBanner.getCurrentItem()));

                setIsCollect(mBanner.getCurrentItem());
                break;
            case R.id.tv_right:
            case R.id.tv_wrong:
            case R.id.ll_layout:
            case R.id.tv_topic:
                //答题卡
                new XPopup.Builder(mActivity).moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new AnswerDialog(mActivity, mData, mBanner.getCurrentItem(), 2, new AnswerDialog.onClickListener() {
                            @Override
                            public void onItemClickListener(int position, boolean isCollect) {
                                if (isCollect) {
                                    mTvCollect.performClick();
                                } else {
                                    mBanner.setCurrentItem(position);
                                }
                            }
                        })).show();
                break;
        }
    }
}
