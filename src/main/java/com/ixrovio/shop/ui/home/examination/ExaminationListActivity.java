/*
 * Lets the user pick which exam question bank to study. Exam types are fetched with a timestamped
 * GET and parsed by fastjson into the adapter. Tapping an item copies its type, name, part and
 * description into the first LitePal QuestionBankConfigBean row, creating one if the table is
 * empty. It then clears stored sequential-practice progress, saves, and restarts
 * ExaminationHomeActivity so the home screen reads the new configuration.
 */
package com.ixrovio.shop.ui.home.examination;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ExaminationListAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ExaminationListBean;
import com.ixrovio.shop.bean.QuestionBankConfigBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.litepal.LitePal;

public class ExaminationListActivity extends BaseActivity {

    private RecyclerView mRcList;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "选择考试题库";
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_examination_list;
    }


    @Override
    protected void initView() {
        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        ExaminationListAdapter mExaminationListAdapter = new ExaminationListAdapter(R.layout.adapter_examination_list);
        mRcList.setAdapter(mExaminationListAdapter);


        // The list stays empty until this request returns; a failure only shows the message in a
        // toast and leaves it empty.
        EasyHttp.get(HttpUrl.examTypeList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // The whole response body is parsed as ExaminationListBean, and
                        // setNewInstance replaces whatever items the adapter held.
                        List<ExaminationListBean.DataBean> dataBeans = JSONObject.parseObject(result, ExaminationListBean.class).getData();
                        mExaminationListAdapter.setNewInstance(dataBeans);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });


        mExaminationListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ExaminationListBean.DataBean dataBean = (ExaminationListBean.DataBean) mExaminationListAdapter.getItem(position);


                //读取或新建题库配置
                QuestionBankConfigBean mQuestionBankConfigBean = LitePal.findFirst(QuestionBankConfigBean.class);
                // Only the first stored row is read; when the table is empty a new bean is made,
                // so the save below inserts it instead of updating.
                if (null == mQuestionBankConfigBean) {
                    mQuestionBankConfigBean = new QuestionBankConfigBean();
                }

                // Fields not set here, such as the saved tab position, keep their stored values
                // when the row already existed.
                mQuestionBankConfigBean.setType(dataBean.getType());
                mQuestionBankConfigBean.setName(dataBean.getName());
                mQuestionBankConfigBean.setPart(dataBean.getPart());
                mQuestionBankConfigBean.setDescribe(dataBean.getDescribe());
                mQuestionBankConfigBean.setFirst(false);//不是第一次打开APP

                //清除顺序练习记录
                SPUtils.init(SPKey.SEQUENTIAL_QUESTION).clear();
                //清除地方顺序练习记录
                SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).clear();

                // Saved before the home screen starts, because its initView reads this row through
                // LitePal.findFirst.
                mQuestionBankConfigBean.save();

                // Any open home screen is closed first and a fresh one started, so the new
                // instance rebuilds its tabs from the saved config; this list then finishes
                // itself.
                AppManager.getAppManager().finishActivity(ExaminationHomeActivity.class);
                goActivity(ExaminationHomeActivity.class);
                finish();
            }
        });
    }


    private void initFindView() {

        mRcList = (RecyclerView) findViewById(R.id.rc_list);

    }

}
