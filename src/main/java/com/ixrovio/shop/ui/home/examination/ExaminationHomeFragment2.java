/*
 * Drives an exam question-bank home screen. It loads the first locally stored
 * QuestionBankConfigBean, picks a city code and exam type, and on every resume fires requests for
 * exam progress, courses, exam types and banners. The exam-info response fills the progress ring
 * and tile grid, writes pay flags and fees into Constants, and refetches the cached sequential
 * question list in SharedPreferences when that cache is empty or the bank version is newer. A city
 * change goes from CitySelectActivity's result to an asynchronous geocode, then to the
 * "examination_city_refresh" LiveDataBus event, which saves the city, clears the city-bound cache
 * and reloads. Each entry point checks payItem codes and getPay() before opening a practice screen
 * or redirecting to PurchaseInterestActivity.
 */
package com.ixrovio.shop.ui.home.examination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CourseHomeAdapter;
import com.ixrovio.shop.adapter.ExaminationImgAdapter;
import com.ixrovio.shop.adapter.ExaminationTopAdapter;
import com.ixrovio.shop.adapter.LearningMaterialsAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CourseListBean;
import com.ixrovio.shop.bean.ExaminationDetailsBean;
import com.ixrovio.shop.bean.ExaminationListBean;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.bean.LearningMaterialsBean;
import com.ixrovio.shop.bean.MyListBean;
import com.ixrovio.shop.bean.PracticeTestDataBean;
import com.ixrovio.shop.bean.QuestionBankConfigBean;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.dialog.startPracticeTestDialog;
import com.ixrovio.shop.ui.home.examination.chapter.ChapterOrSpecialActivity;
import com.ixrovio.shop.ui.home.examination.collection.CollectionActivity;
import com.ixrovio.shop.ui.home.examination.course.CourseDetailsActivity;
import com.ixrovio.shop.ui.home.examination.course.SignUpActivity;
import com.ixrovio.shop.ui.home.examination.course.VideoTutorialActivity;
import com.ixrovio.shop.ui.home.examination.error.ErrorBookCollectionActivity;
import com.ixrovio.shop.ui.home.examination.simulate.PracticeTestActivity;
import com.ixrovio.shop.ui.home.examination.voice.VoiceExaminationActivity;
import com.ixrovio.shop.ui.my.order.MyOrderActivity;
import com.ixrovio.shop.utils.BottomSuspensionView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ExaminationHomeFragment2 extends BaseFragment implements View.OnClickListener {

    private TextView mTvGps;
    private TextView mTvQuestion;
    private CircularProgressBar mCircularProgressBar;
    private RecyclerView mRcList;
    private TextView mTvExamAnswerNum;
    private RelativeLayout mRlStart1;
    private RelativeLayout mRlStart2;
    private RelativeLayout mRlStart3;
    private BottomSuspensionView mDesignBottomSheet;
    private RecyclerView mRcList2;
    private TextView mTvCourseAll;
    private RecyclerView mRcCourse;
    private CourseHomeAdapter mCourseHomeAdapter;
    private TextView mTvSignUp;
    /**
     * Tile models for the top grid, rebuilt from scratch on every setTopList call so the labels
     * pick up fresh counts and pay state.
     */
    private ArrayList<MyListBean> myListBeans;
    /**
     * Default city code sent with the exam-info and banner queries; replaced by the stored config
     * city in initView, by a city-select result, and by the geocoded adcode.
     */
    private String mCityCode = "110000";
    /**
     * Created in initListener, so it stays null until then; onActivityResult checks for null
     * before starting a geocode.
     */
    private GeocodeSearch mGeocodeSearch;
    private ExaminationImgAdapter mExaminationImgAdapter;
    private TextView mTvAddBank;
    private RecyclerView mRcTvLearningMaterials;
    private TextView mTvLearningMaterials;
    private LearningMaterialsAdapter mLearningMaterialsAdapter;
    private LinearLayout mLlTvLearningMaterials;
    private LinearLayout mLlCourse;
    /**
     * Backs the five-column grid in mRcList; its item positions are the case numbers in the click
     * switch in setTopList.
     */
    private ExaminationTopAdapter mExaminationTopAdapter;
    /**
     * Exam type from the stored config; re-read in getCourseList before each reload so the course
     * and exam-info queries send the same value.
     */
    private int mType;

    /**
     * Puts allCity into the arguments, where initView reads it back into mAllCity; the code
     * branches on 1 and 2 to choose Constants fields and SharedPreferences keys.
     */
    public static ExaminationHomeFragment2 newInstance(int allCity) {
        ExaminationHomeFragment2 fragment = new ExaminationHomeFragment2();
        Bundle args = new Bundle();
        args.putInt("allCity", allCity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_examination_home;
    }


    /**
     * Shown and hidden as a pair with mLlData: exactly one of the two is visible after an
     * exam-info response or after initView's city check.
     */
    private LinearLayout mLlNoData;
    private LinearLayout mLlData;
    /**
     * Latest exam detail from the server; null until the first exam-info success, so every click
     * path that reads it checks for null first and toasts otherwise.
     */
    private ExaminationDetailsBean.DataBean mData;
    private int mAllCity;
    /**
     * First LitePal row of the bank config; when it is null, initView finishes the host activity
     * and both onResume and initListener return early.
     */
    private QuestionBankConfigBean mQuestionBankConfigBean;

    /**
     * Left empty; the loading work lives in initData2, which onResume runs each time the fragment
     * resumes.
     */
    @Override
    protected void initData() {

    }

    /**
     * Reloads the whole screen: courses and exam types via getCourseList, then exam info and
     * banners, all asynchronous and independent. Only the exam-info request drives the loading
     * indicator, and its callbacks hide it.
     */
    private void initData2() {
        // Called first because it refreshes mType from the config before the exam-info query below
        // sends it.
        getCourseList();
        showLoading();
        EasyHttp.get(HttpUrl.getInfoExamination)
                .params("type", "" + mType)
                .params("allCity", "" + mAllCity)
                .params("part", "" + mPart)
                .params("cityCode", mCityCode)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        hideLoading();
                    }

                    @Override
                    public void success(String s) {
                        hideLoading();
                        ExaminationDetailsBean bean = JSONObject.parseObject(s, ExaminationDetailsBean.class);
                        mData = bean.getData();
                        // Without an exam id the learning-materials section is hidden, because
                        // getLearningMaterials and the other follow-up requests all key on that
                        // id.
                        if (mData == null || TextUtils.isEmpty(mData.getExamId())) {
                            mLlTvLearningMaterials.setVisibility(View.GONE);
                        } else {
                            getLearningMaterials();
                        }
                        // The data panel is shown only when a driving exam exists and has at least
                        // one question; otherwise the no-data panel replaces it.
                        if (mData != null && mData.getDrivingExam() != null && mData.getExamTotalNum() > 0) {
                            if (mData.getDrivingExam().getPayItem() != null) {
                                List<Integer> payItem = mData.getDrivingExam().getPayItem();
                                // The two modes keep separate Constants fields. Example: payItem
                                // [2,3] with getPay() 0 sets the flag true; the same payItem with
                                // getPay() 2 sets it false. Amount and day count are copied either
                                // way.
                                if (mAllCity == 1) {
                                    if (payItem.contains(2) && mData.getPay() <= 1) {
                                        Constants.is_show_Answer_skills_place = true;
                                    } else {
                                        Constants.is_show_Answer_skills_place = false;
                                    }
                                    Constants.mExam_Fee_Amount = mData.getDrivingExam().getPayAmount();
                                    Constants.mExam_Fee_Day = mData.getDrivingExam().getPayNum();
                                } else {
                                    if (payItem.contains(2) && mData.getPay() <= 1) {
                                        Constants.is_show_Answer_skills = true;
                                    } else {
                                        Constants.is_show_Answer_skills = false;
                                    }
                                    Constants.mExam_Fee_Amount2 = mData.getDrivingExam().getPayAmount();
                                    Constants.mExam_Fee_Day2 = mData.getDrivingExam().getPayNum();
                                }
                            }
                            // Must be assigned before setTopList, which picks the pay tile label
                            // and the click gates from mPayType.
                            mPayType = mData.getDrivingExam().getPayType();
                            setTopList();
                            // Example: lastNum 12 and examTotalNum 500 show "12/500" and fill the
                            // ring to 12 out of a maximum of 500.
                            mTvExamAnswerNum.setText(mData.getLastNum() + "/" + mData.getExamTotalNum());
                            mCircularProgressBar.setProgressMax(mData.getExamTotalNum());
                            mCircularProgressBar.setProgress(mData.getLastNum());
                            mLlData.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            // A stored version of 0 is seeded with the server version, so on first
                            // run the check below refetches only if the cache is empty, not
                            // because of a version gap.
                            if (mQuestionBankConfigBean.getUpdateVersion() == 0) {
                                mQuestionBankConfigBean.setUpdateVersion(mData.getDrivingExam().getUpdateVersion());
                                mQuestionBankConfigBean.save();
                            }
                            String sequenceData = null;
                            if (mAllCity == 2) {
                                sequenceData = SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO);
                            } else {
                                sequenceData = SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).getString(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO);
                            }
                            // Refetch when this mode's cache is blank or the server's bank version
                            // is newer. Example: stored 3 and server 4 clear the other mode's
                            // cache, fetch this mode's list and save 4.
                            if (sequenceData == null || TextUtils.isEmpty(sequenceData) || mQuestionBankConfigBean.getUpdateVersion() < mData.getDrivingExam().getUpdateVersion()) {
                                // The stored version is shared by both modes, so a newer version
                                // also empties the other mode's cache, which is then refetched
                                // when that mode loads.
                                if (mQuestionBankConfigBean.getUpdateVersion() < mData.getDrivingExam().getUpdateVersion()) {
                                    if (mAllCity == 2) {
                                        SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).put(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO, "");
                                    } else {
                                        SPUtils.init(SPKey.SEQUENTIAL_QUESTION).put(SPKey.SEQUENTIAL_QUESTION_INFO, "");
                                    }
                                }
                                // Runs asynchronously; the version is saved on the next lines
                                // without waiting for the fetch to finish.
                                getSequenceData();
                                mQuestionBankConfigBean.setUpdateVersion(mData.getDrivingExam().getUpdateVersion());
                                mQuestionBankConfigBean.save();
                            }
                        } else {
                            mLlData.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                        }

                    }
                });

        // Banner query for the current city with pageType 4; it does not touch the loading
        // indicator, and errors are ignored.
        EasyHttp.get(HttpUrl.queryBannerHomeList)
                .params("cityCode", mCityCode)
                .params("pageType", "4")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {

                    }

                    @Override
                    public void success(String s) {
                        HomeBannerBean bean = JSONObject.parseObject(s, HomeBannerBean.class);
                        // Clears earlier banner views before setData, so repeated resumes do not
                        // stack copies in the bottom sheet.
                        mDesignBottomSheet.removeAllViews();
                        mDesignBottomSheet.setData(bean.getData(), mActivity);
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().getCarouselList() != null) {
                                // Republishes the whole response on the "home_banner_type" bus
                                // channel for observers elsewhere, then shows the carousel entries
                                // as a vertical image list.
                                LiveDataBus.get().with("home_banner_type").postValue(bean);
                                List<HomeBannerBean.DataBean.CarouselListBean> carouselList = bean.getData().getCarouselList();
                                mExaminationImgAdapter.setNewInstance(carouselList);
                            }
                        }
                    }
                });
    }

    /**
     * Refreshes mType from the config, then loads the first page of at most five courses for that
     * type and the full exam-type list. Neither request affects the loading indicator.
     */
    private void getCourseList() {
        mType = mQuestionBankConfigBean.getType();
        EasyHttp.get(HttpUrl.queryCourse)
                .params("pageNum", "1")
                .params("pageSize", "5")
                .params("type", "" + mType)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        CourseListBean bean = JSONObject.parseObject(s, CourseListBean.class);
                        // The course section appears only with at least one record; a null data,
                        // null list or empty list hides it.
                        if (bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                            List<CourseListBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                            mLlCourse.setVisibility(View.VISIBLE);
                            mCourseHomeAdapter.setNewInstance(records);
                        } else {
                            mLlCourse.setVisibility(View.GONE);
                        }
                    }
                });
        EasyHttp.get(HttpUrl.examTypeList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        ExaminationListBean bean = JSONObject.parseObject(s, ExaminationListBean.class);
                        // Stored globally in Constants.mCourseTypeList rather than shown here.
                        Constants.mCourseTypeList = bean.getData();
                    }
                });

    }

    /**
     * Reloads on every resume, so coming back from a practice, purchase or city screen shows fresh
     * progress and pay state. It is skipped when the config is missing, because initView has
     * already finished the activity in that case.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mQuestionBankConfigBean == null) {
            return;
        }
        initData2();
    }

    /**
     * Called only from the exam-info success branch, after a non-empty exam id is known; it shows
     * a short preview of the learning materials.
     */
    private void getLearningMaterials() {
        EasyHttp.get(HttpUrl.getInformation)
                .params("examId", mData.getExamId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        hideLoading();
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        LearningMaterialsBean bean = JSONObject.parseObject(s, LearningMaterialsBean.class);
                        List<LearningMaterialsBean.DataBean> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            mLlTvLearningMaterials.setVisibility(View.VISIBLE);
                            // Preview cap. Example: five materials show the first two, and a
                            // single material shows just one; subList returns a view over the
                            // parsed list, not a copy.
                            int limit = 2;
                            // 使用 Math.min 防止索引越界
                            List<LearningMaterialsBean.DataBean> sublist = data.subList(0, Math.min(limit, data.size()));
                            mLearningMaterialsAdapter.setNewInstance(sublist);
                        } else {
                            mLlTvLearningMaterials.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Asks the server about earlier mock exams for this exam before starting one. With none
     * recorded (examNum 0) it opens PracticeTestActivity directly; otherwise it shows
     * startPracticeTestDialog with that data.
     */
    private void getPracticeTestData() {
        showLoading();
        EasyHttp.get(HttpUrl.mockExamInfo)
                .params("examId", mData.getExamId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        hideLoading();
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        hideLoading();
                        PracticeTestDataBean bean = JSONObject.parseObject(s, PracticeTestDataBean.class);
                        if (bean.getData().getExamNum() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("allCity", mAllCity);
                            bundle.putString("examId", mData.getExamId());
                            goActivity(PracticeTestActivity.class, bundle);
                        } else {
                            // The dialog cannot be dismissed by tapping outside it, so the user
                            // has to pick an option inside it.
                            new XPopup.Builder(mActivity).moveUpToKeyboard(true)
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new startPracticeTestDialog(mActivity, bean.getData(), mData.getExamId(), mAllCity)).show();
                        }
                    }
                });
    }

    /**
     * Fetches the full sequential question list and caches it as Gson JSON under the key for the
     * current mode; rl_start2 refuses to open until this cache is non-empty.
     */
    private void getSequenceData() {
        EasyHttp.get(HttpUrl.getExamSubject)
                .params("examId", mData.getExamId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String s) {
                        hideLoading();
                    }

                    @Override
                    public void success(String s) {
                        QuestionPageBean bean = JSONObject.parseObject(s, QuestionPageBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Copies the member's saved record (collection, order, voice,
                                // correctness, answer) onto each question, so the cached JSON
                                // carries the user's state alongside the question.
                                if (bean.getData().get(i).getMemberExamRecord() != null) {
                                    QuestionPageBean.DataBean.MemberExamRecordBean memberExamRecord = bean.getData().get(i).getMemberExamRecord();
                                    bean.getData().get(i).setIsCollection(memberExamRecord.getIsCollection());
                                    bean.getData().get(i).setIsOrder(memberExamRecord.getIsOrder());
                                    bean.getData().get(i).setIsVoice(memberExamRecord.getIsVoice());
                                    bean.getData().get(i).setIsCorrect(memberExamRecord.getIsCorrect());
                                    bean.getData().get(i).setAnswer(memberExamRecord.getAnswer());
                                }
                            }
                            // An empty or null list writes nothing, so an existing cache is left
                            // as it was.
                            if (mAllCity == 2) {
                                SPUtils.init(SPKey.SEQUENTIAL_QUESTION).put(SPKey.SEQUENTIAL_QUESTION_INFO, new Gson().toJson(bean));
                            } else {
                                SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).put(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO, new Gson().toJson(bean));
                            }
                        }
                    }
                });
    }

    /**
     * Pay type of the current exam, taken from the driving exam on each exam-info success. Value 1
     * labels the pay tile as free for a limited time, and every purchase gate requires a value
     * above 1.
     */
    private int mPayType = 1;
    private String mPaidInterest;

    /**
     * Rebuilds the five tiles in a fixed order (special, chapter, pay, collection, error book) and
     * re-attaches the click listener, replacing the one from the previous call. It reads mData and
     * mPayType, so it runs only after both are set from a response.
     */
    private void setTopList() {
        if (myListBeans != null) {
            myListBeans.clear();
            myListBeans = null;
        }
        myListBeans = new ArrayList<>();
        myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_1), "专项练习"));
        myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_2), "章节练习"));

        // Pay tile label. Pay type 1 shows the limited-free text. Otherwise, if getPay() is 2 and
        // an expiration date exists, the formatted date goes on the second line; if not, only the
        // title is shown.
        if (mPayType == 1) {
            mPaidInterest = "付费权益\n(限时免费)";
        } else {
            if (!TextUtils.isEmpty(mData.getExpirationDate()) && mData.getPay() == 2) {
                mPaidInterest = "付费权益\n" + DateUtils.getDateFormatExample2(mData.getExpirationDate());
            } else {
                mPaidInterest = "付费权益";
            }
        }
        myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_4), mPaidInterest));
        // Collection and error tiles add a count line when their list is non-empty. Example: seven
        // collected questions give "收藏题\n7"; none gives just "收藏题".
        if (mData.getExamCollectList() != null && mData.getExamCollectList().size() > 0) {
            myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_3), "收藏题\n" + mData.getExamCollectList().size()));
        } else {
            myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_3), "收藏题"));
        }
        mData.getAutoRemoveError();
        if (mData.getExamErrorList() != null && mData.getExamErrorList().size() > 0) {
            myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_5), "错题本\n" + mData.getExamErrorList().size()));
        } else {
            myListBeans.add(new MyListBean(mActivity.getResources().getDrawable(R.mipmap.icon_xuexi_5), "错题本"));
        }
        mExaminationTopAdapter.setNewInstance(myListBeans);
        mExaminationTopAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mData == null || mData.getDrivingExam() == null) {
                    ToastUtils.showToast("数据异常");
                    return;
                }
                // Gate that applies to every tile. Example: pay type 2, payItem [1] and getPay() 1
                // send any tap to the purchase screen. With pay type 1, or getPay() 2, the tile
                // opens normally.
                if (mPayType > 1 && mData.getDrivingExam().getPayItem() != null && mData.getDrivingExam().getPayItem().contains(1) && mData.getPay() <= 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    bundle.putString("examId", mData.getExamId());
                    goActivity(PurchaseInterestActivity.class, bundle);
                    return;
                }
                // Positions follow the order tiles are added in setTopList: case 0 "专项练习"
                // opens the special practice, case 1 "章节练习" the chapter practice.
                switch (position) {
                    case 0:
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isChapter", false);
                        bundle1.putString("examId", mData.getExamId());
                        bundle1.putInt("allCity", mAllCity);
                        goActivity(ChapterOrSpecialActivity.class, bundle1);
                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isChapter", true);
                        bundle2.putString("examId", mData.getExamId());
                        bundle2.putInt("allCity", mAllCity);
                        goActivity(ChapterOrSpecialActivity.class, bundle2);
                        break;
                    // The pay tile does nothing while pay type is 1. Otherwise getPay() 2 opens
                    // the order list, and any other value opens the purchase screen.
                    case 2:
                        if (mPayType > 1) {
                            if (mData.getPay() == 2) {
                                goActivity(MyOrderActivity.class);
                            } else {
                                Bundle bundle3 = new Bundle();
                                bundle3.putInt("allCity", mAllCity);
                                bundle3.putString("examId", mData.getExamId());
                                goActivity(PurchaseInterestActivity.class, bundle3);
                            }
                        }
                        break;
                    // Collection and error book share ErrorBookCollectionActivity. The isError
                    // flag picks the list, and the whole mData is passed as a Serializable.
                    case 3:
                        Bundle collect = new Bundle();
                        collect.putBoolean("isError", false);
                        collect.putSerializable("data", mData);
                        collect.putInt("allCity", mAllCity);
                        goActivity(ErrorBookCollectionActivity.class, collect);
                        break;
                    case 4:
                        Bundle error = new Bundle();
                        error.putBoolean("isError", true);
                        error.putSerializable("data", mData);
                        error.putInt("allCity", mAllCity);
                        goActivity(ErrorBookCollectionActivity.class, error);
                        break;
                }
            }
        });

    }

    /**
     * Wires click handlers, the city bus observer and the geocoder. It uses the adapters built in
     * initView, so initView has to run first; it returns early when the config is missing, like
     * onResume.
     */
    @Override
    protected void initListener() {
        if (mQuestionBankConfigBean == null) {
            return;
        }
        mRcTvLearningMaterials.setLayoutManager(new LinearLayoutManager(mActivity));
        mLearningMaterialsAdapter = new LearningMaterialsAdapter(R.layout.adapter_learning_materials);
        mRcTvLearningMaterials.setAdapter(mLearningMaterialsAdapter);

        mLearningMaterialsAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mData == null || mData.getDrivingExam() == null) {
                    ToastUtils.showToast("数据异常");
                    return;
                }
                // Material details are gated by payItem 5 and getPay() <= 1 only; unlike the grid
                // gates, mPayType is not checked here.
                if (mData.getDrivingExam().getPayItem() != null && mData.getDrivingExam().getPayItem().contains(5) && mData.getPay() <= 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    bundle.putString("examId", mData.getExamId());
                    goActivity(PurchaseInterestActivity.class, bundle);
                    return;
                }
                LearningMaterialsBean.DataBean item = mLearningMaterialsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                goActivity(LearningMaterialsDetailsActivity.class, bundle);
            }
        });
        // Opens course details with the tapped course's id.
        mCourseHomeAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                String id = mCourseHomeAdapter.getItem(position).getId();
                bundle.putString("courseId", id);
                goActivity(CourseDetailsActivity.class, bundle);
            }
        });
        // Hands the banner's app path to Constants.startPathActivity, which decides where it
        // leads.
        mExaminationImgAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeBannerBean.DataBean.CarouselListBean item = mExaminationImgAdapter.getItem(position);
                String url = item.getAppPath();
                Constants.startPathActivity(mActivity, url, null);
            }
        });
        // The observer is tied to this fragment's lifecycle. It receives the address posted by
        // onGeocodeSearched, so each successful geocode saves the city, refreshes the label and
        // reloads.
        LiveDataBus.get().with("examination_city_refresh", GeocodeAddress.class).observe(this, new Observer<GeocodeAddress>() {

            @Override
            public void onChanged(GeocodeAddress address) {
                // The geocoded adcode replaces the code that onActivityResult stored from the city
                // picker.
                mCityCode = address.getAdcode();
                mTvGps.setText("城市：" + address.getCity() + " ");
                if (mQuestionBankConfigBean != null) {
                    mQuestionBankConfigBean.setCityCode(address.getAdcode());
                    mQuestionBankConfigBean.setCityName(address.getCity());
                    mQuestionBankConfigBean.save();
                }
                // Empties the whole city-bound question store, so initData2 finds a blank cache
                // and refetches the list for the new city.
                SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).clear();
                initData2();
            }
        });
        // A geocoder that fails to construct is rethrown unchecked, which ends the fragment setup
        // with a crash instead of running without city lookup.
        try {
            mGeocodeSearch = new GeocodeSearch(mActivity);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            // Reverse geocoding is not requested here; this callback only hides the loading
            // indicator.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                hideLoading();
            }

            // Only the first address is used. When the list is null or empty, loading is hidden
            // and no refresh happens, so the screen keeps the picker's code and name without
            // reloading.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                hideLoading();
                if (geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    LiveDataBus.get().with("examination_city_refresh").postValue(address);
                }
            }
        });
    }

    /**
     * Finds the views, reads allCity and the stored config, sets the city label and builds the
     * three lists. If the bank name is missing, it resolves the name and part from the server
     * first.
     */
    @Override
    protected void initView() {
        initFindView();
        // Assumes the fragment came from newInstance; without arguments, getArguments() returns
        // null here.
        mAllCity = getArguments().getInt("allCity");
        // No stored bank config means no exam type to query, so the user is sent to the bank list
        // and the host activity is finished.
        mQuestionBankConfigBean = LitePal.findFirst(QuestionBankConfigBean.class);
        if (mQuestionBankConfigBean == null) {
            goActivity(ExaminationListActivity.class);
            ToastUtils.showToast("数据异常");
            mActivity.finish();
            return;
        } else {
            // Mode 1 with no saved city opens the city picker right away under request code 100,
            // which onActivityResult handles.
            if (mAllCity == 1 && TextUtils.isEmpty(mQuestionBankConfigBean.getCityCode())) {
                Intent intent = new Intent(mActivity, CitySelectActivity.class);
                intent.putExtra("isResidentCity", true);
                startActivityForResult(intent, 100);
            }
        }
        mType = mQuestionBankConfigBean.getType();
        if (!TextUtils.isEmpty(mQuestionBankConfigBean.getCityCode())) {
            mCityCode = mQuestionBankConfigBean.getCityCode();
        }
        if (TextUtils.isEmpty(mCityCode)) {
            mLlData.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mTvGps.setText("城市： 请选择城市");
        } else {
            String cityName = mQuestionBankConfigBean.getCityName();
            mTvGps.setText("城市：" + cityName + " ");
        }


        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Five columns fit the five tiles built by setTopList into one row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        mRcList.setLayoutManager(gridLayoutManager);
        mExaminationTopAdapter = new ExaminationTopAdapter(R.layout.adapter_examination_top);
        mRcList.setAdapter(mExaminationTopAdapter);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mExaminationImgAdapter = new ExaminationImgAdapter(R.layout.adapter_examination_img);
        mRcList2.setAdapter(mExaminationImgAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcCourse.setLayoutManager(manager);
        mCourseHomeAdapter = new CourseHomeAdapter(R.layout.adapter_course_home);
        mRcCourse.setAdapter(mCourseHomeAdapter);
        // The course list shows this view whenever it has no records.
        View mallEmptyView = View.inflate(mActivity, R.layout.adapter_mall_empty, null);
        mCourseHomeAdapter.setEmptyView(mallEmptyView);
        // The config has a type but no name. The type list is fetched and the entry with a
        // matching type supplies name and part, then initData2 runs. If no entry matches, nothing
        // is set and no load starts from here.
        if (TextUtils.isEmpty(mQuestionBankConfigBean.getName())) {
            EasyHttp.get(HttpUrl.examTypeList).timeStamp(true).execute(new BaseResultCallBack<String>() {

                @Override
                public void error(String s) {
                    ToastUtils.showToast(s);
                }

                @Override
                public void success(String s) {
                    ExaminationListBean bean = JSONObject.parseObject(s, ExaminationListBean.class);
                    List<ExaminationListBean.DataBean> data = bean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getType() == mType) {
                            ExaminationListBean.DataBean bean2 = data.get(i);
                            mQuestionName = bean2.getName();
                            mPart = bean2.getPart();
                            mQuestionBankConfigBean.setName(mQuestionName);
                            mQuestionBankConfigBean.setPart(mPart);
                            setTextValue(mTvQuestion, "题库：" + mQuestionName + " ");
                            initData2();
                            break;
                        }
                    }
                }
            });
        } else {
            // Name and part are already stored; data loading is left to onResume.
            mQuestionName = mQuestionBankConfigBean.getName();
            mPart = mQuestionBankConfigBean.getPart();
            setTextValue(mTvQuestion, "题库：" + mQuestionName + " ");

        }

    }

    /**
     * Sent as the "part" parameter of the exam-info query; zero until initView fills it from the
     * config or the type list.
     */
    private int mPart;
    private String mQuestionName;

    /**
     * Every lookup goes through mLinearContent, and all later code uses these fields, so this must
     * run first in initView.
     */
    private void initFindView() {
        mTvGps = mLinearContent.findViewById(R.id.tv_gps);
        mTvQuestion = mLinearContent.findViewById(R.id.tv_question);
        mCircularProgressBar = mLinearContent.findViewById(R.id.circularProgressBar);
        mRcList = mLinearContent.findViewById(R.id.rc_list);
        mRcList2 = mLinearContent.findViewById(R.id.rc_list2);
        mTvGps.setOnClickListener(this);
        mTvExamAnswerNum = mLinearContent.findViewById(R.id.tv_examAnswerNum);
        mLlNoData = mLinearContent.findViewById(R.id.ll_no_data);
        mLlData = mLinearContent.findViewById(R.id.ll_data);

        mRlStart1 = mLinearContent.findViewById(R.id.rl_start1);
        mRlStart2 = mLinearContent.findViewById(R.id.rl_start2);
        mRlStart3 = mLinearContent.findViewById(R.id.rl_start3);
        mRlStart1.setOnClickListener(this);
        mRlStart2.setOnClickListener(this);
        mRlStart3.setOnClickListener(this);
        mTvQuestion.setOnClickListener(this);
        mDesignBottomSheet = mLinearContent.findViewById(R.id.design_bottom_sheet);
        mTvCourseAll = mLinearContent.findViewById(R.id.tv_course_all);
        mRcCourse = mLinearContent.findViewById(R.id.rc_course);
        mTvSignUp = mLinearContent.findViewById(R.id.tv_sign_Up);
        mTvCourseAll.setOnClickListener(this);
        mTvSignUp.setOnClickListener(this);
        mTvAddBank = mLinearContent.findViewById(R.id.tv_add_bank);
        mTvAddBank.setOnClickListener(this);
        mTvLearningMaterials = mLinearContent.findViewById(R.id.tv_learning_materials);
        mRcTvLearningMaterials = mLinearContent.findViewById(R.id.rc_tv_learning_materials);
        mLlTvLearningMaterials = mLinearContent.findViewById(R.id.ll_tv_learning_materials);
        mTvLearningMaterials.setOnClickListener(this);
        mLlCourse = mLinearContent.findViewById(R.id.ll_course);
    }

    /**
     * Handles request 100 from both initView and the city label. The picked code and name are
     * applied at once, then the name is geocoded. The reload comes later, through the bus
     * observer, and only if the geocoder exists and returns an address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            // An empty city name is ignored, which leaves the previous code and label in place.
            if (!TextUtils.isEmpty(city)) {
                mCityCode = data.getStringExtra("cityCode");
                mTvGps.setText("城市：" + city + " ");
                if (mGeocodeSearch != null) {
                    showLoading();
                    GeocodeQuery fromLocationNameQuery  = new GeocodeQuery(city, "");
                    mGeocodeSearch.getFromLocationNameAsyn(fromLocationNameQuery);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_question:
                if (mQuestionBankConfigBean != null) {
                    mQuestionBankConfigBean.setClickPlace(true);
                    mQuestionBankConfigBean.save();
                }
                goActivity(ExaminationListActivity.class);
                break;
            case R.id.tv_gps:
                Intent intent = new Intent(mActivity, CitySelectActivity.class);
                intent.putExtra("isResidentCity", true);
                startActivityForResult(intent, 100);
                break;
            // Mock exam entry, gated by payItem 3. Example: pay type 2, payItem [3] and getPay() 0
            // open the purchase screen instead of getPracticeTestData.
            case R.id.rl_start1:
                if (mData == null || mData.getDrivingExam() == null) {
                    ToastUtils.showToast("数据异常");
                    return;
                }
                if (mPayType > 1 && mData.getDrivingExam().getPayItem() != null && mData.getDrivingExam().getPayItem().contains(3) && mData.getPay() <= 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    bundle.putString("examId", mData.getExamId());
                    goActivity(PurchaseInterestActivity.class, bundle);
                    return;
                }
                getPracticeTestData();
                break;
            // Sequential practice, gated by payItem 1. Pay type 3 makes the tap do nothing. The
            // tap also returns silently while this mode's cached list is empty, that is, until
            // getSequenceData has stored it.
            case R.id.rl_start2:
                if (mData == null || mData.getDrivingExam() == null) {
                    ToastUtils.showToast("数据异常");
                    return;
                }
                if (mPayType > 1 && mData.getDrivingExam().getPayItem() != null && mData.getDrivingExam().getPayItem().contains(1) && mData.getPay() <= 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    bundle.putString("examId", mData.getExamId());
                    goActivity(PurchaseInterestActivity.class, bundle);
                    return;
                }
                if (mPayType != 3) {
                    if (mAllCity == 2 && TextUtils.isEmpty(SPUtils.init(SPKey.SEQUENTIAL_QUESTION).getString(SPKey.SEQUENTIAL_QUESTION_INFO))) {
                        return;
                    } else if (mAllCity == 1 && TextUtils.isEmpty(SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).getString(SPKey.PLACE_SEQUENTIAL_QUESTION_INFO))) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    // Resumes where the user stopped. Example: lastNum 12 passes position 11, the
                    // zero-based index of the twelfth question; lastNum 0 passes no position.
                    if (mData.getLastNum() > 0) {
                        bundle.putInt("position", mData.getLastNum() - 1);
                    }
                    bundle.putString("examId", mData.getExamId());
                    goActivity(QuestionPageActivity.class, bundle);
                }
                break;
            // Voice practice, gated by payItem 4; only allCity is passed, with no exam id.
            case R.id.rl_start3:
                if (mData == null || mData.getDrivingExam() == null) {
                    ToastUtils.showToast("数据异常");
                    return;
                }
                if (mPayType > 1 && mData.getDrivingExam().getPayItem() != null && mData.getDrivingExam().getPayItem().contains(4) && mData.getPay() <= 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    bundle.putString("examId", mData.getExamId());
                    goActivity(PurchaseInterestActivity.class, bundle);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("allCity", mAllCity);
                goActivity(VoiceExaminationActivity.class, bundle);
                break;
            case R.id.tv_course_all:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", mType);
                goActivity(VideoTutorialActivity.class, bundle1);
                break;
            case R.id.tv_sign_Up:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("allCity", mAllCity);
                goActivity(SignUpActivity.class, bundle2);
                break;
            case R.id.tv_add_bank:
                goActivity(CollectionActivity.class);
                break;
            // Unlike the list-item handler, this opens the materials list even when payment is
            // required and sets isCharge instead of redirecting.
            case R.id.tv_learning_materials:
                if (mData == null || mData.getDrivingExam() == null) {
                    ToastUtils.showToast("数据异常");
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putInt("allCity", mAllCity);
                bundle3.putString("examId", mData.getExamId());
                if (mData.getDrivingExam().getPayItem() != null && mData.getDrivingExam().getPayItem().contains(5) && mData.getPay() <= 1) {
                    bundle3.putBoolean("isCharge", true);
                }
                goActivity(LearningMaterialsActivity.class, bundle3);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No presenter is used; all requests are made directly from this fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
