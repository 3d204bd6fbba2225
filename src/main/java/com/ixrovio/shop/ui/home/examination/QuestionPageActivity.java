/*
 * Shows a swipeable set of exam questions in a banner and tracks how many are answered right or
 * wrong. Mode 0 loads the ordered practice set from a JSON snapshot in preferences; other modes
 * take the list from a serializable intent extra. Answers and collection toggles arrive as
 * "addExamSubjectRecord" bus events, are posted to the server, and the right/wrong totals are
 * recounted on success. If earlier progress exists at start, a dialog offers to quit or reset
 * everything. onStop writes the mode-0 list back to preferences, or the error count in mode 2.
 */
package com.ixrovio.shop.ui.home.examination;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.socks.library.KLog;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.QuestionBannerAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ErrorBookCollectionBean;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.AnswerDialog;
import com.ixrovio.shop.ui.dialog.ExitExerciseDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class QuestionPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra "type": 0 reads the ordered set from preferences, any other value reads the
     * "data" extra, and 2 also keeps mErrorCount.
     */
    private int mType = 0;
    /**
     * Question list shared by the adapter, the dialogs and the counters; items are changed in
     * place, so every view of it sees the same state.
     */
    private List<QuestionPageBean.DataBean> mData;
    /**
     * Intent extra: 2 selects the SEQUENTIAL_QUESTION preference file and any other value the
     * PLACE_SEQUENTIAL_QUESTION one; it is also handed to the adapter.
     */
    private int allCity;
    /**
     * Set only in mode 0; this wrapper is what gets serialized back to preferences.
     */
    private QuestionPageBean mQuestionPageBean;
    /**
     * Read from NUMBER_OF_ERRORS in mode 2, raised once per record event and written back in
     * onStop.
     */
    private int mErrorCount = 0;
    /**
     * Sent as the examId parameter of the restart request.
     */
    private String mExamId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_question_page;
    }

    @Override
    protected String getActivityTitle() {
        return "考题练习";
    }

    @Override
    protected void initView() {
        initFindView();

        mType = getIntent().getIntExtra("type", 0);
        allCity = getIntent().getIntExtra("allCity", 0);
        mExamId = getIntent().getStringExtra("examId");
        if (mType == 0) {//顺序练习
            if (allCity == 2) {
                mQuestionPageBean = JSONObject.parseObject(SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO), QuestionPageBean.class);
            } else {
                mQuestionPageBean = JSONObject.parseObject(SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).getString(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO), QuestionPageBean.class);
            }
            mData = mQuestionPageBean.getData();
        } else {
            mData = ((ErrorBookCollectionBean) getIntent().getSerializableExtra("data")).getSubjectList();
            if (mType == 2) {
                mErrorCount = SPUtils.init(SPKey.USER_INFO_SP_NAME).getInt(SPKey.NUMBER_OF_ERRORS, 0);
            }
        }
        // Page to open on; it must be a valid index into mData because setIsCollect reads that
        // item.
        int position = getIntent().getIntExtra("position", 0);

        // Safe before the adapter exists, since it only touches views and mData.
        setIsCollect(position);

        // Counts are needed here: a nonzero total means saved answers exist and the
        // resume-or-reset dialog is shown.
        setRightOrWrong();

        if (mRightCount + mWrongCount > 0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new ExitExerciseDialog(mActivity, false, mData, new ExitExerciseDialog.onQuitClickListener() {
                        @Override
                        public void onQuitClickListener(boolean isOnclick) {
                            // true quits the screen; false wipes all progress and starts over.
                            if (isOnclick) {
                                finish();
                            } else {
                                // Clearing isCorrect to 0 makes the item count as neither right
                                // nor wrong, and every option is unchecked so the pages redraw
                                // blank.
                                for (int i = 0; i < mData.size(); i++) {
                                    mData.get(i).setMemberExamRecord(null);
                                    mData.get(i).setAnswerRecord(false);
                                    mData.get(i).setIsCorrect(0);
                                    List<QuestionPageBean.DataBean.ItemListBean> itemList = mData.get(i).getItemList();
                                    for (int j = 0; j < itemList.size(); j++) {
                                        itemList.get(j).setCheckbox(false);
                                    }
                                }
                                // Runs only after a user click, by which point the adapter has
                                // been assigned further down in initView.
                                mQuestionBannerAdapter.setDatas(mData);
                                if (mType == 0) {
                                    mQuestionPageBean.setData(mData);
                                }
                                mBanner.setCurrentItem(0);
                                setRightOrWrong();
                                // Persists the reset snapshot at once, using the same file choice
                                // as the load above.
                                if (mType == 0 && allCity == 2) {
                                    SPUtils.init(SPKey.SEQUENTIAL_QUESTION).put(SPKey.SEQUENTIAL_QUESTION_INFO, new Gson().toJson(mQuestionPageBean));
                                } else if (mType == 0) {
                                    SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).put(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO, new Gson().toJson(mQuestionPageBean));
                                }

                                // Tells the server to restart this exam.
                                restart();

                            }
                        }
                    }))
                    .show();
        }
        mQuestionBannerAdapter = new QuestionBannerAdapter(mData, mActivity, allCity);
        mBanner.setAdapter(mQuestionBannerAdapter);
        mBanner.setCurrentItem(position);
        // Keeps the "n/total" counter and the collect icon in step with the visible page.
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIsCollect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LiveDataBus.get().with("next_question", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                mBanner.setCurrentItem(position);
            }
        });

        // Redraws one page without rebuilding the whole adapter.
        LiveDataBus.get().with("refresh_current", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                mQuestionBannerAdapter.notifyItemChanged(position);
            }
        });

        // Both answering and the collect toggle in onClick post here, so each change reaches the
        // server through this one path.
        LiveDataBus.get().with("addExamSubjectRecord", QuestionPageBean.DataBean.class).observe(this, new Observer<QuestionPageBean.DataBean>() {
            @Override
            public void onChanged(QuestionPageBean.DataBean subjectListBean) {
                // In mode 2 every event counts, collection toggles included.
                if (mType == 2) {
                    mErrorCount = ++mErrorCount;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("examId", subjectListBean.getExamId());
                jsonObject.put("examSubjectId", subjectListBean.getId());
                // isCorrect and isCollection are sent only when above 0, so unset values are left
                // out of the request.
                if (subjectListBean.getIsCorrect() > 0) {
                    jsonObject.put("isCorrect", subjectListBean.getIsCorrect());
                }
                if (subjectListBean.getIsCollection() > 0) {
                    jsonObject.put("isCollection", subjectListBean.getIsCollection());
                }
                jsonObject.put("userId", Constants.mUserInfo.getUserId());
                // isOrder = 2 marks records from ordered practice only.
                if (mType == 0) {
                    jsonObject.put("isOrder", 2);
                }
                if (!TextUtils.isEmpty(subjectListBean.getAnswer())) {
                    jsonObject.put("answer", subjectListBean.getAnswer());
                }
                jsonObject.put("isVoice", 2);
                EasyHttp.post(HttpUrl.addExamSubjectRecord)
                        .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String msg) {
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void success(String data) {
                                // Totals are recounted only after the server accepts; on failure a
                                // toast is shown and the item keeps its local change.
                                setRightOrWrong();
                            }
                        });

            }
        });
    }

    /**
     * Fire-and-forget request: both callbacks are empty, so the result is ignored.
     */
    private void restart() {
        EasyHttp.get(HttpUrl.restart)
                .params("examId",mExamId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(String data) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through leftFinish so an unfinished session asks before
        // closing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                leftFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void leftFinish() {
        // Closes directly only when every question is counted; e.g. 10 questions with 6 right and
        // 3 wrong gives 9, so the exit dialog is shown.
        if (mRightCount + mWrongCount == mData.size()) {
            finish();
        } else {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new ExitExerciseDialog(mActivity, true, mData, new ExitExerciseDialog.onQuitClickListener() {
                        @Override
                        public void onQuitClickListener(boolean isOnclick) {
                            if (isOnclick) {
                                finish();
                            }
                        }
                    }))
                    .show();
        }
    }

    /**
     * Rebuilds both totals from scratch: isCorrect 1 counts as right, 2 as wrong, anything else as
     * unanswered.
     */
    private void setRightOrWrong() {
        mRightCount = 0;
        mWrongCount = 0;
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

    private void setIsCollect(int position) {
        // Shows a 1-based index, e.g. position 0 of 20 gives " 1/20".
        mTvTopic.setText(" " + (position + 1) + "/" + mData.size());
        KLog.d("mdata.size===" + mData.size() + "------position=" + position);
        // isCollection 2 picks one icon; any other value picks the other.
        if (mData.get(position).getIsCollection() == 2) {
            mImgShoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dati_shoucang));
        } else {
            mImgShoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kaoti_shoucang));
        }
    }

    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioGroup mRadio;
    private Banner mBanner;
    private TextView mTvCollect;
    private TextView mTvTopic;
    private RelativeLayout mLlLayout;
    private TextView mTvRight;
    private TextView mTvWrong;
    private ImageView mImgShoucang;
    private QuestionBannerAdapter mQuestionBannerAdapter;

    private void initFindView() {
        mRadioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        mRadioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        mRadio = (RadioGroup) findViewById(R.id.radio);
        mBanner = (Banner) findViewById(R.id.banner);
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mTvTopic = (TextView) findViewById(R.id.tv_topic);
        mLlLayout = (RelativeLayout) findViewById(R.id.ll_layout);

        // Listeners are set before the adapter exists, which is why onClick checks the adapter for
        // null.
        mRadioButton1.setOnClickListener(this);
        mRadioButton2.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvTopic.setOnClickListener(this);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvWrong = (TextView) findViewById(R.id.tv_wrong);
        mLlLayout.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvWrong.setOnClickListener(this);
        mImgShoucang = (ImageView) findViewById(R.id.img_shoucang);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioButton1:
                // Toggles a display flag on every page and redraws them all.
                if (mQuestionBannerAdapter != null) {
                    mQuestionBannerAdapter.setBackTitle(false);
                    mQuestionBannerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.radioButton2:
                if (mQuestionBannerAdapter != null) {
                    mQuestionBannerAdapter.setBackTitle(true);
                    mQuestionBannerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_collect:
                // Flips between 2 and 1; any other value, such as 0, becomes 2.
                if (mData.get(mBanner.getCurrentItem()).getIsCollection() == 2) {
                    mData.get(mBanner.getCurrentItem()).setIsCollection(1);
                } else {
                    mData.get(mBanner.getCurrentItem()).setIsCollection(2);
                }
                // Sends the changed item through the bus so the observer in initView posts it to
                // the server.
                LiveDataBus.get().with("addExamSubjectRecord").postValue(mData.get(mBanner.getCurrentItem()));
                setIsCollect(mBanner.getCurrentItem());
                break;
            case R.id.tv_right:
            case R.id.tv_wrong:
            case R.id.ll_layout:
            case R.id.tv_topic:
                // Each summary area opens the answer sheet at the current page; its callback
                // either repeats a collect tap or jumps to the chosen question.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new AnswerDialog(mActivity, mData, mBanner.getCurrentItem(),
                                new AnswerDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener(int position, boolean isCollect) {
                                        if (isCollect) {
                                            mTvCollect.performClick();
                                        } else {
                                            mBanner.setCurrentItem(position);
                                        }
                                    }
                                }))
                        .show();
                break;

        }
    }

    /**
     * Derived values, rewritten by setRightOrWrong after loading, resetting and each accepted
     * record.
     */
    private int mRightCount;
    private int mWrongCount;

    @Override
    protected void onStop() {
        super.onStop();
        if (mType == 0) {
            mQuestionPageBean.setData(mData);
            if (allCity == 2) {
                // Clearing first leaves the file holding only the new snapshot.
                SPUtils.init(SPKey.SEQUENTIAL_QUESTION).clear();
                SPUtils.init(SPKey.SEQUENTIAL_QUESTION).put(SPKey.SEQUENTIAL_QUESTION_INFO, new Gson().toJson(mQuestionPageBean));
            } else {
                SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).clear();
                SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).put(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO, new Gson().toJson(mQuestionPageBean));
            }
        } else if (mType == 2) {
            SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.NUMBER_OF_ERRORS, mErrorCount);
        }
    }

}
