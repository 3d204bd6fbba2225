/*
 * Shows a list of chapter or special practice groups for one exam and opens the question page for
 * the chosen group. initView reads the intent extras, and the isChapter flag picks both the title
 * texts and the groupType. That groupType goes with examId to the server, and the parsed list
 * fills the adapter. Tapping a row forwards the row's bean, a fixed type of 1 and the incoming
 * allCity value to QuestionPageActivity, then closes this screen.
 */
package com.ixrovio.shop.ui.home.examination.chapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ErrorBookCollectionAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChapterOrSpecialBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.home.examination.QuestionPageActivity;
import com.zhouyou.http.EasyHttp;

/**
 * 章节或者专项
 */

public class ChapterOrSpecialActivity extends BaseActivity {

    private RecyclerView mRcList;
    private ErrorBookCollectionAdapter mErrorBookCollectionAdapter;
    private TextView mTvName;
    /**
     * Sent to the server as a string query parameter, so chapter mode sends "1".
     */
    private int groupType; //模拟类型：1 章节、2 专项


    @Override
    protected int getLayout() {
        return R.layout.activity_chapter_or_special;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        // Returns null until initView has assigned mTitle.
        return mTitle;
    }

    private String mTitle;

    @Override
    protected void initView() {
        // A missing extra reads as false, so the screen falls back to special practice mode.
        boolean isChapter = getIntent().getBooleanExtra("isChapter", false);
        String examId = getIntent().getStringExtra("examId");
        // Defaults to 0 when absent; it is not part of the request and is only forwarded on item
        // click.
        int allCity = getIntent().getIntExtra("allCity", 0);

        // Must run before the branch below, because mTvName stays null until the view is looked up
        // here.
        initFindView();
        if (isChapter) {
            mTitle = "章节练习";
            mTvName.setText("章节练习");
            groupType = 1;
        } else {
            mTitle = "专项练习";
            mTvName.setText("专项细分练习");
            groupType = 2;
        }

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is attached before the request starts, so the success callback always has a
        // list to fill.
        mErrorBookCollectionAdapter = new ErrorBookCollectionAdapter(R.layout.adapter_error_book_collection);
        mRcList.setAdapter(mErrorBookCollectionAdapter);

        //获取所有的类目
        EasyHttp.get(HttpUrl.getAllSubjectGroup).params("examId", examId).params("groupType", groupType + "")
                .timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String result) {
                // The whole response body is parsed into the bean, and its data list replaces the
                // adapter contents in one call.
                ChapterOrSpecialBean bean = JSONObject.parseObject(result, ChapterOrSpecialBean.class);
                mErrorBookCollectionAdapter.setNewInstance(bean.getData());
            }
        });

        mErrorBookCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mErrorBookCollectionAdapter.getItem(position));
                // Every group opened from this screen is passed type 1, whatever the groupType
                // was.
                bundle.putInt("type", 1);
                bundle.putInt("allCity", allCity);
                goActivity(QuestionPageActivity.class, bundle);
                // Finishing here means going back from the question page skips this list.
                finish();
            }
        });
    }

    private void initFindView() {
        mTvName = findViewById(R.id.tv_name);
        mRcList = findViewById(R.id.rc_list);
    }
}
