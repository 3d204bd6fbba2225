/*
 * Shows the details of one activity whose id arrives as the "activityId" intent extra, and turns
 * its coded fields into visible rows and labels. initView sets up the header, then requests the
 * order-type dictionary; when that request finishes, whether it succeeds or fails, setData
 * requests the activity info, and its success callback fills every row from mData. A second,
 * independent dictionary request fills mLevelData, which setData reads later to turn level codes
 * into text. onClick sends taps on the identity, join, description and back views to other
 * screens, and most of those taps read mData, which exists only after the activity info has
 * arrived.
 */
package com.ixrovio.shop.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsDetailsAdapter4;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.EventsDetailsBean2;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses a custom title bar and a header image, so the content card's position is computed at
 * runtime instead of being fixed in the layout.
 */
public class EventsDetailsActivity4 extends BaseActivity implements View.OnClickListener {

    private EventsDetailsAdapter4 mEventsDetailsAdapter4;
    /**
     * Read once in initView and sent as the only parameter of the activity info request.
     */
    private String mActivityId;
    private ImageView mImg;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private ImageView mImgHuodong;
    private LinearLayout mLlLayout;
    private TextView mTvGuize;
    private RelativeLayout mLlLayout2;
    private TextView mTv2;
    private TextView mTvTitle2;
    private LinearLayout mLlLayout3;
    private TextView mTv4;
    private TextView mTvIdentityName;
    private TextView mTvIdentityStatus;
    private TextView mTvIdentityStatus2;
    private TextView mTvAgentName;
    private TextView mTvCityName;
    private TextView mTvOrderTimeType;
    private TextView mTvOrderType;
    private TextView mTvStartTime;
    private RecyclerView mRcList3;
    /**
     * Holds the list given to the time-period adapter, where each inner list is one period, for
     * example ["00:00", "23:59"].
     */
    private List<List<String>> mTimePeriods;
    private TextView mTvNonRewardOrders;
    private TextView mTvOrderTimeMode;
    private TextView mTvOrderDistanceCondition;
    private TextView mTvOrderRevenueUnlimited;
    private TextView mTvRewardContext;
    private TextView mTvExternalActivityName;
    /**
     * Stays null until the activity info request succeeds; the click handlers and the
     * stay-on-screen dialog read it from then on.
     */
    private EventsDetailsBean2.DataBean mData;
    private TextView mTvCanJoin1;
    private TextView mTvCanJoin2;
    private LinearLayout mLlCity;
    private LinearLayout mLlOrderTimeType;
    private LinearLayout mLlNonRewardOrders;
    private LinearLayout mLlOrderTimeMode;
    private LinearLayout mLlOrderDistanceCondition;
    private LinearLayout mLlOrderRevenueUnlimited;
    private TextView mTv1;
    private TextView mTv3;
    /**
     * Order-type dictionary entries (value and display text), set only when the first dictionary
     * request succeeds.
     */
    private List<ChargingScreenItemBean.DataBean> mDateConfig;
    private LinearLayout mLlLayout5;
    private TextView mTvMinServiceScore1;
    private TextView mTvMinServiceScore;
    private TextView mTvMinServiceScore2;
    private LinearLayout mLlOrderListeningMode;
    private LinearLayout mLlJoinCondition;
    private TextView mTvJoinCondition;
    /**
     * Level dictionary entries, filled by a request that runs alongside the others; if it hasn't
     * answered yet when setData's callback runs, it is still null and the level text is left
     * unset.
     */
    private List<ChargingScreenItemBean.DataBean> mLevelData;

    @Override
    protected int getLayout() {
        return R.layout.activity_events_details4;
    }

    /**
     * Order of work: configure the status bar, bind views, place the header, then start both
     * dictionary requests; the activity info request is chained behind the order-type one.
     */
    @Override
    protected void initView() {
        // The status bar is transparent and the window does not fit system windows, so content
        // draws under the status bar; the next lines push the title bar down to make up for it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // Sets the title bar's top margin to the status bar height, so the back button and title
        // sit below the system icons instead of under them.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);
        // Posted so it runs after layout, when mImg has a real height; read directly in initView,
        // getHeight would still be 0 and the card would not be moved.
        mLlLayout.post(new Runnable() {
            @Override
            public void run() {
                int h = mImg.getHeight();
                // The card overlaps the bottom 30% of the header image. For example, an image 400
                // px high gives a top margin of 280 px, and the second title sits 7 dp lower than
                // that.
                int i = (int) (h * 0.7);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLayout.getLayoutParams();
                layoutParams.topMargin = i;
                mLlLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mTvTitle2.getLayoutParams();
                layoutParams2.topMargin = i + Utils.dip2px(7);
                mTvTitle2.setLayoutParams(layoutParams2);
            }
        });

        mActivityId = getIntent().getStringExtra("activityId");


        // Fetches the order-type dictionary first, because setData maps the activity's order-type
        // codes through mDateConfig.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "gaode_order_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        mDateConfig = chargingScreenItemBean.getData();

                        // The activity request starts only after the order-type dictionary
                        // answers, so mDateConfig is already set when the order-type loop below
                        // reads it. If this dictionary request fails, the activity still loads
                        // without order-type labels.
                        setData();
                    }

                    @Override
                    public void error(String msg) {
                        setData();
                    }
                });
        // Runs at the same time as the order-type request; nothing waits on it.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "gaode_level_options")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        mLevelData = chargingScreenItemBean.getData();

                    }

                    // On failure mLevelData stays null, and the level branch in setData then skips
                    // its text.
                    @Override
                    public void error(String msg) {

                    }
                });



    }

    /**
     * Requests the activity info and fills the whole screen in the success callback; on error it
     * only shows the server message in a toast and leaves the layout's default contents.
     */
    private void setData() {
        EasyHttp.get(HttpUrl.activityInfo)
                .params("activityId", mActivityId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void success(String data) {
                        // Each screen section below reads a different field of mData; nearly every
                        // field is a string code compared with literals such as "1" or "2".
                        EventsDetailsBean2 eventsDetailsBean2 = JSONObject.parseObject(data, EventsDetailsBean2.class);
                        mData = eventsDetailsBean2.getData();
                        mTvRewardContext.setText(mData.getRewardContext());
                        List<String> limitCityName = mData.getLimitCityName();

                        // Region code "1" hides the city row; any other code shows it.
                        if (mData.getRegionUnlimited().equals("1")) {
                            mLlCity.setVisibility(View.GONE);
                        } else {
                            mLlCity.setVisibility(View.VISIBLE);
                        }
                        // The reward wording depends on activity type: types 6, 7, 8 and 10 use
                        // the second label in place of the default one, and the city sentence
                        // below includes it.
                        String completeTheBill = "完单奖励";
                        if (mData.getActivityType().equals("6") || mData.getActivityType().equals("7") || mData.getActivityType().equals("8") || mData.getActivityType().equals("10")) {
                            completeTheBill = "免佣";
                        }
                        String cityName = "";
                        // For region code "2" the city names are wrapped in a sentence saying that
                        // only orders starting in those cities count; for other codes the joined
                        // city names are shown alone.
                        if (mData.getRegionUnlimited().equals("2")) {
                            cityName = "订单起点在" + Utils.listChangeComma4((ArrayList<String>) limitCityName) + "内才计入" + completeTheBill;
                        } else {
                            cityName = Utils.listChangeComma4((ArrayList<String>) limitCityName);
                        }
                        mTvCityName.setText(cityName);

                        // Maps order-type codes to dictionary text. The outer loop walks the
                        // dictionary, so labels follow dictionary order, not the activity's order.
                        // For example, dictionary values A, B, C and activity codes C, A give the
                        // labels for A then C. The break adds each dictionary entry at most once.
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        // If the activity has no order types, or the dictionary did not load, the
                        // order-type text keeps whatever the layout sets.
                        if (mData.getOrderType() != null && mData.getOrderType().size() > 0 && mDateConfig != null) {
                            for (int i = 0; i < mDateConfig.size(); i++) {
                                for (int j = 0; j < mData.getOrderType().size(); j++) {
                                    if (mDateConfig.get(i).getItemValue().equals(mData.getOrderType().get(j))) {
                                        stringArrayList.add(mDateConfig.get(i).getItemText());
                                        break;
                                    }
                                }

                            }
                            mTvOrderType.setText(Utils.listChangeComma4(stringArrayList));
                        }

                        // Order-time code "2" and code "3" each show the row with their own label;
                        // any other code sets a no-limit label but hides the row.
                        if (mData.getOrderTimeType().equals("2")) {
                            mLlOrderTimeType.setVisibility(View.VISIBLE);
                            mTvOrderTimeType.setText("实时单");
                        } else if (mData.getOrderTimeType().equals("3")) {
                            mLlOrderTimeType.setVisibility(View.VISIBLE);
                            mTvOrderTimeType.setText("预约单");
                        } else {
                            mTvOrderTimeType.setText("不限");
                            mLlOrderTimeType.setVisibility(View.GONE);
                        }
                        mTvIdentityName.setText(mData.getIdentityName());

                        // Both join labels are hidden first, so only the "lit" branch below can
                        // show one of them.
                        mTvCanJoin1.setVisibility(View.GONE);
                        mTvCanJoin2.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mData.getIdentityStatus())) {
                            mTvIdentityStatus.setVisibility(View.VISIBLE);
                            mTvIdentityStatus2.setVisibility(View.GONE);
                            // Status "1" shows a pending label. Status "2" shows the lit label and
                            // picks a join label. Any other non-empty status is handled the same
                            // way as an empty status.
                            if (mData.getIdentityStatus().equals("1")) {
                                mTvIdentityStatus.setText("核验中");
                            } else if (mData.getIdentityStatus().equals("2")) {
                                mTvIdentityStatus.setText("已点亮");
                                // canJoin "1" shows mTvCanJoin2, which is clickable and opens
                                // MotorcadeActivity; any other value shows the non-clickable
                                // mTvCanJoin1.
                                if (mData.getCanJoin().equals("1")) {
                                    mTvCanJoin1.setVisibility(View.GONE);
                                    mTvCanJoin2.setVisibility(View.VISIBLE);
                                } else {
                                    mTvCanJoin1.setVisibility(View.VISIBLE);
                                    mTvCanJoin2.setVisibility(View.GONE);
                                }
                            } else {
                                // For an identity that is not lit, a confirm dialog offers to open
                                // StandingActivity for this identity, and the clickable
                                // mTvIdentityStatus2 takes the place of the status text so the
                                // user can open it again later.
                                DialogUtils.getInstance().showConfirmDialog(mActivity, "身份未点亮", "检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看", "稍后再说", "立即点亮", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("identityId", mData.getIdentityId());
                                        goActivity(StandingActivity.class, bundle1);
                                    }
                                });
                                mTvIdentityStatus.setVisibility(View.GONE);
                                mTvIdentityStatus2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Same dialog and view swap as the unknown-status branch above, used
                            // when no status is present at all.
                            DialogUtils.getInstance().showConfirmDialog(mActivity, "身份未点亮", "检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看", "稍后再说", "立即点亮", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("identityId", mData.getIdentityId());
                                    goActivity(StandingActivity.class, bundle1);
                                }
                            });
                            mTvIdentityStatus.setVisibility(View.GONE);
                            mTvIdentityStatus2.setVisibility(View.VISIBLE);
                        }


                        mTvAgentName.setText(mData.getAgentName());

                        // Shows the start and end as one range; if either date does not parse, the
                        // text becomes empty.
                        mTvStartTime.setText(convertTimeFormat(mData.getStartDate(), mData.getEndDate()));


                        mTimePeriods = mData.getTimePeriods();

                        // Time code "1" replaces the server periods with a single all-day period,
                        // 00:00 to 23:59, in a one-column list; otherwise the server's periods are
                        // shown in a two-column grid.
                        if (mData.getTimeUnlimited().equals("1")) {

                            mRcList3.setLayoutManager(new LinearLayoutManager(mActivity));
                            mTimePeriods = new ArrayList<>();
                            ArrayList<String> a = new ArrayList<>();
                            a.add("00:00");
                            a.add("23:59");
                            mTimePeriods.add(a);
                        } else {
                            mRcList3.setLayoutManager(new GridLayoutManager(mActivity, 2));
                        }

                        // A new adapter is created and attached each time the activity info
                        // succeeds, then given the chosen period list.
                        mEventsDetailsAdapter4 = new EventsDetailsAdapter4(R.layout.adapter_events_details_4);
                        mRcList3.setAdapter(mEventsDetailsAdapter4);
                        mEventsDetailsAdapter4.setNewInstance(mTimePeriods);


                        // The row is hidden when the revenue code is empty, "1", or the literal
                        // text "null". Codes "2" and "3" show an upper bound from the minimum
                        // field; codes "4" and "5" show a lower bound from the maximum field; any
                        // other code shows a min~max range.
                        if (!TextUtils.isEmpty(mData.getOrderRevenueUnlimited()) && !mData.getOrderRevenueUnlimited().equals("1") && !mData.getOrderRevenueUnlimited().equals("null")) {
                            mLlOrderRevenueUnlimited.setVisibility(View.VISIBLE);
                            // For example, code "3" with an orderRevenueMin of 50 shows "<=50"
                            // followed by the yuan suffix, and code "6" with a min of 10 and a max
                            // of 30 shows "10~30" with the same suffix.
                            if (mData.getOrderRevenueUnlimited().equals("2")) {
                                mTvOrderRevenueUnlimited.setText("<" + mData.getOrderRevenueMin() + "元的订单计入奖励");
                            } else if (mData.getOrderRevenueUnlimited().equals("3")) {
                                mTvOrderRevenueUnlimited.setText("<=" + mData.getOrderRevenueMin() + "元的订单计入奖励");
                            } else if (mData.getOrderRevenueUnlimited().equals("4")) {
                                mTvOrderRevenueUnlimited.setText(">" + mData.getOrderRevenueMax() + "元的订单计入奖励");
                            } else if (mData.getOrderRevenueUnlimited().equals("5")) {
                                mTvOrderRevenueUnlimited.setText(">=" + mData.getOrderRevenueMax() + "元的订单计入奖励");
                            } else {
                                mTvOrderRevenueUnlimited.setText(mData.getOrderRevenueMin() + "~" + mData.getOrderRevenueMax() + "元的订单计入奖励");
                            }
                        } else {
                            mLlOrderRevenueUnlimited.setVisibility(View.GONE);
                        }
                        // Follows the revenue rules: empty, "1" or "null" hides the row; "2" and
                        // "3" use the minimum distance, "4" and "5" the maximum, and any other
                        // code shows a min~max range in km.
                        if (!TextUtils.isEmpty(mData.getOrderDistanceCondition()) && !mData.getOrderDistanceCondition().equals("1") && !mData.getOrderDistanceCondition().equals("null")) {
                            mLlOrderDistanceCondition.setVisibility(View.VISIBLE);
                            if (mData.getOrderDistanceCondition().equals("2")) {
                                mTvOrderDistanceCondition.setText("<" + mData.getOrderDistanceValueMin() + "km的订单计入奖励");
                            } else if (mData.getOrderDistanceCondition().equals("3")) {
                                mTvOrderDistanceCondition.setText("<=" + mData.getOrderDistanceValueMin() + "km的订单计入奖励");
                            } else if (mData.getOrderDistanceCondition().equals("4")) {
                                mTvOrderDistanceCondition.setText(">" + mData.getOrderDistanceValueMax() + "km的订单计入奖励");
                            } else if (mData.getOrderDistanceCondition().equals("5")) {
                                mTvOrderDistanceCondition.setText(">=" + mData.getOrderDistanceValueMax() + "km的订单计入奖励");
                            } else {
                                mTvOrderDistanceCondition.setText(mData.getOrderDistanceValueMin() + "~" + mData.getOrderDistanceValueMax() + "km的订单计入奖励");
                            }
                        } else {
                            mLlOrderDistanceCondition.setVisibility(View.GONE);
                        }

                        // Empty or "3" hides the row. "1" says the reservation-only listening mode
                        // counts toward the duration reward, and any other code says it does not.
                        if (!TextUtils.isEmpty(mData.getOrderTimeMode()) && !mData.getOrderTimeMode().equals("3")) {
                            mLlOrderTimeMode.setVisibility(View.VISIBLE);
                            if (mData.getOrderTimeMode().equals("1")) {
                                mTvOrderTimeMode.setText("只听预约单模式计入时长奖励");
                            } else {
                                mTvOrderTimeMode.setText("只听预约单模式不计入时长奖励");
                            }
                        } else {
                            mLlOrderTimeMode.setVisibility(View.GONE);
                        }

                        // Any value other than empty or "1" shows the row with one fixed
                        // order-kind label; the actual value is not displayed.
                        if (!TextUtils.isEmpty(mData.getNonRewardOrders()) && !mData.getNonRewardOrders().equals("1")) {
                            mLlNonRewardOrders.setVisibility(View.VISIBLE);
                            mTvNonRewardOrders.setText("顺路单");
                        } else {
                            mLlNonRewardOrders.setVisibility(View.GONE);
                        }

                        // Join condition "1" hides the whole condition block. Code "2" shows a
                        // minimum service score with both side labels. Any other code turns the
                        // first label into a service-level caption and lists the accepted levels.
                        if (mData.getJoinCondition().equals("1")) {
                            mLlJoinCondition.setVisibility(View.GONE);
                        } else {
                            mLlJoinCondition.setVisibility(View.VISIBLE);
                            mTvJoinCondition.setVisibility(View.VISIBLE);
                            if (mData.getJoinCondition().equals("2")) {
                                mTvMinServiceScore1.setVisibility(View.VISIBLE);
                                mTvMinServiceScore2.setVisibility(View.VISIBLE);
                                // The score is shown as the server value followed by a points
                                // suffix, for example 90 shown as 90 with the suffix.
                                mTvMinServiceScore.setText(mData.getMinServiceScore() + "分");
                            } else {
                                mTvMinServiceScore1.setVisibility(View.VISIBLE);
                                mTvMinServiceScore2.setVisibility(View.GONE);
                                mTvMinServiceScore1.setText("服务等级:");
                                ArrayList<String> stringArrayList2 = new ArrayList<>();
                                // Levels are listed in the order the activity gives them. There is
                                // no break in the inner loop, so every dictionary entry whose
                                // value matches a level adds its text, even when two entries share
                                // a value.
                                if (mData.getMinLevel() != null && mData.getMinLevel().size() > 0 && mLevelData != null) {

                                    for (String s : mData.getMinLevel()) {
                                        for (ChargingScreenItemBean.DataBean dataBean : mLevelData) {
                                            if (s.equals(dataBean.getItemValue())) {
                                                stringArrayList2.add(dataBean.getItemText());
                                            }
                                        }
                                    }
                                    mTvMinServiceScore.setText(Utils.listChangeComma4(stringArrayList2));
                                }

                            }

                            // The listening-mode row is checked only when a join condition is
                            // shown, and appears only for mode "2".
                            if (mData.getOrderListeningMode().equals("2")) {
                                mLlOrderListeningMode.setVisibility(View.VISIBLE);
                            } else {
                                mLlOrderListeningMode.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Parses two timestamps in yyyy-MM-dd HH:mm:ss and writes each as month and day with unit
     * suffixes plus the time, joined by a hyphen. The year is dropped, so ranges that cross a year
     * show no year. A new formatter is created on each call.
     */
    public String convertTimeFormat(String inputTime, String inputTime1) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        try {
            Date date = inputFormat.parse(inputTime);
            Date date1 = inputFormat.parse(inputTime1);
            return outputFormat.format(date) + "-" + outputFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Binds every view once. The back arrow, the second identity label, the second join label and
     * the description image are the only views given this activity as their click listener.
     */
    private void initFindView() {
        mImg = (ImageView) findViewById(R.id.img);
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mImgHuodong = (ImageView) findViewById(R.id.img_huodong);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvGuize = (TextView) findViewById(R.id.tv_guize);
        mImgLeft2.setOnClickListener(this);
        mLlLayout2 = (RelativeLayout) findViewById(R.id.ll_layout2);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvIdentityStatus = (TextView) findViewById(R.id.tv_identityStatus);
        mTvIdentityStatus2 = (TextView) findViewById(R.id.tv_identityStatus2);
        mTvCanJoin1 = (TextView) findViewById(R.id.tv_can_join1);
        mTvCanJoin2 = (TextView) findViewById(R.id.tv_can_join2);
        mTvAgentName = (TextView) findViewById(R.id.tv_agentName);
        mTvCityName = (TextView) findViewById(R.id.tv_city_name);
        mTvOrderTimeType = (TextView) findViewById(R.id.tv_orderTimeType);
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        mTvStartTime = (TextView) findViewById(R.id.tv_startTime);
        mRcList3 = (RecyclerView) findViewById(R.id.rc_list3);
        mTvNonRewardOrders = (TextView) findViewById(R.id.tv_nonRewardOrders);
        mLlNonRewardOrders = (LinearLayout) findViewById(R.id.ll_nonRewardOrders);
        mTvOrderTimeMode = (TextView) findViewById(R.id.tv_orderTimeMode);
        mLlOrderTimeMode = (LinearLayout) findViewById(R.id.ll_orderTimeMode);
        mTvOrderDistanceCondition = (TextView) findViewById(R.id.tv_orderDistanceCondition);
        mLlOrderDistanceCondition = (LinearLayout) findViewById(R.id.ll_orderDistanceCondition);
        mTvOrderRevenueUnlimited = (TextView) findViewById(R.id.tv_orderRevenueUnlimited);
        mLlOrderRevenueUnlimited = (LinearLayout) findViewById(R.id.ll_orderRevenueUnlimited);
        mTvRewardContext = (TextView) findViewById(R.id.tv_rewardContext);
        mTvExternalActivityName = (TextView) findViewById(R.id.tv_externalActivityName);
        mTvIdentityStatus2.setOnClickListener(this);
        mTvCanJoin2.setOnClickListener(this);
        mImgHuodong.setOnClickListener(this);
        mLlCity = (LinearLayout) findViewById(R.id.ll_city);
        mLlOrderTimeType = (LinearLayout) findViewById(R.id.ll_orderTimeType);
        mLlLayout5 = (LinearLayout) findViewById(R.id.ll_layout5);
        mTvMinServiceScore1 = (TextView) findViewById(R.id.tv_minServiceScore1);
        mTvMinServiceScore = (TextView) findViewById(R.id.tv_minServiceScore);
        mTvMinServiceScore2 = (TextView) findViewById(R.id.tv_minServiceScore2);
        mLlOrderListeningMode = (LinearLayout) findViewById(R.id.ll_orderListeningMode);
        mLlJoinCondition = (LinearLayout) findViewById(R.id.ll_joinCondition);
        mTvJoinCondition = (TextView) findViewById(R.id.tv_joinCondition);
    }

    /**
     * Each case except the back arrow reads mData. Only the description case checks it for null,
     * since the identity and join labels are made visible only after mData is set.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Opens the identity screen for the current identity. This is the same target as the
            // confirm button of the dialog shown for an identity that is not lit.
            case R.id.tv_identityStatus2:
                bundle = new Bundle();
                bundle.putString("identityId", mData.getIdentityId());
                goActivity(StandingActivity.class, bundle);
                break;
            // Shown only when canJoin is "1"; opens MotorcadeActivity for the same identity id.
            case R.id.tv_can_join2:
                bundle = new Bundle();
                bundle.putString("identityId", mData.getIdentityId());
                goActivity(MotorcadeActivity.class, bundle);
                break;
            // Passes the activity description and a fixed title to BalanceRuleActivity for
            // display; before the info loads, the tap is ignored.
            case R.id.img_huodong:
                if (mData == null) {
                    break;
                }
                String data = mData.getActivityDescription();
                bundle = new Bundle();
                bundle.putString("data", data);
                bundle.putString("title", "活动说明");
                goActivity(BalanceRuleActivity.class, bundle);
                break;
            case R.id.img_left2:
                finish();
                break;
        }
    }

    /**
     * No presenter is used; all requests here are made directly with EasyHttp.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }
}
