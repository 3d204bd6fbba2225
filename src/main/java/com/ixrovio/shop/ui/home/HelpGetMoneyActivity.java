/*
 * Cash-reward activity screen built from two lists. The first holds the activities of type 2 for
 * the current city. onResume reloads it, so join state is refreshed each time the screen comes
 * back into view. The second holds reward records, loaded once in initView into an auto-rolling
 * list whose height is set from its row count. Taps on parts of an activity row open the rules, a
 * cash detail screen chosen by join state, or a popup of identities. initView resolves mCityCode,
 * and onResume's request reads it.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsCashAdapter;
import com.ixrovio.shop.adapter.GroupBookingAdapter2;
import com.ixrovio.shop.adapter.HelpGetMoneyAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.bean.RewardRecordBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.HelpGetMoneyDialog;
import com.ixrovio.shop.utils.AutoRollRecyclerView;
import com.ixrovio.shop.utils.SmoothScrollLayoutManager;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class HelpGetMoneyActivity extends BaseActivity {

    private RecyclerView mRcList;
    private HelpGetMoneyAdapter mHelpGetMoneyAdapter;
    private LinearLayout mLlLayout;
    private AutoRollRecyclerView mRcList2;
    /**
     * The default city code, kept unless initView finds a non-empty location adcode.
     */
    private String mCityCode = "110000";
    private EventsCashAdapter mEventsCashAdapter;

    @Override
    protected void initView() {
        initFindView();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.text_ED1C09)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // The header views are not declared here, so they come from BaseActivity; they are
        // recolored to match the red status bar.
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.text_ED1C09));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mImgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_left_white));
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mHelpGetMoneyAdapter = new HelpGetMoneyAdapter(R.layout.adapter_help_get_money);
        mRcList.setAdapter(mHelpGetMoneyAdapter);
        if (Constants.mLocation != null && !TextUtils.isEmpty(Constants.mLocation.getAdCode())) {
            mCityCode = Constants.mLocation.getAdCode();
        }

        // The reward list uses SmoothScrollLayoutManager, and AutoRollRecyclerView scrolls it once
        // start() is called.
        mRcList2.setLayoutManager(new SmoothScrollLayoutManager(mActivity));

        // Child clicks only fire for registered ids, so taps elsewhere in a row do nothing. This
        // ll_layout is the view inside the row, not the screen's mLlLayout.
        mHelpGetMoneyAdapter.addChildClickViewIds(R.id.tv_draw_down, R.id.rl_layout, R.id.ll_layout);

        mHelpGetMoneyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                EventsBean.DataBean.RecordsBean bean = mHelpGetMoneyAdapter.getItem(position);
                // The rules screen receives only the activity id as bargainId.
                if (view.getId() == R.id.tv_draw_down) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bargainId", bean.getId());
                    goActivity(RuleEventsCashActivity.class, bundle);

                } else if (view.getId() == R.id.rl_layout) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    bundle.putString("bargainId", bean.getId());
                    // As in the history list, getIsJoin() above 0 opens the second cash detail
                    // screen.
                    if (bean.getIsJoin() > 0) {
                        goActivity(EventsCashDetailsActivity2.class, bundle);
                    } else {
                        goActivity(EventsCashDetailsActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.ll_layout) {
                    // The identity popup opens only for a non-empty list; otherwise the tap does
                    // nothing.
                    if (bean.getIdentityList() != null && bean.getIdentityList().size() > 0) {
                        // isDestroyOnDismiss discards the dialog on close, so each tap builds a
                        // new one with the current row's identities.
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(new HelpGetMoneyDialog(mActivity, bean.getIdentityList()))
                                .show();
                    }
                }
            }
        });


        // Sends no parameters and runs only from initView, so the reward records are not reloaded
        // on resume.
        EasyHttp.get(HttpUrl.rewardRecordList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        RewardRecordBean rewardRecordBean = JSONObject.parseObject(result, RewardRecordBean.class);
                        List<RewardRecordBean.DataBean> beans = rewardRecordBean.getData();
                        // A null or empty record list hides the whole reward section.
                        if (beans != null && beans.size() > 0) {
                            GroupBookingAdapter2 bookingAdapter2 = new GroupBookingAdapter2(beans, mActivity);
                            mRcList2.setAdapter(bookingAdapter2);
                            mLlLayout.setVisibility(View.VISIBLE);
                            // The height starts at one 70 dp row and adds 70 dp per record. Three
                            // records give 4 × 70 = 280 dp, and five give 420 dp.
                            int height = Utils.dip2px(70);
                            if (beans.size() <= 5) {
                                for (int i = 0; i < beans.size(); i++) {
                                    height = Utils.dip2px(70) + height;
                                }
                            } else {
                                // fixed height once the list scrolls automatically
                                height = Utils.dip2px(500);
                            }
                            ViewGroup.LayoutParams layoutParams = mRcList2.getLayoutParams();
                            // The computed height is applied only when the list already has layout
                            // params.
                            if (layoutParams != null) {
                                layoutParams.height = height;
                                mRcList2.setLayoutParams(layoutParams);
                            }

                            // Auto-roll starts only in the over-five case, where the fixed 500 dp
                            // height cannot show every row.
                            if (beans.size() > 5) {
                                mRcList2.start();
                            }
                        } else {
                            mLlLayout.setVisibility(View.GONE);
                        }
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty memberId is sent when no user info is stored.
        String memberId = "";
        if (Constants.mUserInfo != null) {
            memberId = Constants.mUserInfo.getUserId();
        }
        // With pageNum 1 and pageSize 200000, one request returns the list as a single page; this
        // screen does no paging.
        EasyHttp.get(HttpUrl.queryActivityList)
                .params("cityCode", mCityCode)
                .params("pageSize", "200000")
                .params("pageNum", "1")
                .params("activityType", "2")
                .params("memberId", memberId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        EventsBean eventsBean = JSONObject.parseObject(result, EventsBean.class);
                        // When data is null the list keeps its previous rows.
                        if (eventsBean.getData() != null) {
                            List<EventsBean.DataBean.RecordsBean> beans = eventsBean.getData().getRecords();
                            // Each resume replaces the rows rather than appending, so returning
                            // from a detail screen shows fresh join state.
                            mHelpGetMoneyAdapter.setNewInstance(beans);
                        }
                    }
                });

    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRcList2 = (AutoRollRecyclerView) findViewById(R.id.rc_list2);
        // The screen's reward-record section, shown or hidden by the reward-record callback.
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "领现金活动";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_help_get_money;
    }
}
