/*
 * Shows one activity's details, using the list record passed in the "data" extra; if that extra is
 * missing, initView stops before any request or timer. initView picks the reward adapter by
 * activity type, loads details through getHttp and starts a timer that re-runs startTime on the
 * main thread every minute to refresh the countdown. mData, which getHttp sets, is the shared
 * state that startTime and initHttp both need before they act. A tap on the action button sends a
 * guest to login. For a member, initHttp checks the activity's identity first, then either joins
 * through addParticipate, opens the help screen, or offers the standing screen. The timer is shut
 * down in onDestroy.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsDetailsAdapter;
import com.ixrovio.shop.adapter.EventsItem2Adapter;
import com.ixrovio.shop.adapter.EventsItemAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.bean.EventsDetailsBean;
import com.ixrovio.shop.bean.EventsDetailsNextBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class EventsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRcList;
    private EventsItemAdapter mEventsItemAdapter;
    private RecyclerView mRcList2;
    private EventsDetailsAdapter mEventsDetailsAdapter;
    private HtmlTextView mHtmlText;
    private TextView mTvName;
    private TextView mTvDistributed;
    private TextView mTvDescription;
    private TextView mTvActivityStartTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvIdentityName;
    private TextView mTvCityName;
    /**
     * The record passed by the list screen. Its id keys the details, join and help requests.
     */
    private EventsBean.DataBean.RecordsBean mEventsBean;
    private TextView mTvAdd;
    private TextView mTvJon;
    /**
     * A single-thread timer, created only when initView gets past the record check.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private long totalTimeInMillis = TimeUnit.MINUTES.toMillis(1);
    private TextView mTvTime;
    /**
     * Details from the last successful load. They stay null until then, and startTime and initHttp
     * return early while they do.
     */
    private EventsDetailsBean.DataBeanX mData;
    private EventsItem2Adapter mEventsItem2Adapter;
    private LinearLayout mLlLayout;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();

        mEventsBean = (EventsBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        // A history visit hides the action area from the start.
        boolean isHistory = getIntent().getBooleanExtra("isHistory", false);

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Without a record, nothing further is set up: there is no adapter for the second list, no
        // request and no timer.
        if (mEventsBean == null)return;
        // Type 2 uses one reward item layout and every other type uses the other. Only one of the
        // two adapters is ever created, and success fills whichever exists.
        if (mEventsBean.getActivityType()==2) {
            mEventsItemAdapter = new EventsItemAdapter(R.layout.adapter_events_item);
            mRcList.setAdapter(mEventsItemAdapter);
        }else {
            mEventsItem2Adapter = new EventsItem2Adapter(R.layout.adapter_events_item2);
            mRcList.setAdapter(mEventsItem2Adapter);
        }
        // The joined marker comes from the list record and shows for any nonzero isJoin.
        if (mEventsBean.getIsJoin() == 0){//是否参与
            mTvJon.setVisibility(View.GONE);
        }else {
            mTvJon.setVisibility(View.VISIBLE);
        }
        if (isHistory) {
            mLlLayout.setVisibility(View.GONE);
        }

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter = new EventsDetailsAdapter(R.layout.adapter_events_details);
        mRcList2.setAdapter(mEventsDetailsAdapter);
        getHttp();

        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes 60 s after start, then one every 60 s. That matches the countdown,
        // which shows only whole minutes. The first display comes from the call in getHttp's
        // success.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // views may only be touched on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startTime();
                    }
                });
            }
        }, 60, 60, TimeUnit.SECONDS);

    }

    private void getHttp() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        GetRequest request = EasyHttp.get(HttpUrl.queryActivityDetails)
                .params("activityId", mEventsBean.getId())
                .params("memberId", userId)
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String s) {
                ToastUtils.showToast(s);
            }

            @Override
            public void success(String s) {
                EventsDetailsBean bean = JSONObject.parseObject(s, EventsDetailsBean.class);
                if (bean.getData() != null) {
                    mData = bean.getData();
                    mTvName.setText(mData.getName());
                    // Type 1 hides the button and its area. Type 2 hides them only if the member
                    // has joined, but sets the join label either way. Any other type gets the help
                    // label. initHttp later reads this label to choose between joining and the
                    // help screen.
                    if (mData.getType() == 1) {
                        mTvAdd.setVisibility(View.GONE);
                        mLlLayout.setVisibility(View.GONE);
                    } else if (mData.getType() == 2) {
                        if (mData.getIsJoin() > 0) {
                            mTvAdd.setVisibility(View.GONE);
                            mLlLayout.setVisibility(View.GONE);
                        }
                        mTvAdd.setText("立即参与");
                    } else {
                        mTvAdd.setText("好友助力参与");
                    }
                    // A distributed value of 0 selects one status text, and any other value
                    // selects the other.
                    if (mData.getDistributed() == 0) {
                        mTvDistributed.setText("未获得");
                    } else {
                        mTvDistributed.setText("已获得");
                    }
                    mTvDescription.setText(mData.getDescription());
                    mTvActivityStartTime.setText(DateUtils.getDateFormatExample(mData.getCycleStartTime()) + " 至 " + DateUtils.getDateFormatExample(mData.getCycleEndTime()));
                    mTvStartTime.setText(mData.getStartTime());
                    mTvEndTime.setText(mData.getEndTime());
                    mTvIdentityName.setText(mData.getIdentityName());
                    mTvCityName.setText(mData.getCityName());

                    // The countdown is run straight away instead of waiting a minute for the
                    // timer. Before the start time, it overrides the label and clickability set
                    // above.
                    startTime();

                    List<List<EventsDetailsBean.DataBeanX.RewardListBean>> rewardList = mData.getRewardList();
                    if (mEventsItemAdapter != null) {
                        mEventsItemAdapter.setNewInstance(rewardList);
                    }
                    if (mEventsItem2Adapter != null) {
                        mEventsItem2Adapter.setNewInstance(rewardList);
                    }

                    List<List<EventsDetailsBean.DataBeanX.RuleListBean>> ruleList = mData.getRuleList();
                    mEventsDetailsAdapter.setNewInstance(ruleList);
                }
            }
        });
    }

    /**
     * Before the start time, shows days, hours and minutes remaining and makes the button
     * unclickable. E.g. 90,061,000 ms left is 1 day, 1 hour, 1 minute, with seconds dropped.
     * Afterwards, the button is clickable again and the countdown is hidden.
     */
    private void startTime() {
        if (mData == null)return;

        // The start time must be in "yyyy-MM-dd HH:mm:ss". Text that fails to parse throws
        // ParseException, which is caught below and leaves the views unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date, date1;
        try {
            date = simpleDateFormat.parse(mData.getStartTime());
            date1 = new Date();
            if (date1.before(date)) {
                long diffInMillis = date.getTime() - date1.getTime();
                long days = TimeUnit.MILLISECONDS.toDays(diffInMillis);
                // The remainders by 24 and 60 keep only what is left after the larger units. The
                // seconds are dropped entirely.
                long hours = TimeUnit.MILLISECONDS.toHours(diffInMillis) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60;

                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText(days + "天" + hours + "小时" + minutes + "分钟");
                mTvAdd.setClickable(false);
                mTvAdd.setText("即将开始");
            } else {
                // Once the start has passed, type 2 gets the join label, hidden again if the
                // member has joined. Every other type, including 1, gets the help label. For type
                // 1 the button stays hidden from success.
                if (mData.getType()==2){
                    mTvAdd.setClickable(true);
                    mTvTime.setVisibility(View.GONE);
                    if (mData.getIsJoin()>0){
                        mTvAdd.setVisibility(View.GONE);
                        mLlLayout.setVisibility(View.GONE);
                    }
                    mTvAdd.setText("立即参与");
                }else {
                    mTvAdd.setClickable(true);
                    mTvTime.setVisibility(View.GONE);
                    mTvAdd.setText("好友助力参与");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mHtmlText = (HtmlTextView) findViewById(R.id.html_text);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDistributed = (TextView) findViewById(R.id.tv_distributed);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvActivityStartTime = (TextView) findViewById(R.id.tv_activityStartTime);
        mTvStartTime = (TextView) findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) findViewById(R.id.tv_endTime);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvCityName = (TextView) findViewById(R.id.tv_cityName);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvAdd.setOnClickListener(this);
        mTvJon = (TextView) findViewById(R.id.tv_jon);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    @Override
    protected String getActivityTitle() {
        return "活动详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_events_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://立即参与
                // Without user info the member is sent to login. Otherwise the identity check runs
                // before any join or help.
                if (Constants.mUserInfo==null){
                    goActivity(LoginActivity.class);
                }else {
                    initHttp();
                }
                break;
        }
    }

    /**
     * 立即参与
     */
    private void addParticipate() {
        // Only reached from initHttp after onClick has checked mUserInfo, so getUserId has a user
        // to read from.
        PostRequest request = EasyHttp.post(HttpUrl.joinActivity)
                .params("activityId", mEventsBean.getId())
                .params("memberId", Constants.mUserInfo.getUserId())
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String s) {
                ToastUtils.showToast(s);
            }

            @Override
            public void success(String s) {
                ToastUtils.showToast("参与成功");
                // Reloading the details updates the button to the joined state.
                getHttp();

                //刷新活动列表
                LiveDataBus.get().with("gps_refresh")
                        .postValue(Constants.mLocation);
            }
        });
    }

    /**
     * The member must have the activity's identity lit before joining or asking for help; mData is
     * set only after the details load, and a tap before then is ignored.
     */
    private void initHttp() {
        if (mData == null) return;
        // identityId comes from the loaded details, and memberId requires the login that onClick
        // already checked.
        GetRequest request = EasyHttp.get(HttpUrl.checkJoinActivity)
                .params("identityId", mData.getIdentity())
                .params("memberId", Constants.mUserInfo.getUserId())
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String s) {
                ToastUtils.showToast(s);
            }

            @Override
            public void success(String s) {
                EventsDetailsNextBean bean = JSONObject.parseObject(s, EventsDetailsNextBean.class);
                // When the identity is lit, the branch depends on the button's current label. The
                // join label joins the activity directly, and any other label opens the help
                // screen with activityId. When it is not lit, a dialog names the identity, and
                // confirming opens the standing screen.
                if (bean.getData().isFlag()) {
                    if (mTvAdd.getText().toString().trim().equals("立即参与")) {
                        addParticipate();
                    }else {//助力
                        Bundle bundle = new Bundle();
                        bundle.putString("activityId", mEventsBean.getId());
                        goActivity(HelpActivity.class,bundle);
                    }
                } else {
                    DialogUtils.getInstance().showConfirmDialog(mActivity,
                            "身份未点亮",
                            "您的“" + mEventsBean.getIdentityName() + "”身份未点亮请您先点亮身份后参与!",
                            "再等等", "去点亮", new OnConfirmListener() {//点击去点亮，跳转到会员站立
                                @Override
                                public void onConfirm() {
                                    goActivity(StandingActivity.class);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when initView returned early. shutdownNow cancels the repeating task so no further
        // ticks touch this screen's views.
        if (scheduledExecutorService != null){
            //关闭线程池，停止任务
            scheduledExecutorService.shutdownNow();
        }
    }

}
