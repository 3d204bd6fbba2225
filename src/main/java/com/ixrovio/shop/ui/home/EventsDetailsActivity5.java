/*
 * Shows the rules of one reward event, whose id comes from the "activityId" intent extra. initView
 * binds the views, places the header and sets up two lists. It then sends two dictionary requests.
 * The order-type response, whether it succeeds or fails, starts setData. setData fetches the event
 * details and fills each section by mapping the server's string codes to labels and visibility.
 * The dictionary results (mDateConfig, mLevelData) act as lookup tables for those codes, and the
 * details (mData) are kept for the tap handlers in onClick.
 */
package com.ixrovio.shop.ui.home;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsDetailsAdapter3;
import com.ixrovio.shop.adapter.EventsDetailsAdapter5;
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

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A screen that makes no presenter or title of its own; every server call is made directly with
 * EasyHttp and handled in anonymous callbacks.
 */
public class EventsDetailsActivity5 extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private TextView mTv1;
    private LinearLayout mLlLayout;
    private TextView mTvTitle1;
    private LinearLayout mLlLayout2;
    private TextView mTvTitle2;
    private LinearLayout mLlLayout3;
    private TextView mTvTitle3;
    private TextView mTvTitle4;
    private ImageView mImg;
    private RecyclerView mRcList;
    private RecyclerView mRcList2;
    /**
     * Holds the event's relationship entries in mRcList2; it is filled only when the relationship
     * list is non-empty.
     */
    private EventsDetailsAdapter5 mEventsDetailsAdapter5;
    /**
     * Holds the event's reward ladders in mRcList and is refilled on each successful details
     * response.
     */
    private EventsDetailsAdapter3 mEventsDetailsAdapter3;
    private TextView mTvExternalActivityName;
    private TextView mTvRewardContext;
    private TextView mTvIdentityName;
    private TextView mTvIdentityStatus;
    private TextView mTvIdentityStatus2;
    private TextView mTvCanJoin1;
    private TextView mTvCanJoin2;
    private TextView mTvAgentName;
    private TextView mTvTaskCycle;
    private TextView mTvConditionName;
    private TextView mTvCityName;
    private TextView mTvOrderTimeType;
    private TextView mTvOrderType;
    private LinearLayout mLlCondition;
    private TextView mTvTimeUnlimited;
    private TextView mTvTimePeriods;
    private LinearLayout mLlTimeUnlimited;
    private TextView mTvNonRewardOrders;
    private LinearLayout mLlNonRewardOrders;
    private TextView mTvOrderTimeMode;
    private LinearLayout mLlOrderTimeMode;
    private TextView mTvOrderDistanceCondition;
    private LinearLayout mLlOrderDistanceCondition;
    private TextView mTvOrderRevenueUnlimited;
    private LinearLayout mLlOrderRevenueUnlimited;
    private LinearLayout mLlCity;
    private LinearLayout mLlOrderTimeType;
    private TextView mTvAwardingRelationship;
    private TextView mTvLimitRule;
    private LinearLayout mLlLayout5;
    private TextView mTvMinServiceScore1;
    private TextView mTvMinServiceScore;
    private TextView mTvMinServiceScore2;
    private LinearLayout mLlOrderListeningMode;
    private LinearLayout mLlJoinCondition;
    private TextView mTvJoinCondition;
    private LinearLayout mLlLayoutCondition;
    private ImageView mImgHuodong;
    /**
     * Read once from the intent in initView and sent as the query parameter of the details
     * request.
     */
    private String mActivityId;
    /**
     * Null until the details response arrives; the description tap checks for that, and the
     * identity and team taps read it directly.
     */
    private EventsDetailsBean2.DataBean mData;
    /**
     * Order-type dictionary, used to turn the event's order-type codes into display text; it stays
     * null if its request fails.
     */
    private List<ChargingScreenItemBean.DataBean> mDateConfig;
    /**
     * Service-level dictionary, used to turn the event's minimum-level codes into text; it is null
     * until its separate request returns.
     */
    private List<ChargingScreenItemBean.DataBean> mLevelData;

    @Override
    protected int getLayout() {
        return R.layout.activity_events_details5;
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
     * Sets up the screen and starts loading. The details request is chained behind the order-type
     * dictionary, so order-type labels can be resolved when the details arrive. The level
     * dictionary runs on its own.
     */
    @Override
    protected void initView() {

        /**
         * 沉浸式状态栏
         */
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .statusBarDarkFont(false).navigationBarDarkIcon(true).init();

        initFindView();

        // The status bar is drawn transparent over the content, so the title bar is pushed down by
        // exactly the status bar height to stay clear of it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin=Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);

        // Posted so it runs after layout, when the header image has a real height; read during
        // initView, the height would still be 0.
        mLlLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = mImg.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLayout.getLayoutParams();
                // The content block starts just past 55% of the image height plus 19dp, and the
                // title sits at the 55% mark. For an 800px image, the title margin is 440px and
                // the block margin is 440px plus 19dp in pixels.
                layoutParams.topMargin = ((int) (height * 0.55)) + Utils.dip2px(19);
                mLlLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mTvTitle1.getLayoutParams();
                layoutParams2.topMargin = ((int) (height * 0.55));
                mTvTitle1.setLayoutParams(layoutParams2);
            }
        });

        // The first list shows the reward ladders.
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter3 = new EventsDetailsAdapter3(R.layout.adapter_events_details_3);
        mRcList.setAdapter(mEventsDetailsAdapter3);

        // The second list shows the relationship entries, under a section that setData hides when
        // there are none.
        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter5 = new EventsDetailsAdapter5(R.layout.adapter_events_details_5);
        mRcList2.setAdapter(mEventsDetailsAdapter5);
        // May be null if the caller passed no extra; it is sent to the details request as is.
        mActivityId = getIntent().getStringExtra("activityId");

        // Both dictionary requests use the same endpoint and differ only by dictCode. A failed
        // order-type request still loads the details without order-type labels.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "gaode_order_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    // A failed dictionary still loads the details; mDateConfig stays null, so the
                    // order-type row keeps its layout text.
                    @Override
                    public void error(String s) {
                        setData();
                    }

                    @Override
                    public void success(String s) {
                        // The dictionary must be stored before setData is called, because
                        // setData's success callback reads mDateConfig.
                        ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(s, ChargingScreenItemBean.class);
                        mDateConfig = chargingScreenItemBean.getData();
                        setData();
                    }
                });



        // Nothing waits on this request, so the details may render before it returns. In that case
        // mLevelData is still null and the level text is not filled in.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "gaode_level_options")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    // A failure leaves mLevelData null, so level codes are simply not shown.
                    @Override
                    public void error(String s) {

                    }

                    @Override
                    public void success(String s) {

                        ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(s, ChargingScreenItemBean.class);
                        mLevelData = chargingScreenItemBean.getData();
                    }
                });
    }

    /**
     * Fetches the event and fills every section from its codes. It runs once per order-type
     * dictionary response, after mDateConfig has been set or left null. Several fields (region,
     * activity type, order time type, task cycle, join condition and the rule object) are compared
     * with equals on the value itself, so the response must carry them.
     */
    private void setData() {
        EasyHttp.get(HttpUrl.activityInfo)
                .params("activityId", mActivityId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        // mData is replaced here and then read by the tap handlers for the rest of
                        // the screen's life.
                        EventsDetailsBean2 eventsDetailsBean = JSONObject.parseObject(s, EventsDetailsBean2.class);
                        mData = eventsDetailsBean.getData();
                        mTvExternalActivityName.setText(mData.getExternalActivityName());

                        mTvRewardContext.setText(mData.getRewardContext());


                        List<String> limitCityName = mData.getLimitCityName();
                        // Code "1" means no region limit, so the whole city row is hidden,
                        // although its text is still set below.
                        if (mData.getRegionUnlimited().equals("1")){
                            mLlCity.setVisibility(View.GONE);
                        }else {
                            mLlCity.setVisibility(View.VISIBLE);
                        }
                        // Activity types 6, 7, 8 and 10 are labelled "免佣"; every other type is
                        // labelled "完单奖励". This label is used only in the region sentence.
                        String typeStr = !mData.getActivityType().equals("6") && !mData.getActivityType().equals("7") && !mData.getActivityType().equals("8") && !mData.getActivityType().equals("10")?"完单奖励":"免佣";

                        // With region code "2", the comma-joined city names are wrapped in a
                        // sentence that ends with the label above; otherwise only the names are
                        // shown. The cast requires the parsed list to be an ArrayList.
                        String city = mData.getRegionUnlimited().equals("2") ?  "订单起点在"+Utils.listChangeComma4(((ArrayList<String>) limitCityName))+"内才计入"+typeStr
                                :Utils.listChangeComma4(((ArrayList<String>) limitCityName));
                        mTvCityName.setText(city);

                        ArrayList<String> orderType = new ArrayList<>();
                        // Labels are only built when the event has order types and the dictionary
                        // loaded; otherwise the text view is left untouched.
                        if (mData.getOrderType() != null && mData.getOrderType().size() > 0 && mDateConfig != null) {
                            for (int i = 0; i < mDateConfig.size(); i++) {
                                for (int j = 0; j < mData.getOrderType().size(); j++) {
                                    // The outer loop walks the dictionary, so labels come out in
                                    // dictionary order, and the break adds each entry at most
                                    // once. With dictionary [A, B] and event codes [B, A], the
                                    // result is [text of A, text of B].
                                    if (mDateConfig.get(i).getItemValue().equals(mData.getOrderType().get(j))) {
                                        orderType.add(mDateConfig.get(i).getItemText());
                                        break;
                                    }
                                }
                            }
                            mTvOrderType.setText(Utils.listChangeComma4(orderType));
                        }

                        // Code "2" shows one label and code "3" another; any other value sets the
                        // no-limit text but hides the row.
                        if (mData.getOrderTimeType().equals("2")){
                            mTvOrderTimeType.setText("实时单");
                            mLlOrderTimeType.setVisibility(View.VISIBLE);
                        }else if (mData.getOrderTimeType().equals("3")){
                            mTvOrderTimeType.setText("预约单");
                            mLlOrderTimeType.setVisibility(View.VISIBLE);
                        }else {
                            mTvOrderTimeType.setText("不限");
                            mLlOrderTimeType.setVisibility(View.GONE);
                        }

                        mTvIdentityName.setText(mData.getIdentityName());
                        // Both join hints are reset first; only the "verified" branch below turns
                        // one back on.
                        mTvCanJoin1.setVisibility(View.GONE);
                        mTvCanJoin2.setVisibility(View.GONE);
                        // An empty status means the identity is not lit. The page shows the
                        // tappable status view and asks right away whether to go and light it.
                        // Confirming opens StandingActivity with the event's identityId.
                        if (TextUtils.isEmpty(mData.getIdentityStatus())) {
                            mTvIdentityStatus.setVisibility(View.GONE);
                            mTvIdentityStatus2.setVisibility(View.VISIBLE);
                            DialogUtils.getInstance().showConfirmDialog(mActivity,"身份未点亮","检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看","稍后再说", "立即点亮", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("identityId", mData.getIdentityId());
                                    goActivity(StandingActivity.class, bundle);
                                }
                            });

                        } else {
                            mTvIdentityStatus.setVisibility(View.VISIBLE);
                            mTvIdentityStatus2.setVisibility(View.GONE);
                            // Status "1" is shown as under review, and no join hint appears.
                            if (mData.getIdentityStatus().equals("1")) {
                                mTvIdentityStatus.setText("核验中");
                            } else if (mData.getIdentityStatus().equals("2")) {
                                mTvIdentityStatus.setText("已点亮");
                                // When the identity is lit, canJoin "1" shows the tappable hint
                                // (it opens MotorcadeActivity); any other value shows the plain
                                // hint.
                                if (mData.getCanJoin().equals("1")) {
                                    mTvCanJoin1.setVisibility(View.GONE);
                                    mTvCanJoin2.setVisibility(View.VISIBLE);
                                } else {
                                    mTvCanJoin1.setVisibility(View.VISIBLE);
                                    mTvCanJoin2.setVisibility(View.GONE);
                                }
                            } else {
                                // Any status other than empty, "1" or "2" gets the same prompt and
                                // status view as the empty case.
                                DialogUtils.getInstance().showConfirmDialog(mActivity,"身份未点亮","检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看","稍后再说", "立即点亮", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("identityId", mData.getIdentityId());
                                        goActivity(StandingActivity.class, bundle);
                                    }
                                });
                                mTvIdentityStatus.setVisibility(View.GONE);
                                mTvIdentityStatus2.setVisibility(View.VISIBLE);
                            }
                        }

                        mTvAgentName.setText(mData.getAgentName());
                        // Task cycle "1" is daily and anything else is per cycle. The same code
                        // sets the "每日" or "周期内" prefix for the caps further down.
                        if (mData.getTaskCycle().equals("1")) {
                            mTvTaskCycle.setText("每日任务");
                        } else {
                            mTvTaskCycle.setText("周期任务");
                        }

                        // The rule object itself must be present, since this and the lines below
                        // call into it without a check.
                        List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean> activityLadders = mData.getRoutineRewardRule().getActivityLadders();

                        List<String> condition = mData.getRoutineRewardRule().getCondition();
                        // Relationship "1" joins the conditions with "和", and any other value
                        // joins them with "或".
                        String s1 = mData.getRoutineRewardRule().getConditionRelationship().equals("1")?"和":"或";
                        StringBuilder conditionSB = new StringBuilder();
                        // Each condition code gets a bold bordered tile, and its name is also
                        // added to one sentence. For codes ["1","3"] with relationship "1", the
                        // sentence part is "完单量和佣后流水". An unknown code still adds a joiner and an
                        // empty tile.
                        for (int i = 0; i < condition.size(); i++) {
                            TextView textView = new TextView(mActivity);
                            textView.setTextColor(getResources().getColor(R.color.text_black));
                            textView.setTextSize(14);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTypeface(null, Typeface.BOLD);
                            textView.setBackground(getResources().getDrawable(R.drawable.shape_huodong_biankuan5));

                            if (i > 0) {
                                conditionSB.append(s1);
                            }
                            if (condition.get(i).equals("1")) {
                                conditionSB.append("完单量");
                                textView.setText("完单量");
                            } else if (condition.get(i).equals("2")) {
                                conditionSB.append("出车时长");
                                textView.setText("出车时长");
                            } else if (condition.get(i).equals("3")) {
                                textView.setText("佣后流水");
                                conditionSB.append("佣后流水");
                            }
                            // The view is added before its layout params are read, because the
                            // parent only assigns LinearLayout params on addView; before that,
                            // getLayoutParams returns null. Equal weights split the row evenly
                            // among the tiles.
                            mLlLayoutCondition.addView(textView);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            layoutParams.height = Utils.dip2px(35);
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            layoutParams.weight=1;
                            textView.setLayoutParams(layoutParams);
                        }

                        // The reward phrases that follow the condition sentence, joined by
                        // Utils.listChangeComma.
                        ArrayList<String> conditionList = new ArrayList<>();

                        // Types 1, 2 and 9 get one fixed phrase and type 5 gets a
                        // guaranteed-reward phrase. All other types get the per-order phrase plus
                        // any caps.
                        if (mData.getActivityType().equals("1") || mData.getActivityType().equals("2") || mData.getActivityType().equals("9")){
                            conditionList.add("可获得对应奖励");
                        }else if (mData.getActivityType().equals("5")){
                            conditionList.add("可获得保底奖励");
                        }
                        else {
                            // With no limit types there is only the per-order phrase; a null list
                            // and an empty list are treated the same.
                            if (mData.getRoutineRewardRule().getLimitTypeList() == null || mData.getRoutineRewardRule().getLimitTypeList().size() == 0) {
                                conditionList.add("可获得每单奖励");
                            } else {
                                String taskCycleStr = "";
                                if (mData.getTaskCycle().equals("1")) {
                                    taskCycleStr = "每日";
                                } else {
                                    taskCycleStr = "周期内";
                                }
                                conditionList.add("可获得每单奖励");
                                // Each limit code adds one cap. "1" caps the amount per day or
                                // cycle, "2" caps the order count, and "3" caps the amount per
                                // order. With a daily cycle, codes ["1","3"], an amount cap of 100
                                // and a per-order cap of 5, the list is
                                // ["可获得每单奖励","每日最多奖励100元","每单最多奖励5元"].
                                if (mData.getRoutineRewardRule().getLimitTypeList().contains("1")) {
                                    conditionList.add(taskCycleStr + "最多奖励" + mData.getRoutineRewardRule().getDailyRewardAmountLimit() + "元");
                                }
                                if (mData.getRoutineRewardRule().getLimitTypeList().contains("2")) {
                                    conditionList.add(taskCycleStr + "最多奖励" + mData.getRoutineRewardRule().getDailyRewardLimit() + "单");
                                }
                                if (mData.getRoutineRewardRule().getLimitTypeList().contains("3")) {
                                    conditionList.add("每单最多奖励" + mData.getRoutineRewardRule().getRewardAmountLimit() + "元");
                                }
                            }
                        }
                        // Combines the condition names and the phrases into one line, for example
                        // "达到完单量要求," followed by the joined phrases.
                        mTvConditionName.setText("达到" + conditionSB.toString() + "要求," + Utils.listChangeComma(conditionList));


                        // Passes the ladder list as is; whatever the adapter does with null, it is
                        // not checked here.
                        mEventsDetailsAdapter3.setNewInstance(activityLadders);

                        List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.RelationshipBean> relationship = mData.getRoutineRewardRule().getRelationship();
                        // With no relationship entries, both the section title and its list are
                        // hidden, and the second adapter is not updated.
                        if (relationship == null || relationship.size() == 0) {
                            mTvTitle3.setVisibility(View.GONE);
                            mLlLayout3.setVisibility(View.GONE);
                        } else {

                            mTvTitle3.setVisibility(View.VISIBLE);
                            mLlLayout3.setVisibility(View.VISIBLE);

                            mEventsDetailsAdapter5.setNewInstance(relationship);
                        }

                        // Time code "1" means no time limit, so the row is hidden; otherwise the
                        // periods are listed.
                        if (mData.getTimeUnlimited().equals("1")){
                            mLlTimeUnlimited.setVisibility(View.GONE);
                        }else {
                            mTvTimeUnlimited.setText("指定时段");
                            mLlTimeUnlimited.setVisibility(View.VISIBLE);
                            // The stream API needs API level 24; on older devices the periods text
                            // is left as it is. Each period's parts are joined with "-" and
                            // periods are separated by two spaces, so
                            // [["08:00","10:00"],["17:00","19:00"]] becomes "08:00-10:00
                            // 17:00-19:00".
                            if (Build.VERSION.SDK_INT >= 24) {
                                List<List<String>> timePeriods = mData.getTimePeriods();
                                // The period list must be non-null here, since stream is called on
                                // it directly.
                                String collect = timePeriods.stream()
                                        .map(r -> String.join("-", r))
                                        .collect(Collectors.joining("  "));
                                mTvTimePeriods.setText(collect);
                            }
                        }

                        // The row is hidden for an empty code, code "1", or the literal text
                        // "null".
                        if (!TextUtils.isEmpty(mData.getOrderRevenueUnlimited()) && !mData.getOrderRevenueUnlimited().equals("1") &&
                                !mData.getOrderRevenueUnlimited().equals("null")
                        ){
                            mLlOrderRevenueUnlimited.setVisibility(View.VISIBLE);
                            // Codes "2" and "3" bound revenue from above using the minimum field,
                            // and "4" and "5" bound it from below using the maximum field. Any
                            // other code shows min~max. For code "2" and a minimum of 20, the text
                            // is "<20元的订单计入奖励".
                            if (mData.getOrderRevenueUnlimited().equals("2")){
                                mTvOrderRevenueUnlimited.setText("<"+mData.getOrderRevenueMin()+"元的订单计入奖励");
                            }else if (mData.getOrderRevenueUnlimited().equals("3")){
                                mTvOrderRevenueUnlimited.setText("<="+mData.getOrderRevenueMin()+"元的订单计入奖励");
                            }else if (mData.getOrderRevenueUnlimited().equals("4")){
                                mTvOrderRevenueUnlimited.setText(">"+mData.getOrderRevenueMax()+"元的订单计入奖励");
                            }else if (mData.getOrderRevenueUnlimited().equals("5")){
                                mTvOrderRevenueUnlimited.setText(">="+mData.getOrderRevenueMax()+"元的订单计入奖励");
                            }else {
                                mTvOrderRevenueUnlimited.setText(mData.getOrderRevenueMin()+"~"+mData.getOrderRevenueMax()+"元的订单计入奖励");
                            }
                        }else {
                            mLlOrderRevenueUnlimited.setVisibility(View.GONE);
                        }

                        // Same scheme as revenue, in km. Empty, "1" or the literal text "null"
                        // hides the row; "2"/"3" use the minimum, "4"/"5" use the maximum, and any
                        // other code shows a range.
                        if (!TextUtils.isEmpty(mData.getOrderDistanceCondition()) && !mData.getOrderDistanceCondition().equals("1") &&
                                !mData.getOrderDistanceCondition().equals("null")){
                            mLlOrderDistanceCondition.setVisibility(View.VISIBLE);
                            if (mData.getOrderDistanceCondition().equals("2")){
                                mTvOrderDistanceCondition.setText("<"+mData.getOrderDistanceValueMin()+"km的订单计入奖励");
                            }else if (mData.getOrderDistanceCondition().equals("3")){
                                mTvOrderDistanceCondition.setText("<="+mData.getOrderDistanceValueMin()+"km的订单计入奖励");
                            }else if (mData.getOrderDistanceCondition().equals("4")){
                                mTvOrderDistanceCondition.setText(">"+mData.getOrderDistanceValueMax()+"km的订单计入奖励");
                            }else if (mData.getOrderDistanceCondition().equals("5")){
                                mTvOrderDistanceCondition.setText(">="+mData.getOrderDistanceValueMax()+"km的订单计入奖励");
                            }else {
                                mTvOrderDistanceCondition.setText(mData.getOrderDistanceValueMin()+"~"+mData.getOrderDistanceValueMax()+"km的订单计入奖励");
                            }
                        }else {
                            mLlOrderDistanceCondition.setVisibility(View.GONE);
                        }

                        // Hidden when empty or "3". Code "1" says reservation-only mode counts
                        // toward time rewards, and every other code says it does not.
                        if (!TextUtils.isEmpty(mData.getOrderTimeMode()) && !mData.getOrderTimeMode().equals("3")
                                ){
                            mLlOrderTimeMode.setVisibility(View.VISIBLE);
                            if (mData.getOrderTimeMode().equals("1")){
                                mTvOrderTimeMode.setText("只听预约单模式计入时长奖励");
                            }else {
                                mTvOrderTimeMode.setText("只听预约单模式不计入时长奖励");
                            }

                        }else {
                            mLlOrderTimeMode.setVisibility(View.GONE);
                        }

                        // Any non-empty value other than "1" shows the row with one fixed label;
                        // the actual value is not displayed.
                        if (!TextUtils.isEmpty(mData.getNonRewardOrders()) && !mData.getNonRewardOrders().equals("1")
                                ){
                            mLlNonRewardOrders.setVisibility(View.VISIBLE);
                            mTvNonRewardOrders.setText("顺路单");
                        }else {
                            mLlNonRewardOrders.setVisibility(View.GONE);
                        }

                        // Awarding code "1" requires all of the award conditions, and anything
                        // else requires any one of them.
                        if (mData.getRoutineRewardRule().getAwardingRelationship().equals("1")){
                            mTvAwardingRelationship.setText("活动期间内完成奖励规则要求,同时满足以下发奖条件,可获得奖励");
                        }else {
                            mTvAwardingRelationship.setText("活动期间内完成奖励规则要求,满足以下任意发奖条件,可获得奖励");
                        }

                        // Only limit rule "1" gives the daily wording; empty or any other value
                        // falls back to the plain wording.
                        if (!TextUtils.isEmpty(mData.getRoutineRewardRule().getLimitRule())){
                            if (mData.getRoutineRewardRule().getLimitRule().equals("1")){
                                mTvLimitRule.setText("活动期间内每日满足");
                            }else {
                                mTvLimitRule.setText("活动期间内满足");
                            }
                        }else {
                            mTvLimitRule.setText("活动期间内满足");
                        }

                        // Join condition "1" hides the whole join block, and with it the
                        // order-listening row, which is only evaluated in the other branch.
                        if (mData.getJoinCondition().equals("1")){
                            mLlJoinCondition.setVisibility(View.GONE);
                        }else {
                            mLlJoinCondition.setVisibility(View.VISIBLE);
                            mTvJoinCondition.setVisibility(View.VISIBLE);
                            // Code "2" is a minimum service score, shown with both labels around
                            // it. Any other code is a service-level list that reuses the same text
                            // view.
                            if (mData.getJoinCondition().equals("2")){
                                mTvMinServiceScore1.setVisibility(View.VISIBLE);
                                mTvMinServiceScore2.setVisibility(View.VISIBLE);
                                mTvMinServiceScore.setText(mData.getMinServiceScore()+"分");
                            }else {
                                // Relabels the first view for levels and hides the trailing label.
                                // These views are not reset in the score branch, so the layout's
                                // own text stays there.
                                mTvMinServiceScore1.setVisibility(View.VISIBLE);
                                mTvMinServiceScore2.setVisibility(View.GONE);
                                mTvMinServiceScore1.setText("服务等级:");
                                ArrayList<String> levelList = new ArrayList<>();
                                // Level text is only filled in when the event lists levels and
                                // mLevelData has already arrived.
                                if (mData.getMinLevel() != null && mData.getMinLevel().size() > 0 && mLevelData != null) {
                                    // The outer loop walks the event's codes, so labels follow the
                                    // event's order. With no break, every dictionary entry that
                                    // matches a code is added.
                                    for (String s2 : mData.getMinLevel()) {
                                        for (ChargingScreenItemBean.DataBean dataBean : mLevelData) {
                                            if (s2.equals(dataBean.getItemValue())){
                                                levelList.add(dataBean.getItemText());
                                            }
                                        }
                                    }
                                    mTvMinServiceScore.setText(Utils.listChangeComma4(levelList));
                                }
                            }
                            // Listening mode "2" shows its row. The mode must be present whenever
                            // the join condition is not "1".
                            if (mData.getOrderListeningMode().equals("2")){
                                mLlOrderListeningMode.setVisibility(View.VISIBLE);
                            }else {
                                mLlOrderListeningMode.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Binds every view field by id and registers the click listeners. It must run before anything
     * touches these fields, which is why initView calls it first.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvTitle1 = (TextView) findViewById(R.id.tv_title1);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mTvTitle3 = (TextView) findViewById(R.id.tv_title3);
        mTvTitle4 = (TextView) findViewById(R.id.tv_title4);
        mImg = (ImageView) findViewById(R.id.img);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvExternalActivityName = (TextView) findViewById(R.id.tv_externalActivityName);
        mTvRewardContext = (TextView) findViewById(R.id.tv_rewardContext);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvIdentityStatus = (TextView) findViewById(R.id.tv_identityStatus);
        mTvIdentityStatus2 = (TextView) findViewById(R.id.tv_identityStatus2);
        mTvCanJoin1 = (TextView) findViewById(R.id.tv_can_join1);
        mTvCanJoin2 = (TextView) findViewById(R.id.tv_can_join2);
        mTvAgentName = (TextView) findViewById(R.id.tv_agentName);
        mTvTaskCycle = (TextView) findViewById(R.id.tv_taskCycle);
        mTvConditionName = (TextView) findViewById(R.id.tv_condition_name);
        // mLlLayoutCondition and mLlCondition both look up ll_condition, so they refer to the same
        // view; the condition tiles are added through the first one.
        mLlLayoutCondition = (LinearLayout) findViewById(R.id.ll_condition);
        mTvCityName = (TextView) findViewById(R.id.tv_city_name);
        mTvOrderTimeType = (TextView) findViewById(R.id.tv_orderTimeType);
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        mLlCondition = (LinearLayout) findViewById(R.id.ll_condition);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mTvTimeUnlimited = (TextView) findViewById(R.id.tv_timeUnlimited);
        mTvTimePeriods = (TextView) findViewById(R.id.tv_timePeriods);
        mLlTimeUnlimited = (LinearLayout) findViewById(R.id.ll_timeUnlimited);
        mTvNonRewardOrders = (TextView) findViewById(R.id.tv_nonRewardOrders);
        mLlNonRewardOrders = (LinearLayout) findViewById(R.id.ll_nonRewardOrders);
        mTvOrderTimeMode = (TextView) findViewById(R.id.tv_orderTimeMode);
        mLlOrderTimeMode = (LinearLayout) findViewById(R.id.ll_orderTimeMode);
        mTvOrderDistanceCondition = (TextView) findViewById(R.id.tv_orderDistanceCondition);
        mLlOrderDistanceCondition = (LinearLayout) findViewById(R.id.ll_orderDistanceCondition);
        mTvOrderRevenueUnlimited = (TextView) findViewById(R.id.tv_orderRevenueUnlimited);
        mLlOrderRevenueUnlimited = (LinearLayout) findViewById(R.id.ll_orderRevenueUnlimited);
        // Only these three views are registered with this listener here; onClick sends each one to
        // its own screen.
        mTvIdentityStatus2.setOnClickListener(this);
        mTvCanJoin2.setOnClickListener(this);
        mImgHuodong = (ImageView) findViewById(R.id.img_huodong);
        mImgHuodong.setOnClickListener(this);
        mLlCity = (LinearLayout) findViewById(R.id.ll_city);
        mLlOrderTimeType = (LinearLayout) findViewById(R.id.ll_orderTimeType);
        mTvAwardingRelationship = (TextView) findViewById(R.id.tv_awardingRelationship);
        mTvLimitRule = (TextView) findViewById(R.id.tv_limitRule);
        mLlLayout5 = (LinearLayout) findViewById(R.id.ll_layout5);
        mTvMinServiceScore1 = (TextView) findViewById(R.id.tv_minServiceScore1);
        mTvMinServiceScore = (TextView) findViewById(R.id.tv_minServiceScore);
        mTvMinServiceScore2 = (TextView) findViewById(R.id.tv_minServiceScore2);
        mLlOrderListeningMode = (LinearLayout) findViewById(R.id.ll_orderListeningMode);
        mLlJoinCondition = (LinearLayout) findViewById(R.id.ll_joinCondition);
        mTvJoinCondition = (TextView) findViewById(R.id.tv_joinCondition);
    }

    /**
     * Routes each tap by view id. Each target screen receives its data in a Bundle through
     * goActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left2: {
                finish();
                break;
            }
            // Opens the identity screen for the event's identity; mData must already be loaded.
            case R.id.tv_identityStatus2: {
                Bundle bundle = new Bundle();
                bundle.putString("identityId", mData.getIdentityId());
                goActivity(StandingActivity.class, bundle);
                break;
            }
            // Opens MotorcadeActivity with the event's identityId; this view is only made visible
            // once the identity is lit and canJoin is "1".
            case R.id.tv_can_join2: {
                Bundle bundle = new Bundle();
                bundle.putString("identityId", mData.getIdentityId());
                goActivity(MotorcadeActivity.class, bundle);
                break;
            }
            // Opens the rules page with the event description and a fixed title. The description
            // only exists once the details have loaded, so an earlier tap does nothing.
            case R.id.img_huodong: {
                if (mData == null) {
                    break;
                }
                String activityDescription = mData.getActivityDescription();
                Bundle bundle2 = new Bundle();
                bundle2.putString("data", activityDescription);
                bundle2.putString("title", "活动说明");
                goActivity(BalanceRuleActivity.class, bundle2);
                break;
            }
        }
    }
}
