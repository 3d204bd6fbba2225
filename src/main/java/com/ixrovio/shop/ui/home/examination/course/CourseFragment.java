/*
 * Shows one course's details in one of two layouts picked by the position argument, and keeps them
 * in step with a player elsewhere through LiveDataBus keys. Course data arrives on
 * "play_video_data", which stores it in mData and makes setData rebuild both lists, the texts, the
 * price and the HTML description. A lesson id on "play_video_position" moves the check mark in
 * both lists to that lesson. Tapping a trial lesson posts it on "play_video", and the two buttons
 * post on "play_video_look_all" and "pay_all_video". The list adapters exist only after setData
 * has run, so the position observer and the item listener rely on data having arrived first.
 */
package com.ixrovio.shop.ui.home.examination.course;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CourseDetailsAdapter;
import com.ixrovio.shop.adapter.CourseDetailsTopAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CourseDetailsBean;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

//课程详情
public class CourseFragment extends BaseFragment implements View.OnClickListener {

    //试听章节
    private CourseDetailsTopAdapter mCourseDetailsTopAdapter;

    //课程
    private CourseDetailsAdapter mCourseDetailsAdapter;

    /**
     * Horizontal list fed by mCourseDetailsTopAdapter, holding the lessons of every chapter as one
     * flat list.
     */
    private RecyclerView mRcList;
    private LinearLayout mLlTab1;

    /**
     * Vertical list fed by mCourseDetailsAdapter, one row per chapter with its nested lessons.
     */
    private RecyclerView mRcList2;
    private LinearLayout mLlTab2;
    private HtmlTextView mHtmlText;

    private TextView mTvIntro;
    private TextView mTvCourseName;

    private TextView mTvBrowseNum;

    private TextView mTvAmount;

    private TextView mTvIsFree;

    /**
     * Latest course data from "play_video_data". It is null until the first delivery, and it is
     * read again later by the item click listener and by onClick.
     */
    private CourseDetailsBean.DataBean mData;


    /**
     * Stores the tab index in the arguments so initView can read it back. initView calls
     * getArguments() without a null check, so the fragment has to be built through this method.
     */
    public static CourseFragment newInstance(int position) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    private TextView mTvAll;

    private TextView mTvPay;

    @Override
    protected void initView() {
        initFindView();
        // Position 0 shows the first panel; any other value, such as 1, shows the second.
        if (0 == getArguments().getInt("position")) {
            mLlTab1.setVisibility(View.VISIBLE);
            mLlTab2.setVisibility(View.GONE);
        } else {
            mLlTab1.setVisibility(View.GONE);
            mLlTab2.setVisibility(View.VISIBLE);
        }
        // Observed with this fragment as the lifecycle owner. Each delivery replaces mData and
        // reruns setData, which creates fresh adapters, so checked states from earlier data are
        // dropped.
        LiveDataBus.get().with("play_video_data", CourseDetailsBean.DataBean.class).observe(this, new Observer<CourseDetailsBean.DataBean>() {
            @Override
            public void onChanged(CourseDetailsBean.DataBean data) {
                mData = data;
                setData();
            }
        });

        // Checks the item whose id equals the posted id and clears all others, first in the flat
        // lesson list, then inside each chapter's nested list. An id that matches nothing leaves
        // every item unchecked.
        LiveDataBus.get().with("play_video_position", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                for (int i = 0; i < mCourseDetailsTopAdapter.getData().size(); i++) {
                    if (mCourseDetailsTopAdapter.getItem(i).getId().equals(id)) {
                        mCourseDetailsTopAdapter.getItem(i).setCheckBox(true);
                    } else {
                        mCourseDetailsTopAdapter.getItem(i).setCheckBox(false);
                    }
                }
                mCourseDetailsTopAdapter.notifyDataSetChanged();

                // Chapters with a null or empty lesson list are skipped. The chapter rows are
                // redrawn once, after all chapters are updated.
                for (int i = 0; i < mCourseDetailsAdapter.getData().size(); i++) {
                    if (mCourseDetailsAdapter.getData().get(i).getChapterContentList() != null &&
                            mCourseDetailsAdapter.getData().get(i).getChapterContentList().size() > 0) {
                        List<CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean> mChapterContentList = mCourseDetailsAdapter.getData().get(i).getChapterContentList();
                        for (int j = 0; j < mChapterContentList.size(); j++) {
                            if (mChapterContentList.get(j).getId().equals(id)) {
                                mChapterContentList.get(j).setCheckBox(true);
                            } else {
                                mChapterContentList.get(j).setCheckBox(false);
                            }
                        }
                    }
                }
                mCourseDetailsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the whole screen from mData. Both adapters are recreated on every call, so data and
     * listeners from an earlier call are replaced.
     */
    private void setData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcList.setLayoutManager(layoutManager);
        mCourseDetailsTopAdapter = new CourseDetailsTopAdapter(R.layout.adapter_course_details_top, mData.getIsFree());
        mRcList.setAdapter(mCourseDetailsTopAdapter);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mCourseDetailsAdapter = new CourseDetailsAdapter(R.layout.adapter_course_details, mData.getIsFree());
        mRcList2.setAdapter(mCourseDetailsAdapter);

        mTvCourseName.setText(mData.getCourseName());

        // Finds the type name by matching mData's typeId against the cached type list. The first
        // match wins, and with no list or no match the name stays empty.
        String mTypeName = "";
        if (Constants.mCourseTypeList != null && Constants.mCourseTypeList.size() > 0) {
            for (int i = 0; i < Constants.mCourseTypeList.size(); i++) {
                if (mData.getTypeId() == Constants.mCourseTypeList.get(i).getType()) {
                    mTypeName = Constants.mCourseTypeList.get(i).getName();
                    break;
                }
            }
        }
        // The name is put in front of the description and only its characters turn orange. A
        // 4-character name colours indices 0 to 3; an empty name gives a zero-length span.
        SpannableString ss = new SpannableString(mTypeName + mData.getCourseDesc());
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange)), 0, mTypeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIntro.setText(ss);

        mTvBrowseNum.setText(mData.getBrowseNum() + "人学过");
        // An isFree of 1 shows the free label and hides the price. Any other value shows the
        // price, formatted by MyBigDecimal after a ¥ sign.
        if (mData.getIsFree() == 1) {
            mTvIsFree.setVisibility(View.VISIBLE);
            mTvAmount.setVisibility(View.GONE);
        } else {
            mTvIsFree.setVisibility(View.GONE);
            mTvAmount.setVisibility(View.VISIBLE);
            mTvAmount.setText("￥" + MyBigDecimal.BigDecimal(mData.getAmount()));
        }
        // Each chapter goes to the vertical list as it is, while all lessons are joined in chapter
        // order for the horizontal list. For example, chapters with 2, 0 and 3 lessons give 5
        // items. With no chapters, both new adapters stay empty.
        List<CourseDetailsBean.DataBean.ChapterContentListBeanX> mList = mData.getChapterContentList();
        if (mData.getChapterContentList() != null && mData.getChapterContentList().size() > 0) {
            mCourseDetailsAdapter.setNewInstance(mList);
            List<CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean> mChapterContentList = new ArrayList<>();
            for (int i = 0; i < mData.getChapterContentList().size(); i++) {
                if (mData.getChapterContentList().get(i).getChapterContentList() != null &&
                        mData.getChapterContentList().get(i).getChapterContentList().size() > 0) {
                    mChapterContentList.addAll(mData.getChapterContentList().get(i).getChapterContentList());
                }
            }
            mCourseDetailsTopAdapter.setNewInstance(mChapterContentList);
        }

        // The HTML is set only when the description is non-empty, so an empty description leaves
        // whatever the view showed before.
        if (!TextUtils.isEmpty(mData.getCourseDetails())) {
            mHtmlText.setHtml(mData.getCourseDetails(), new HtmlHttpImageGetter(mHtmlText, null, true));
        }

        // Checks only the tapped lesson and copies the course's isFree and the tapped index onto
        // it. It then posts the lesson on "play_video", so the receiver gets both values with the
        // item.
        mCourseDetailsTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mCourseDetailsTopAdapter.getData().size(); i++) {
                    if (i == position) {
                        mCourseDetailsTopAdapter.getItem(i).setCheckBox(true);
                    } else {
                        mCourseDetailsTopAdapter.getItem(i).setCheckBox(false);
                    }
                }
                mCourseDetailsTopAdapter.notifyDataSetChanged();
                mCourseDetailsTopAdapter.getItem(position).setIsFree(mData.getIsFree());
                mCourseDetailsTopAdapter.getItem(position).setPosition(position);
                LiveDataBus.get().with("play_video").postValue(mCourseDetailsTopAdapter.getItem(position));
            }
        });

        // When the course carries a record id, the first lesson in the flat list with that id is
        // posted on "play_video" at once, without a tap. No match posts nothing.
        if (!TextUtils.isEmpty(mData.getRecordId())) {
            for (int i = 0; i < mCourseDetailsTopAdapter.getData().size(); i++) {
                if (mData.getRecordId().equals(mCourseDetailsTopAdapter.getData().get(i).getId())) {
                    CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean data = mCourseDetailsTopAdapter.getData().get(i);
                    LiveDataBus.get().with("play_video").postValue(data);
                    break;
                }
            }
        }
    }

    /**
     * Views are looked up in mLinearContent from BaseFragment. The all and pay buttons both route
     * to onClick.
     */
    private void initFindView() {
        mRcList = mLinearContent.findViewById(R.id.rc_list);
        mLlTab1 = mLinearContent.findViewById(R.id.ll_tab1);
        mRcList2 = mLinearContent.findViewById(R.id.rc_list2);
        mLlTab2 = mLinearContent.findViewById(R.id.ll_tab2);
        mHtmlText = mLinearContent.findViewById(R.id.html_text);
        mTvIntro = mLinearContent.findViewById(R.id.tv_intro);
        mTvCourseName = mLinearContent.findViewById(R.id.tv_courseName);
        mTvBrowseNum = mLinearContent.findViewById(R.id.tv_browseNum);
        mTvAmount = mLinearContent.findViewById(R.id.tv_amount);
        mTvIsFree = mLinearContent.findViewById(R.id.tv_isFree);
        mTvAll = mLinearContent.findViewById(R.id.tv_all);
        mTvAll.setOnClickListener(this);
        mTvPay = mLinearContent.findViewById(R.id.tv_pay);
        mTvPay.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course;
    }

    /**
     * The look-all button posts an empty string, used only as a signal. Pay posts the course id
     * from mData, so it relies on data having been received.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                LiveDataBus.get().with("play_video_look_all").postValue("");
                break;
            case R.id.tv_pay:
                LiveDataBus.get().with("pay_all_video").postValue(mData.getId());
                break;
            default:
                break;
        }
    }

}
