/*
 * Shows the friend-help progress of one activity. It reads activityId from the launching Intent
 * and requests the help detail for that activity and the current user. From the response it fills
 * the remaining-helpers text, the progress bar and percentage, the code image and the helper log
 * list. The screen uses its own title row drawn under a transparent status bar, and its back image
 * finishes the activity.
 */
package com.ixrovio.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.HelpAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.HelpBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private RecyclerView mRcList;
    private TextView mTvHasHelpNum;
    private ProgressBar mProgress;
    private TextView mTvProgress;
    private ImageView mImgCodeUrl;

    @Override
    protected void initView() {
        // With fitsSystemWindows off and a transparent status bar, content draws under the status
        // bar, which is why the title row gets a top margin below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();

        // The caller's string extra is sent unchanged as the activityId request parameter.
        String activityId = getIntent().getStringExtra("activityId");
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter stays local; the success callback captures it to fill the list.
        HelpAdapter adapter = new HelpAdapter(R.layout.adapter_help);
        mRcList.setAdapter(adapter);

        // Moves the title row down by the status bar height so the bar does not cover it; the cast
        // requires the row's parent to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        p.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(p);

        EasyHttp.get(HttpUrl.queryActivityHelpDetail)
                .params("activityId", activityId)
                .params("memberId", Constants.mUserInfo.getUserId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        HelpBean helpBean = JSONObject.parseObject(result, HelpBean.class);
                        HelpBean.DataBean dataBean = helpBean.getData();
                        // Remaining helpers are shareNum minus hasHelpNum; with shareNum 5 and
                        // hasHelpNum 2 the text asks for 3 more friends.
                        mTvHasHelpNum.setText("还需要" + (dataBean.getShareNum() - dataBean.getHasHelpNum()) + "位好友助力");
                        // The bar's max is the required count and its progress the count so far,
                        // so 2 of 5 fills two fifths of it.
                        mProgress.setMax(dataBean.getShareNum());
                        mProgress.setProgress(dataBean.getHasHelpNum());
                        GlideLoader.load2(dataBean.getCodeUrl(), mImgCodeUrl);
                        List<HelpBean.DataBean.HelpLogListBean> beans = dataBean.getHelpLogList();
                        // setNewInstance replaces the list with the response's help log.
                        adapter.setNewInstance(beans);
                        // The percentage text is the MyBigDecimal result for hasHelpNum over
                        // shareNum, followed by a "%" sign.
                        mTvProgress.setText(MyBigDecimal.genIntToBigDecimalNum(dataBean.getHasHelpNum(), dataBean.getShareNum()) + "%");
                    }
                });
    }

    /**
     * The back image's click listener is registered here, and onClick handles its id.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mImgLeft2.setOnClickListener(this);
        mTvHasHelpNum = (TextView) findViewById(R.id.tv_hasHelpNum);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        mImgCodeUrl = (ImageView) findViewById(R.id.img_code_url);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.img_left2) {
            finish();
        }
    }
}
