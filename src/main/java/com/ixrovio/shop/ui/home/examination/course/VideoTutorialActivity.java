/*
 * Shows a paged, searchable list of video courses for one course type and opens a course's details
 * when a row is tapped. The type comes from the launching intent, and the search text comes from
 * the search box. Initial load, pull-to-refresh, load-more and the search button all call
 * getCourseList. They coordinate only through the shared page field. The response callback either
 * replaces or appends rows, then switches load-more off and shows the footer once every record the
 * server reports has been loaded.
 */
package com.ixrovio.shop.ui.home.examination.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.VideoTutorialAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.CourseListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

/**
 * 描述:视频教程
 */
public class VideoTutorialActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdCourse;
    private TextView mTvSearch;
    private RecyclerView mRcList;
    private VideoTutorialAdapter mVideoTutorialAdapter;
    /**
     * One-based page number sent as pageNum. It is reset to 1 before every fresh query and raised
     * by load-more.
     */
    private int page=1;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Course category from the intent extra "type" (0 if absent). It is sent unchanged as the
     * "type" query parameter on every request.
     */
    private int mType;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tutorial;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);//教程分类

        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mVideoTutorialAdapter = new VideoTutorialAdapter(R.layout.adapter_video_tutorial);
        mRcList.setAdapter(mVideoTutorialAdapter);
        mVideoTutorialAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty4,null));

        View footer = View.inflate(mActivity, R.layout.adapter_footer, null);
        mVideoTutorialAdapter.addFooterView(footer);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCourseList(mEdCourse.getText().toString().trim());
                // The refresh indicator is closed after a fixed 1000 ms delay, whether or not the
                // response has arrived by then.
                mRefreshLayout.finishRefresh(1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is incremented before the request and is rolled back if the request
                // fails, so a failed load retries that page next time.
                page++;
                getCourseList(mEdCourse.getText().toString().trim());
                mRefreshLayout.finishLoadMore(1000);
            }
        });

        // The first load uses an empty name. Refresh and load-more resend whatever is in the
        // search box, even when it is empty.
        getCourseList("");


        mVideoTutorialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Only the course id is handed to the details screen, under the key "courseId".
                bundle.putString("courseId", mVideoTutorialAdapter.getItem(position).getId());
                goActivity(CourseDetailsActivity.class, bundle);
            }
        });
    }

    private void getCourseList(String name) {
        // Remembers which page this request asked for, so the error handler can tell whether page
        // has moved on since.
        final int requestedPage = page;
        GetRequest stringGetRequest = EasyHttp.get(HttpUrl.queryCourse)
                .params("pageNum", "" + page)
                .params("pageSize", "10")
                .params("type", "" + mType)
                .params("name", name)
                .timeStamp(true);
        stringGetRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // Rolls back only a failed later page, and only if no refresh or search has reset
                // page in the meantime. Page 1 is never decremented.
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String bean) {
                CourseListBean mCourseListBean = JSONObject.parseObject(bean, CourseListBean.class);
                // A response without data leaves the list and the load-more state as they were.
                if (mCourseListBean.getData() == null) return;
                List<CourseListBean.DataBean.RecordsBean> records = mCourseListBean.getData().getRecords();
                // Replace versus append is decided by page as it stands when the response arrives,
                // not by requestedPage.
                if (page == 1) {
                    mVideoTutorialAdapter.setNewInstance(records);
                } else {
                    mVideoTutorialAdapter.addData(records);
                }

                // End of data is detected by comparing the row count with the server total. For
                // example, with total 23 and pageSize 10, pages 1 to 3 give 10, 20 and 23 rows,
                // and at 23 load-more is disabled and the footer shown. A total of 0 with no rows
                // also matches.
                if (mVideoTutorialAdapter.getData().size() == mCourseListBean.getData().getTotal()) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mVideoTutorialAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mVideoTutorialAdapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFindView() {
        mEdCourse = (EditText) findViewById(R.id.ed_course);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        mTvSearch.setOnClickListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return "视频教程";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            String s = mEdCourse.getText().toString().trim();
            // An empty query is rejected with a toast and no request is made. Pull-to-refresh does
            // not apply this check.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast("教程名称不能为空");
            }else {
                page = 1;
                getCourseList(s);
            }
        }
    }
}
