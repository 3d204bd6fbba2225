/*
 * Loads one reward activity, named by the "activityId" intent extra, and shows its rules. initView
 * binds the views and sets up two lists. It then sends two dictionary requests: one for order-type
 * labels and one for level labels. The order-type request calls setData whether it succeeds or
 * fails. setData fetches the activity record and turns each coded string field into visible text
 * and row visibility. The parsed record is kept in mData and shared with onClick, which opens the
 * identity, fleet and description screens from it. mDateConfig and mLevelData map coded values to
 * display labels.
 */
package com.ixrovio.shop.ui.home;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public class EventsDetailsActivity3 extends BaseActivity implements View.OnClickListener {
    private ImageView mImg;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private ImageView mImgHuodong;
    private LinearLayout mLlLayout;
    private TextView mTvGuize;
    private TextView mTvExternalActivityName;
    private TextView mTvRewardContext;
    private LinearLayout mLlLayout2;
    private RecyclerView mRcList;
    private TextView mTvCityName;
    private TextView mTvOrderType;
    private TextView mTvOrderTimeType;
    private TextView mTvIdentityName;
    private TextView mTvIdentityStatus;
    private TextView mTvAgentName;
    private TextView mTvIdentityStatus2;
    private TextView mTvCanJoin1;
    private TextView mTvCanJoin2;
    private TextView mTvTaskCycle;
    private LinearLayout mLlLayoutCondition;
    private TextView mTvConditionName;
    private LinearLayout mLlCondition;
    private TextView mTvTimeUnlimited;
    private TextView mTvTimePeriods;
    private LinearLayout mLlTimeUnlimited;
    private RecyclerView mRcList2;
    private LinearLayout mLlLayout3;
    private TextView mTvTitle3;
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
    private TextView mTvMinServiceScore;
    private TextView mTvMinServiceScore1;
    private TextView mTvMinServiceScore2;
    private LinearLayout mLlOrderListeningMode;
    private LinearLayout mLlJoinCondition;
    private TextView mTvJoinCondition;
    private TextView mTvOrderTypeName;

    /**
     * Shows the reward ladder rows (activityLadders) in mRcList. Filled in setData.
     */
    private EventsDetailsAdapter3 mEventsDetailsAdapter3;
    /**
     * Shows the related-condition rows (relationship) in mRcList2. Filled only when that list is
     * non-empty.
     */
    private EventsDetailsAdapter5 mEventsDetailsAdapter5;
    private String mActivityId;
    /**
     * Null until the detail request succeeds; replaced each time setData parses a response.
     * onClick reads it for every button except back.
     */
    private EventsDetailsBean2.DataBean mData;
    /**
     * Order-type dictionary entries, each pairing an itemValue code with an itemText label. Null
     * if that dictionary request failed, and then the order-type section is hidden.
     */
    private List<ChargingScreenItemBean.DataBean> mDateConfig;
    /**
     * Level dictionary entries used to label minLevel codes. Null until its request succeeds, and
     * it stays null if that request fails.
     */
    private List<ChargingScreenItemBean.DataBean> mLevelData;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent) //修改状态栏颜色
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        // Must run before the margin code and adapter setup below, because they use fields that it
        // assigns.
        initFindView();
        // Because the layout extends under the status bar, the title bar's top margin is set to
        // the status bar height so it is not covered.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin= Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter3 = new EventsDetailsAdapter3(R.layout.adapter_events_details_3);
        mRcList.setAdapter(mEventsDetailsAdapter3);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter5 = new EventsDetailsAdapter5(R.layout.adapter_events_details_5);
        mRcList2.setAdapter(mEventsDetailsAdapter5);


        // Read before any request goes out; setData sends it as the "activityId" parameter. If the
        // extra is absent it is null.
        mActivityId = getIntent().getStringExtra("activityId");
        // Order-type dictionary request. Both callbacks call setData, so each run of initView
        // triggers exactly one detail request.
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "gaode_order_type").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                // On failure mDateConfig stays null, so the order-type check in setData takes its
                // hiding branch.
                setData();
            }

            @Override
            public void success(String data) {
                ChargingScreenItemBean chargingScreenItemBean = com.alibaba.fastjson.JSONObject.parseObject(data, ChargingScreenItemBean.class);
                mDateConfig = chargingScreenItemBean.getData();
                // The activity detail request is sent only after the order-type dictionary
                // answers, so mDateConfig is already filled when the order-type loop below runs.
                // If this dictionary request fails, the detail page still loads without order-type
                // labels.
                setData();
            }
        });
        // The level dictionary runs in parallel and is not chained to setData. Its failure is
        // ignored, leaving mLevelData null.
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "gaode_level_options").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {

            }

            @Override
            public void success(String data) {
                ChargingScreenItemBean levelData = com.alibaba.fastjson.JSONObject.parseObject(data, ChargingScreenItemBean.class);
                // Read only in the join-condition branch of setData. If this answer arrives after
                // the detail response, the level text is left unset.
                mLevelData = levelData.getData();
            }
        });

    }

    //设置数据
    private void setData() {
        // On error only a toast is shown, and every view keeps its state from the layout.
        EasyHttp.get(HttpUrl.activityInfo).params("activityId", mActivityId)
                .timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String data) {
                EventsDetailsBean2 eventsDetailsBean = com.alibaba.fastjson.JSONObject.parseObject(data, EventsDetailsBean2.class);
                mData = eventsDetailsBean.getData();
                mTvExternalActivityName.setText(mData.getExternalActivityName());
                mTvRewardContext.setText(mData.getRewardContext());
                //参与区域
                List<String> limitCityName = mData.getLimitCityName();
                // regionUnlimited "1" hides the city row; any other value shows it.
                if (mData.getRegionUnlimited().equals("1")) {
                    mLlCity.setVisibility(View.GONE);
                } else {
                    mLlCity.setVisibility(View.VISIBLE);
                }

                String typeStr = "";
                // Activity types 6, 7, 8 and 10 use the word "免佣" (commission-free); all others
                // use "完单奖励" (completed-order reward). The word is used only in the region
                // sentence below.
                if (mData.getActivityType().equals("6")||mData.getActivityType().equals("7")||mData.getActivityType().equals("8")||mData.getActivityType().equals("10")){
                    typeStr="免佣";
                }else{
                    typeStr="完单奖励";
                }
                // Only regionUnlimited "2" wraps the city list in a sentence. For example, type
                // "6" gives "订单起点在" + cities + "内才计入免佣", meaning orders count only if they start
                // inside those cities. Other values show the bare joined list.
                String s1 = mData.getRegionUnlimited().equals("2") ?("订单起点在"+Utils.listChangeComma4((ArrayList<String>) limitCityName)+"内才计入"+typeStr): Utils.listChangeComma4((ArrayList<String>) limitCityName);
                mTvCityName.setText(s1);
                //订单类型
                List<String> orderType=new ArrayList<>();
                // The outer loop walks the dictionary, so labels come out in dictionary order and
                // each entry is added at most once because of the break. Example: dictionary
                // [a,b,c] and record [c,a] give [label a, label c]. Record codes with no
                // dictionary match are dropped. An empty order-type list or a missing dictionary
                // hides both mLlLayout5 and the section label.
                if (mData.getOrderType()!=null&&mData.getOrderType().size()>0&&mDateConfig!=null){
                    for (int i=0;i<mDateConfig.size();i++){
                        for (int j=0;j<mData.getOrderType().size();j++){
                            if (mDateConfig.get(i).getItemValue().equals(mData.getOrderType().get(j))){
                                orderType.add(mDateConfig.get(i).getItemText());
                                break;
                            }
                        }
                    }
                    mTvOrderType.setText(Utils.listChangeComma4((ArrayList<String>) orderType));
                }else {
                    mLlLayout5.setVisibility(View.GONE);
                    mTvOrderTypeName.setVisibility(View.GONE);
                }
                //实时单预约单
                if (TextUtils.isEmpty(mData.getOrderTimeType())){
                    mTvOrderTimeType.setText("不限");
                    mLlOrderTimeType.setVisibility(View.GONE);
                }else if (mData.getOrderTimeType().equals("2")){
                    mLlOrderTimeType.setVisibility(View.VISIBLE);
                    mTvOrderTimeType.setText("实时单");
                }else if (mData.getOrderTimeType().equals("3")){
                    mLlOrderTimeType.setVisibility(View.VISIBLE);
                    mTvOrderTimeType.setText("预约单");
                }else{
                    mTvOrderTimeType.setText("不限");
                    mLlOrderTimeType.setVisibility(View.GONE);
                }

                //点亮身份
                mTvIdentityName.setText(mData.getIdentityName());
                // Both can-join views start hidden; only the "2" identity branch shows one of
                // them.
                mTvCanJoin1.setVisibility(View.GONE);
                mTvCanJoin2.setVisibility(View.GONE);
                // An empty identity status shows the not-lit label and a dialog saying the
                // identity is not lit. Confirming opens StandingActivity with identityId, the same
                // target as tapping mTvIdentityStatus2.
                if (TextUtils.isEmpty(mData.getIdentityStatus())) {
                    mTvIdentityStatus.setVisibility(View.GONE);
                    mTvIdentityStatus2.setVisibility(View.VISIBLE);
                    DialogUtils.getInstance().showConfirmDialog(mActivity, "身份未点亮", "检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看", "稍后再说", "立即点亮", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Bundle bundle = new Bundle();
                            bundle.putString("identityId", mData.getIdentityId());
                            goActivity(StandingActivity.class, bundle);
                        }
                    });
                } else {
                    //点亮身份
                    mTvIdentityStatus.setVisibility(View.VISIBLE);
                    mTvIdentityStatus2.setVisibility(View.GONE);
                    // "1" shows under verification ("核验中") and "2" shows lit ("已点亮"). Any other
                    // value is handled like an empty status: the dialog plus the not-lit label.
                    if (mData.getIdentityStatus().equals("1")) {
                        mTvIdentityStatus.setText("核验中");
                    } else if (mData.getIdentityStatus().equals("2")) {
                        mTvIdentityStatus.setText("已点亮");
                        //判断车队是否能加入
                        if (mData.getCanJoin().equals("1")) {
                            mTvCanJoin1.setVisibility(View.GONE);
                            mTvCanJoin2.setVisibility(View.VISIBLE);
                        } else {
                            mTvCanJoin1.setVisibility(View.VISIBLE);
                            mTvCanJoin2.setVisibility(View.GONE);
                        }
                    } else {

                        DialogUtils.getInstance().showConfirmDialog(mActivity, "身份未点亮", "检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看", "稍后再说", "立即点亮", new OnConfirmListener() {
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
                //所属代理商
                mTvAgentName.setText(mData.getAgentName());
                //任务周期
                if (mData.getTaskCycle().equals("1")){
                    mTvTaskCycle.setText("每日任务");
                }else{
                    mTvTaskCycle.setText("周期任务");
                }
                //奖励规则
                List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean> activityLadders = mData.getRoutineRewardRule().getActivityLadders();
                //条件
                List<String> condition = mData.getRoutineRewardRule().getCondition();
                // conditionRelationship "1" joins conditions with "和" (and); any other value uses
                // "或" (or).
                String tiaojianguanxi = mData.getRoutineRewardRule().getConditionRelationship().equals("1")?"和":"或";
                //多个条件显示
                StringBuilder tiaojian= new StringBuilder();
                // Each condition code adds one bold, bordered tile to mLlLayoutCondition and
                // appends its label to tiaojian. Example: codes ["1","3"] with relationship "1"
                // give "完单量和佣后流水" and two tiles. A code outside 1–3 adds an empty tile but still
                // appends the joining word.
                for (int i = 0; i < condition.size(); i++) {
                    TextView textView = new TextView(mActivity);
                    textView.setTextColor(getResources().getColor(R.color.text_black));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(null, Typeface.BOLD);
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_huodong_biankuan);
                    textView.setBackground(drawable);
                    if (i > 0) {
                        tiaojian.append(tiaojianguanxi);
                    }
                    if (condition.get(i).equals("1")) {
                        tiaojian.append("完单量");
                        textView.setText("完单量");
                    } else if (condition.get(i).equals("2")) {
                        tiaojian.append("出车时长");
                        textView.setText("出车时长");
                    } else if (condition.get(i).equals("3")) {
                        textView.setText("佣后流水");
                        tiaojian.append("佣后流水");
                    }
                    mLlLayoutCondition.addView(textView);
                    //各条件等分宽度
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.height = Utils.dip2px( 35);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.weight = 1;
                    textView.setLayoutParams(params);
                }


                // Types 1, 2 and 9 say a matching reward is earned, and type 5 says a guaranteed
                // minimum reward. Other types say a per-order reward, plus any caps in
                // limitTypeList. Code "1" adds an amount cap, "2" an order-count cap and "3" a
                // per-order amount cap. Example: taskCycle "1", limits ["1","3"], daily amount 50,
                // per-order 5 give "每日最多奖励50元" and "每单最多奖励5元".
                ArrayList<String> strings1 = new ArrayList<>();
                if (mData.getActivityType().equals("1") || mData.getActivityType().equals("2") || mData.getActivityType().equals("9")) {
                    strings1.add("可获得对应奖励");
                } else if (mData.getActivityType().equals("5")) {
                    strings1.add("可获得保底奖励");
                } else {
                    if (mData.getRoutineRewardRule().getLimitTypeList() == null || mData.getRoutineRewardRule().getLimitTypeList().size() == 0) {
                        strings1.add("可获得每单奖励");
                    } else {
                        strings1.add("可获得每单奖励");
                        String str = mData.getTaskCycle().equals("1") ? "每日" : "周期内";
                        if (mData.getRoutineRewardRule().getLimitTypeList().contains("1")) {
                            strings1.add(str + "最多奖励" + mData.getRoutineRewardRule().getDailyRewardAmountLimit() + "元");
                        }
                        if (mData.getRoutineRewardRule().getLimitTypeList().contains("2")) {
                            strings1.add(str + "最多奖励" + mData.getRoutineRewardRule().getDailyRewardLimit() + "单");
                        }
                        if (mData.getRoutineRewardRule().getLimitTypeList().contains("3")) {
                            strings1.add("每单最多奖励" + mData.getRoutineRewardRule().getRewardAmountLimit() + "元");
                        }

                    }

                }
                // The joined fragments follow the condition names. For example: "达到完单量要求,可获得对应奖励"
                // (reach the order-count requirement to earn the matching reward).
                String s = Utils.listChangeComma(strings1);
                mTvConditionName.setText("达到" + tiaojian.toString() + "要求," + s);
                mEventsDetailsAdapter3.setNewInstance(activityLadders);
                //关联条件
                List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.RelationshipBean> relationship = mData.getRoutineRewardRule().getRelationship();
                // Both the title and the section show only for a non-null, non-empty relationship
                // list. Otherwise they are hidden and the adapter keeps its old rows.
                if (relationship!=null&&relationship.size()!=0){
                    mTvTitle3.setVisibility(View.VISIBLE);
                    mLlLayout3.setVisibility(View.VISIBLE);
                    mEventsDetailsAdapter5.setNewInstance(relationship);
                }else {
                    mTvTitle3.setVisibility(View.GONE);
                    mLlLayout3.setVisibility(View.GONE);
                }
                //时间限制规则
                if (mData.getTimeUnlimited().equals("1")) {
                    mLlTimeUnlimited.setVisibility(View.GONE);
                } else {
                    mTvTimeUnlimited.setText("指定时段");
                    mLlTimeUnlimited.setVisibility(View.VISIBLE);
                    // Streams need API 24 (N). On older devices the periods text keeps whatever
                    // the layout holds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String collect = mData.getTimePeriods().stream()
                                .map(s2 -> String.join("-", s2))
                                .collect(Collectors.joining("  "));
                        mTvTimePeriods.setText(collect);
                    }
                }

                //订单流水限制
                if (TextUtils.isEmpty(mData.getOrderRevenueUnlimited())||mData.getOrderRevenueUnlimited().equals("1")||mData.getOrderRevenueUnlimited().equals("null")){
                    mLlOrderRevenueUnlimited.setVisibility(View.GONE);
                }else{
                    mLlOrderRevenueUnlimited.setVisibility(View.VISIBLE);
                    if (mData.getOrderRevenueUnlimited().equals("2")){
                        mTvOrderRevenueUnlimited.setText("<"+mData.getOrderRevenueMin()+"元的订单计入奖励");
                    }else if (mData.getOrderRevenueUnlimited().equals("3")){
                        mTvOrderRevenueUnlimited.setText("<="+mData.getOrderRevenueMin()+"元的订单计入奖励");
                    }else if (mData.getOrderRevenueUnlimited().equals("4")){
                        mTvOrderRevenueUnlimited.setText(">"+mData.getOrderRevenueMax()+"元的订单计入奖励");
                    }else if (mData.getOrderRevenueUnlimited().equals("5")){
                        mTvOrderRevenueUnlimited.setText(">="+mData.getOrderRevenueMax()+"元的订单计入奖励");
                    }else{
                        mTvOrderRevenueUnlimited.setText(mData.getOrderRevenueMin()+"~"+mData.getOrderRevenueMax()+"元的订单计入奖励");
                    }
                }
                // Uses the same code scheme as the revenue row, with distance values in km.
                // Example: "3" with min 5 shows "<=5km的订单计入奖励".
                if (TextUtils.isEmpty(mData.getOrderDistanceCondition())||mData.getOrderDistanceCondition().equals("1")||mData.getOrderDistanceCondition().equals("null")){
                    mLlOrderDistanceCondition.setVisibility(View.GONE);
                }else {
                    mLlOrderDistanceCondition.setVisibility(View.VISIBLE);
                    if (mData.getOrderDistanceCondition().equals("2")){
                        mTvOrderDistanceCondition.setText("<"+mData.getOrderDistanceValueMin()+"km的订单计入奖励");
                    }else if (mData.getOrderDistanceCondition().equals("3")){
                        mTvOrderDistanceCondition.setText("<="+mData.getOrderDistanceValueMin()+"km的订单计入奖励");
                    }else if (mData.getOrderDistanceCondition().equals("4")){
                        mTvOrderDistanceCondition.setText(">"+mData.getOrderDistanceValueMax()+"km的订单计入奖励");
                    }else if (mData.getOrderDistanceCondition().equals("5")){
                        mTvOrderDistanceCondition.setText(">="+mData.getOrderDistanceValueMax()+"km的订单计入奖励");
                    }else{
                        mTvOrderDistanceCondition.setText(mData.getOrderDistanceValueMin()+"~"+mData.getOrderDistanceValueMax()+"km的订单计入奖励");
                    }
                }
                // Empty or "3" hides the row. "1" says reservation-only listening mode counts
                // toward the duration reward; any other code says it does not.
                if (TextUtils.isEmpty(mData.getOrderTimeMode())||mData.getOrderTimeMode().equals("3")){
                    mLlOrderTimeMode.setVisibility(View.GONE);
                }else{
                    mLlOrderTimeMode.setVisibility(View.VISIBLE);
                    if (mData.getOrderTimeMode().equals("1")){
                        mTvOrderTimeMode.setText("只听预约单模式计入时长奖励");
                    }else{
                        mTvOrderTimeMode.setText("只听预约单模式不计入时长奖励");
                    }
                }
                // Empty or "1" hides the row. Any other value shows "顺路单" (on-the-way orders) as
                // excluded from rewards.
                if (TextUtils.isEmpty(mData.getNonRewardOrders())||mData.getNonRewardOrders().equals("1")){
                    mLlNonRewardOrders.setVisibility(View.GONE);
                }else {
                    mLlNonRewardOrders.setVisibility(View.VISIBLE);
                    mTvNonRewardOrders.setText("顺路单");
                }
                //发奖条件关系
                if (mData.getRoutineRewardRule()!=null&&!TextUtils.isEmpty(mData.getRoutineRewardRule().getAwardingRelationship())&&mData.getRoutineRewardRule().getAwardingRelationship().equals("1")){
                    mTvAwardingRelationship.setText("活动期间内完成奖励规则要求,同时满足以下发奖条件,可获得奖励");
                }else {
                    mTvAwardingRelationship.setText("活动期间内完成奖励规则要求,满足以下任意发奖条件,可获得奖励");
                }
                //limitRule
                if (!TextUtils.isEmpty(mData.getRoutineRewardRule().getLimitRule())) {
                    if (mData.getRoutineRewardRule().getLimitRule().equals("1")){
                        mTvLimitRule.setText("活动期间内每日满足");
                    }else{
                        mTvLimitRule.setText("活动期间内满足");
                    }
                }else{
                    mTvLimitRule.setText("活动期间内满足");
                }
                // joinCondition "1" hides the join section. "2" shows a minimum service score with
                // "分" (points). Any other value relabels the row as service level and lists level
                // names.
                if (mData.getJoinCondition().equals("1")){
                    mLlJoinCondition.setVisibility(View.GONE);
                }else{
                    mLlJoinCondition.setVisibility(View.VISIBLE);
                    mTvJoinCondition.setVisibility(View.VISIBLE);
                    if (mData.getJoinCondition().equals("2")) {
                        mTvMinServiceScore1.setVisibility(View.VISIBLE);
                        mTvMinServiceScore2.setVisibility(View.VISIBLE);
                        mTvMinServiceScore.setText(mData.getMinServiceScore()+"分");
                    } else {
                        mTvMinServiceScore1.setVisibility(View.VISIBLE);
                        mTvMinServiceScore2.setVisibility(View.GONE);
                        mTvMinServiceScore1.setText("服务等级:");
                        List<String> orderType1=new ArrayList<>();
                        // The outer loop walks the record's minLevel codes, with no break, so
                        // names follow record order. A code matching several dictionary entries
                        // adds each one. Example: ["2","1"] gives the label for 2, then for 1. If
                        // mLevelData is null the level text is not set.
                        if (mData.getMinLevel()!=null&&mData.getMinLevel().size()>0&&mLevelData!=null){
                                for (String minLevel:mData.getMinLevel()){
                                    for (ChargingScreenItemBean.DataBean na:mLevelData){
                                        if (minLevel.equals(na.getItemValue())){
                                            orderType1.add(na.getItemText());
                                        }
                                    }
                                }
                            mTvMinServiceScore.setText(Utils.listChangeComma4((ArrayList<String>) orderType1));
                        }
                    }
                    // Evaluated only when joinCondition is not "1". Code "2" shows the
                    // listening-mode row.
                    if (mData.getOrderListeningMode().equals("2")){
                        mLlOrderListeningMode.setVisibility(View.VISIBLE);
                    }else{
                        mLlOrderListeningMode.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    /**
     * Binds every view field from the inflated layout and attaches this activity as the click
     * listener for back, the not-lit identity label, the can-join label and the activity image.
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
        mTvExternalActivityName = (TextView) findViewById(R.id.tv_externalActivityName);
        mTvRewardContext = (TextView) findViewById(R.id.tv_rewardContext);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvCityName = (TextView) findViewById(R.id.tv_city_name);
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        mTvOrderTimeType = (TextView) findViewById(R.id.tv_orderTimeType);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvIdentityStatus = (TextView) findViewById(R.id.tv_identityStatus);
        mTvAgentName = (TextView) findViewById(R.id.tv_agentName);
        mTvIdentityStatus2 = (TextView) findViewById(R.id.tv_identityStatus2);
        mTvCanJoin1 = (TextView) findViewById(R.id.tv_can_join1);
        mTvCanJoin2 = (TextView) findViewById(R.id.tv_can_join2);
        mTvTaskCycle = (TextView) findViewById(R.id.tv_taskCycle);
        // mLlLayoutCondition and mLlCondition below both look up R.id.ll_condition, so they are
        // the same view.
        mLlLayoutCondition = findViewById(R.id.ll_condition);
        mTvConditionName = (TextView) findViewById(R.id.tv_condition_name);
        mLlCondition = (LinearLayout) findViewById(R.id.ll_condition);
        mTvTimeUnlimited = (TextView) findViewById(R.id.tv_timeUnlimited);
        mTvTimePeriods = (TextView) findViewById(R.id.tv_timePeriods);
        mLlTimeUnlimited = (LinearLayout) findViewById(R.id.ll_timeUnlimited);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mTvTitle3 = (TextView) findViewById(R.id.tv_title3);
        mTvNonRewardOrders = (TextView) findViewById(R.id.tv_nonRewardOrders);
        mLlNonRewardOrders = (LinearLayout) findViewById(R.id.ll_nonRewardOrders);
        mTvOrderTimeMode = (TextView) findViewById(R.id.tv_orderTimeMode);
        mLlOrderTimeMode = (LinearLayout) findViewById(R.id.ll_orderTimeMode);
        mTvOrderDistanceCondition = (TextView) findViewById(R.id.tv_orderDistanceCondition);
        mLlOrderDistanceCondition = (LinearLayout) findViewById(R.id.ll_orderDistanceCondition);
        mTvOrderRevenueUnlimited = (TextView) findViewById(R.id.tv_orderRevenueUnlimited);
        mLlOrderRevenueUnlimited = (LinearLayout) findViewById(R.id.ll_orderRevenueUnlimited);
        mTvIdentityStatus2.setOnClickListener(this);
        mTvCanJoin2.setOnClickListener(this);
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
        mTvOrderTypeName = (TextView) findViewById(R.id.tv_order_type_name);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls EasyHttp directly.
        return null;
    }

    @Override
    protected int getLayout() {
        // Layout ID handed to BaseActivity; every findViewById in initFindView looks up IDs inside
        // it.
        return R.layout.activity_events_details3;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Routes the four views given this listener in initFindView by their IDs.
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;
            // Opens StandingActivity with the activity's identityId, the same target as the
            // confirm dialogs in setData.
            case R.id.tv_identityStatus2:///点亮身份
                Bundle bundle = new Bundle();
                bundle.putString("identityId", mData.getIdentityId());
                goActivity(StandingActivity.class, bundle);
                break;
            // Opens MotorcadeActivity with identityId under the same key, "identityId".
            case R.id.tv_can_join2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("identityId", mData.getIdentityId());
                goActivity(MotorcadeActivity.class, bundle2);
                break;

            case R.id.img_huodong:
                // The image can be tapped before the detail request returns, so a null mData makes
                // the tap do nothing.
                if (mData == null) {
                    break;
                }
                String activityDescription = mData.getActivityDescription();
                Bundle bundle1 = new Bundle();
                // The description text travels under "data", with "活动说明" (activity description) as
                // the page title.
                bundle1.putString("data", activityDescription);
                bundle1.putString("title","活动说明");
                goActivity(BalanceRuleActivity.class, bundle1);
                break;
        }
    }
}
