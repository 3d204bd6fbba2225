/*
 * Shows either an exam's wrong-answer questions or its bookmarked questions, taken from the
 * serialized exam data in the intent, grouped so that a group can be opened for practice. The
 * isError extra picks the list, the title texts, the counters and whether the auto-remove checkbox
 * row is shown. On API 24 and above, initView builds two groupings up front, one by chapter name
 * and one by label. The group-type picker later just swaps which prebuilt list the adapter shows.
 * Tapping a group passes it, with a mode flag and the allCity extra, to the question page and
 * closes this screen.
 */
package com.ixrovio.shop.ui.home.examination.error;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ErrorBookCollectionAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ErrorBookCollectionBean;
import com.ixrovio.shop.bean.ExaminationDetailsBean;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.home.examination.QuestionPageActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ErrorBookCollectionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle2;
    private RelativeLayout mRlTitle2;
    private RecyclerView mRcList;
    private TextView mTvErrirCount, mTvCollectCount, mTvType;
    private LinearLayout mLlLayout;
    private TextView mTvCollect;
    private CheckBox mCheckbox;
    private LinearLayout mLlLayout2;
    private TextView mTvTypeName;

    /**
     * Starts empty but is always replaced by the list from the intent data in initView.
     */
    private List<QuestionPageBean.DataBean> mDataList=new ArrayList<>();
    private String mTitle;
    private ErrorBookCollectionAdapter mErrorBookCollectionAdapter;
    /**
     * Groups keyed by chapter name. This and mSpecialProjectList are built only on API 24 and
     * above and stay null otherwise.
     */
    private List<ErrorBookCollectionBean> mChapterList;
    /**
     * Groups keyed by label, where one question appears in every group whose label it carries.
     */
    private List<ErrorBookCollectionBean> mSpecialProjectList;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_error_book_collect;
    }

    @Override
    protected void initView() {
        boolean isError = getIntent().getBooleanExtra("isError", false);
        int allCity = getIntent().getIntExtra("allCity", 0);

        // The status bar is made transparent and content is not fitted to system windows. That is
        // why the custom title bar is pushed down by the status bar height just below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);

        ExaminationDetailsBean.DataBean data = (ExaminationDetailsBean.DataBean) getIntent().getSerializableExtra("data");

        if (isError) {
            mTitle = "错题本";
            mDataList = data.getExamErrorList();

            int autoRemoveError = data.getAutoRemoveError();
            // A stored value of 1 shows the box unchecked, and any other value shows it checked.
            // The click handler sends the same mapping back.
            mCheckbox.setChecked(autoRemoveError == 1 ? false : true);
        } else {
            mLlLayout2.setVisibility(View.GONE);
            mLlLayout.setVisibility(View.GONE);

            mTitle = "收藏本";
            mDataList=data.getExamCollectList();
            for (int i = 0; i < mDataList.size(); i++) {
                // Every bookmarked question is marked with isCollection 2 before it is shown or
                // passed on to the question page.
                mDataList.get(i).setIsCollection(2);
            }
        }

        mTvTitle2.setText(mTitle);

        mTvErrirCount.setText("" + mDataList.size());
        if (!isError) {
            mTvTypeName.setText("收藏分布");
            mTvCollect.setText("已收藏题目");
            mTvCollectCount.setText("" + mDataList.size());
        } else {
            mTvTypeName.setText("错题分布");
            mTvCollect.setText("已做错题");
            // In error mode the second counter shows the NUMBER_OF_ERRORS count saved in the
            // user-info preferences (0 if unset) followed by a space, not the list size.
            mTvCollectCount.setText(SPUtils.init(SPKey.USER_INFO_SP_NAME).getInt(SPKey.NUMBER_OF_ERRORS,0)+" ");
        }


        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mErrorBookCollectionAdapter = new ErrorBookCollectionAdapter(R.layout.adapter_error_book_collection);
        mRcList.setAdapter(mErrorBookCollectionAdapter);

        if (Build.VERSION.SDK_INT >= 24) {
            // groupingBy yields a hash map, so chapter groups come out in no fixed order. A
            // question whose chapter name is null makes groupingBy throw.
            Map<String, List<QuestionPageBean.DataBean>> collect = mDataList.stream().collect(Collectors.groupingBy(QuestionPageBean.DataBean::getChapterName));
            mChapterList = new ArrayList<>();
            collect.forEach((s, list) -> {
                ErrorBookCollectionBean bean = new ErrorBookCollectionBean();
                bean.setName(s);
                bean.setSubjectList(list);
                mChapterList.add(bean);
            });

            mErrorBookCollectionAdapter.setNewInstance(mChapterList);

            // Collects the distinct labels across all questions first, then filters the full list
            // once per label. For example, labels {A,B} on one question and {B} on another give
            // group A with 1 question and group B with 2.
            Set<String> strings = new HashSet<>();
            mDataList.stream().forEach(dataBean -> {
                strings.addAll(dataBean.getLabelNameList());
            });
            mSpecialProjectList = new ArrayList<>();
            for (String string : strings) {
                ErrorBookCollectionBean bean2 = new ErrorBookCollectionBean();
                bean2.setName(string);
                List<QuestionPageBean.DataBean> collect1 = mDataList.stream().filter(dataBean -> {
                    return dataBean.getLabelNameList().contains(string);
                }).collect(Collectors.toList());
                bean2.setSubjectList(collect1);
                mSpecialProjectList.add(bean2);
            }
        }

        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when Utils.isFastClick() returns true. Otherwise the
                // checkbox still toggles locally with nothing sent.
                if (Utils.isFastClick()) {
                    PostRequest diagnosisTreatmentRequest = EasyHttp.post(HttpUrl.autoRemoveError)
                            .params("examId", data.getExamId())
                            .params("autoRemoveError", mCheckbox.isChecked() ? "2" : "1")
                            .timeStamp(true);
                    diagnosisTreatmentRequest.execute(new BaseResultCallBack<String>() {
                        @Override
                        public void error(String msg) {
                            ToastUtils.showToast(msg);
                        }

                        @Override
                        public void success(String bean) {
                        }
                    });
                }
            }
        });

        mErrorBookCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("data", mErrorBookCollectionAdapter.getItem(position));
                // Mode flag for the question page: 1 for bookmarks, 2 for wrong answers.
                bundle.putInt("type", !isError?1:2);
                bundle.putInt("allCity", allCity);
                goActivity(QuestionPageActivity.class, bundle);
                finish();
            }
        });
    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);

        mImgLeft2.setOnClickListener(this);

        mTvErrirCount = (TextView) findViewById(R.id.tv_errir_count);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mTvCollectCount = (TextView) findViewById(R.id.tv_collect_count);
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setOnClickListener(this);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mTvTypeName = (TextView) findViewById(R.id.tv_type_name);
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_left2) {
            finish();
        } else if (id == R.id.tv_type) {
           ArrayList<String>strings=new ArrayList<>();
            strings.add("按章节分组  ");
            strings.add("标签分组  ");
            DialogUtils.getInstance().showOptionsPickerView(mActivity, strings, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    mTvType.setText(strings.get(options1));
                    // Index 0 of the picker shows the chapter groups, and any other index shows
                    // the label groups. The same lists are reused without being rebuilt.
                    if (options1==0) {
                        mErrorBookCollectionAdapter.setNewInstance(mChapterList);
                    }else {
                        mErrorBookCollectionAdapter.setNewInstance(mSpecialProjectList);
                    }
                }
            });
        }
    }
}
