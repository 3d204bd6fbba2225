/*
 * Shows the member's YouDou balance summary and a paged history list on one screen. initView first
 * loads a dictionary of type entries (dictCode "ub_type") into mUbTypeData, and getUbList then
 * uses it to give each history record a display name. Because getUbList returns at once while
 * mUbTypeData is null, the list first loads from the dictionary callback, not from the getUb call
 * made earlier. Pull-to-refresh resets pageNum to 1 and reruns getUb, which reloads both summary
 * and list. Load-more advances pageNum and appends the next page.
 */
package com.ixrovio.shop.ui.my.youdou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.YouDouAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.YouDouBean;
import com.ixrovio.shop.bean.YouDouListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class YouDouActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle;
    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlLayout;
    private TextView mTvTotalUb;
    private TextView mTvAwardUb;
    private TextView mTvReturnUb;
    private TextView mTvRule;
    private YouDouAdapter mYouDouAdapter;
    private TextView mTvOffset;
    private TextView mTvNoData;
    /**
     * One-based page index of the list request, shared by the refresh and load-more listeners and
     * read back inside getUbList's callbacks.
     */
    private int pageNum = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_you_dou;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * Dictionary entries mapping a record's type value to its display text; null until
     * queryDictList succeeds, and getUbList and load-more do nothing while it is null.
     */
    private List<ChargingScreenItemBean.DataBean> mUbTypeData;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();
        // With fitsSystemWindows(false) and a transparent status bar the content is drawn under
        // the status bar, so the top margin is pushed down by the bar's height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLayout.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mLlLayout.setLayoutParams(layoutParams);


        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mYouDouAdapter = new YouDouAdapter(R.layout.adapter_you_dou);
        mRcList.setAdapter(mYouDouAdapter);

        // The adapter shows this view on its own whenever its data list is empty.
        mYouDouAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_empty5, null));
        getUb();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed after a fixed one-second delay whether or not the requests
                // have finished.
                mRefreshLayout.finishRefresh(1000);
                pageNum = 1;
                getUb();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(1000);
                // Load-more before the dictionary has arrived is ignored, and pageNum is left
                // unchanged.
                if (mUbTypeData == null) {
                    return;
                }
                // The page is advanced before the request, and stepped back if the request
                // fails, so a retry asks for the same page.
                pageNum++;
                getUbList(mUbTypeData);
            }
        });

        ((GetRequest) EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "ub_type")
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        ChargingScreenItemBean listBean = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                        mUbTypeData = listBean.getData();
                        getUbList(mUbTypeData);

                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    private void getUbList(final List<ChargingScreenItemBean.DataBean> ubType) {
        if (ubType == null) {
            return;
        }
        // Captures the page this request asks for, because pageNum may be changed by a refresh or
        // another load-more before the callback runs.
        final int requestedPage = pageNum;

        ((GetRequest) EasyHttp.get(HttpUrl.queryMemberUbList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "20")
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        // Steps back only for pages after the first, and only if nothing has moved
                        // pageNum since; if a refresh reset it to 1 meanwhile, the reset value is
                        // kept.
                        if (requestedPage > 1 && pageNum == requestedPage) {
                            pageNum--;
                        }
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String response) {
                        YouDouListBean listBean = JSONObject.parseObject(response, YouDouListBean.class);

                        // An empty or missing page turns load-more off and hides the end-of-list
                        // text, and leaves the adapter's current rows as they were.
                        if (listBean.getData() == null || listBean.getData().getRecords() == null || listBean.getData().getRecords().size() <= 0) {
                            mTvNoData.setVisibility(View.GONE);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            List<YouDouListBean.DataBean.RecordsBean> records = listBean.getData().getRecords();
                            // Every record whose type equals an entry's itemValue takes that
                            // entry's itemText as its name; a record with no matching entry keeps
                            // its name unset.
                            for (int i = 0; i < ubType.size(); i++) {
                                String itemValue = ubType.get(i).getItemValue();
                                for (int j = 0; j < records.size(); j++) {
                                    if (records.get(j).getUbType().equals(itemValue)) {
                                        records.get(j).setName(ubType.get(i).getItemText());
                                    }
                                }
                            }
                            // Page 1 replaces the adapter's rows, so a refresh drops the old list;
                            // later pages are appended.
                            if (pageNum == 1) {
                                mYouDouAdapter.setNewInstance(records);
                            } else {
                                mYouDouAdapter.addData(records);
                            }

                            // Compares rows held so far with the server total: with a total of 45
                            // and 20 per page, after pages 1 and 2 it holds 20 and 40 rows and
                            // keeps load-more on, and after page 3 it holds 45 and turns it off,
                            // showing the end-of-list text.
                            if (mYouDouAdapter.getData().size() >= listBean.getData().getTotal()) {
                                mRefreshLayout.setEnableLoadMore(false);
                                mTvNoData.setVisibility(View.VISIBLE);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                                mTvNoData.setVisibility(View.GONE);
                            }
                        }

                    }
                });

    }

    /**
     * 获取yd数据
     */
    private void getUb() {
        // The loading indicator is hidden in both callbacks of this request only; the list request
        // started below does not touch it.
        showLoading();
        ((GetRequest) EasyHttp.get(HttpUrl.queryMemberUb)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        YouDouBean youDouBean = JSONObject.parseObject(response, YouDouBean.class);
                        if (youDouBean.getData() == null) {
                            return;
                        }

                        YouDouBean.DataBean data = youDouBean.getData();
                        mTvTotalUb.setText(data.getTotalUb() + "");
                        mTvAwardUb.setText("奖    励：" + MyBigDecimal.BigDecimal(data.getAwardUb()));
                        mTvReturnUb.setText("消费返：" + MyBigDecimal.BigDecimal(data.getReturnUb()));
                        // The offset amount is the total divided by the rate before formatting, so
                        // a total of 500 with a rate of 100 shows 5.
                        mTvOffset.setText("可抵" + MyBigDecimal.BigDecimal(data.getTotalUb() / data.getUbRate()) + "元");

                    }
                });
        // Starts the list request right away instead of waiting for the summary, so both requests
        // run side by side; on first open it returns at once because the dictionary is not loaded
        // yet.
        getUbList(mUbTypeData);

    }


    /**
     * Must run before anything reads the view fields, and it registers this activity as the click
     * listener for the back image and the rule text.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);

        mImgLeft2.setOnClickListener(this);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvTotalUb = (TextView) findViewById(R.id.tv_totalUb);
        mTvAwardUb = (TextView) findViewById(R.id.tv_awardUb);
        mTvReturnUb = (TextView) findViewById(R.id.tv_returnUb);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mTvRule.setOnClickListener(this);
        mTvOffset = (TextView) findViewById(R.id.tv_offset);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen and the rule text opens the rule screen.
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_rule:
                goActivity(YouDouRuleActivity.class);
                break;
        }
    }
}
