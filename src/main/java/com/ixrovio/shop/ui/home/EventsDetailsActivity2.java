/*
 * Shows the detail page of one reward activity, identified by the "activityId" intent extra.
 * initView binds the views and sets up the header geometry and both lists. It then sends two
 * dictionary requests. The order-type dictionary's answer, or its failure, triggers setData. The
 * service-level dictionary is stored for a lookup later on. setData fetches the activity record
 * into mData and fills every section of the page from its coded string fields, mapping codes to
 * labels and showing or hiding rows. onClick reads mData to open the identity, fleet or
 * description screens.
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
 * Acts as its own click listener. initFindView registers it on the back arrow, the
 * identity-not-lit label, the can-join label and the activity-info image, and onClick dispatches
 * on the view id.
 */
public class EventsDetailsActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private ImageView mImg;
    private LinearLayout mLlLayout;
    private TextView mTvGuize;
    private ImageView mImgHuodong;
    private TextView mTvIdentityName;
    private TextView mTvIdentityStatus;
    private TextView mTvIdentityStatus2;
    private TextView mTvCanJoin1;
    private TextView mTvCanJoin2;
    private TextView mTvAgentName;
    private TextView mTvTaskCycle;
    private TextView mTvConditionName;
    private LinearLayout mLlCondition;
    private LinearLayout mLlLayout3;
    private RecyclerView mRcList;
    private TextView mTvCityName;
    private TextView mTvOrderTimeType;
    private TextView mTvOrderType;
    /**
     * Read from the launching intent in initView and sent as the activityId parameter of the
     * details request. It is null if the extra is absent.
     */
    private String mActivityId;
    private TextView mTvExternalActivityName;
    private TextView mTvRewardContext;
    /**
     * Record of the current activity, assigned on a successful details response and null until
     * then. onClick reads it for the identity id and the description text.
     */
    private EventsDetailsBean2.DataBean mData;
    /**
     * Order-type dictionary entries pairing an itemValue code with an itemText label. It stays
     * null if that request fails or returns no data, and setData then skips the order-type
     * mapping.
     */
    private List<ChargingScreenItemBean.DataBean> mDateConfig;
    private EventsDetailsAdapter3 mEventsDetailsAdapter3;
    private RecyclerView mRcList2;
    private LinearLayout mLlLayout4;
    private TextView mTvTitle3;
    private TextView mTvNonRewardOrders;
    private EventsDetailsAdapter5 mEventsDetailsAdapter5;
    private LinearLayout mLlNonRewardOrders;
    private TextView mTvTimeUnlimited;
    private TextView mTvTimePeriods;
    private LinearLayout mLlTimeUnlimited;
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
    private LinearLayout mLlOrderListeningMode;
    private LinearLayout mLlJoinCondition;
    private TextView mTvJoinCondition;
    private TextView mTvMinServiceScore1;
    private TextView mTvMinServiceScore2;
    /**
     * Service-level dictionary entries. The request that fills this list is not ordered against
     * the details request, so setData builds the level text only if the list is already present
     * when the details arrive.
     */
    private List<ChargingScreenItemBean.DataBean> mLevelData;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this activity sends its requests directly through EasyHttp.
        return null;
    }

    @Override
    protected int getLayout() {
        // Layout holding the header image, the floating title bar and the scrollable content card
        // whose views initFindView looks up.
        return R.layout.activity_events_details2;
    }

    @Override
    protected void initView() {
        // Lays the page out under a transparent status bar with fitsSystemWindows off. That is why
        // the title bar below needs a top margin equal to the status bar height.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();

        // Moves the floating title bar down by the status bar height so its back arrow is not
        // drawn under the transparent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);
        // 获取 mImg 的尺寸 高度
        mLlLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs in a posted Runnable so it executes after layout, when mImg has a measured
                // height. Read any earlier, getHeight would still return 0 and the card would
                // overlap the image.
                int imgHeight = mImg.getHeight();
                // 动态修改 mLlLayout 的 topMargin
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLayout.getLayoutParams();
                // The content card starts exactly at the bottom edge of the header image, whatever
                // height the image was scaled to.
                layoutParams.topMargin = imgHeight;
                mLlLayout.setLayoutParams(layoutParams);

                // 动态修改 mTvGuize 的 topMargin
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mTvGuize.getLayoutParams();
                // The rules label overlaps the image by 20 converted with Utils.dip2px. For
                // example, a 600px image and a converted value of 60 give a top margin of 540px.
                layoutParams1.topMargin = imgHeight - Utils.dip2px(20);
                mTvGuize.setLayoutParams(layoutParams1);
            }
        });
        // Shows the ladder rows of the reward rule; setData replaces its contents with
        // setNewInstance.
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter3 = new EventsDetailsAdapter3(R.layout.adapter_events_details_3);
        mRcList.setAdapter(mEventsDetailsAdapter3);

        // Shows the relationship entries. setData hides this list's whole section when the record
        // has none.
        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter5 = new EventsDetailsAdapter5(R.layout.adapter_events_details_5);
        mRcList2.setAdapter(mEventsDetailsAdapter5);

        // Must be read before the requests below, because setData sends this value as the
        // activityId parameter.
        mActivityId = getIntent().getStringExtra("activityId");


        // The activity record is only requested after the order-type dictionary answers, because
        // the order-type section maps codes through mDateConfig. If this request fails, the
        // details still load without order-type labels.
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "gaode_order_type").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                setData();
            }

            @Override
            public void success(String object) {
                ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(object, ChargingScreenItemBean.class);
                // getData may also be null here. setData treats that the same as a failed lookup
                // and leaves the order-type text untouched.
                mDateConfig = chargingScreenItemBean.getData();
                // Called once from either branch of this callback, so the details request is sent
                // exactly once per initView.
                setData();
            }
        });

        // Sent alongside the order-type request and independent of setData. Its result only feeds
        // the service-level labels in the join-condition section.
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "gaode_level_options").timeStamp(true).execute(new BaseResultCallBack<String>() {
            // A failure is ignored: mLevelData stays null and the service-level text is not set.
            @Override
            public void error(String error) {
            }

            @Override
            public void success(String object) {
                ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(object, ChargingScreenItemBean.class);
                mLevelData = chargingScreenItemBean.getData();
            }
        });
    }


    /**
     * 获取活动信息
     */
    private void setData() {
        // On failure only a toast with the error text appears, and the page keeps its layout
        // state. On success the page sections are filled from the response in the order below.
        EasyHttp.get(HttpUrl.activityInfo).params("activityId", mActivityId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String object) {
                EventsDetailsBean2 eventsDetailsBean2 = JSONObject.parseObject(object, EventsDetailsBean2.class);
                // From here on, onClick can use mData for the identity id and the description.
                mData = eventsDetailsBean2.getData();
                mTvExternalActivityName.setText(mData.getExternalActivityName());
                mTvRewardContext.setText(mData.getRewardContext());

                /** 城市信息 */
                List<String> limitCityName = mData.getLimitCityName();
                // Only regionUnlimited "1" hides the city row; any other value shows it.
                if (mData.getRegionUnlimited().equals("1")) {
                    //不限
                    mLlCity.setVisibility(View.GONE);
                } else {
                    mLlCity.setVisibility(View.VISIBLE);
                }

                /**
                 * activityType为6、7、8、10时显示免佣，否则显示完单奖励
                 */
                String typeStr;
                // Type codes 6, 7, 8 and 10 use the commission-free word; every other type uses
                // the completion-reward word. The chosen word appears only in the city sentence
                // built for regionUnlimited "2".
                if (mData.getActivityType().equals("6") || mData.getActivityType().equals("7") || mData.getActivityType().equals("8") || mData.getActivityType().equals("10")) {
                    typeStr = "免佣";
                } else {
                    typeStr = "完单奖励";
                }
                String city;
                // With regionUnlimited "2", the joined city names are wrapped in a sentence saying
                // that only orders starting in those cities count toward the reward. For any other
                // value, only the joined names are shown.
                if (mData.getRegionUnlimited().equals("2")) {
                    city = "订单起点在" + Utils.listChangeComma4((ArrayList<String>) limitCityName) + "内才计入" + typeStr;
                } else {
                    city = Utils.listChangeComma4((ArrayList<String>) limitCityName);
                }
                mTvCityName.setText(city);

                /** 限制订单类型 */
                ArrayList<String> orderType = new ArrayList<>();
                // Mapping runs only when the record has order-type codes and the dictionary has
                // loaded; otherwise mTvOrderType keeps its previous text. Labels come out in
                // dictionary order, not record order. The break adds each dictionary entry at most
                // once. For example, dictionary entries A, B, C and record codes [C, A] produce
                // "A, C" joined by listChangeComma4.
                if (mData.getOrderType() != null && mData.getOrderType().size() > 0 && mDateConfig != null) {
                    for (int i = 0; i < mDateConfig.size(); i++) {
                        for (int j = 0; j < mData.getOrderType().size(); j++) {
                            if (mDateConfig.get(i).getItemValue().equals(mData.getOrderType().get(j))) {
                                orderType.add(mDateConfig.get(i).getItemText());
                                break;
                            }
                        }
                    }
                    mTvOrderType.setText(Utils.listChangeComma4(orderType));
                }
                // orderTimeType "2" shows the real-time label and "3" the scheduled label. Any
                // other value hides the row; the unlimited text is still set on it but stays
                // invisible.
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
                // Both can-join hints start hidden, and only identityStatus "2" reveals one of
                // them. This reset keeps a hint from a previous state from staying visible.
                mTvCanJoin1.setVisibility(View.GONE);
                mTvCanJoin2.setVisibility(View.GONE);
                // A null or empty identityStatus is treated as not lit. The plain status text is
                // swapped for the tappable label, and a confirm dialog offers to open
                // StandingActivity for this identity.
                if (TextUtils.isEmpty(mData.getIdentityStatus())) {
                    //身份状态为空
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
                    //身份状态存在
                    mTvIdentityStatus.setVisibility(View.VISIBLE);
                    mTvIdentityStatus2.setVisibility(View.GONE);
                    // Status "1" shows the verifying text and no can-join hint. Status "2" shows
                    // the lit text and picks a hint from canJoin: "1" reveals tv_can_join2, which
                    // onClick routes to MotorcadeActivity, and any other value reveals
                    // tv_can_join1. Any other non-empty status goes to the else branch below.
                    if (mData.getIdentityStatus().equals("1")) {
                        mTvIdentityStatus.setText("核验中");
                        //核验中
                    } else if (mData.getIdentityStatus().equals("2")) {
                        mTvIdentityStatus.setText("已点亮");
                        //已点亮
                        if (mData.getCanJoin().equals("1")) {
                            //符合条件
                            mTvCanJoin1.setVisibility(View.GONE);
                            mTvCanJoin2.setVisibility(View.VISIBLE);
                        } else {
                            //不符合条件
                            mTvCanJoin1.setVisibility(View.VISIBLE);
                            mTvCanJoin2.setVisibility(View.GONE);
                        }
                    } else {
                        // Same dialog and label swap as the empty-status branch, so an
                        // unrecognised status code also prompts the user to light the identity.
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

                mTvAgentName.setText(mData.getAgentName());

                // Only "1" counts as a daily task; any other value is shown as a cycle task. The
                // same test later chooses the daily or in-cycle prefix of the reward cap phrases.
                if (mData.getTaskCycle().equals("1")) {
                    mTvTaskCycle.setText("每日任务");
                } else {
                    mTvTaskCycle.setText("周期任务");
                }

                /***********************规则*********阶梯**********************/
                List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.ActivityLaddersBean> activityLadders = mData.getRoutineRewardRule().getActivityLadders();
                List<String> condition = mData.getRoutineRewardRule().getCondition();
                // conditionRelationship "1" joins the condition names with the "and" word; any
                // other value uses the "or" word.
                String relationshipValue = mData.getRoutineRewardRule().getConditionRelationship().equals("1") ? "和" : "或";

                // Collects the condition names joined by the relationship word for the summary
                // sentence. In the same loop, one bordered bold TextView per condition is added to
                // mLlCondition.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < condition.size(); i++) {
                    TextView textView = new TextView(mActivity);
                    textView.setTextColor(getResources().getColor(R.color.text_black));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_huodong_biankuan));
                    // The joiner goes before every condition except the first. For example,
                    // conditions ["1","3"] with relationship "1" build completed orders, then the
                    // "and" word, then post-commission revenue.
                    if (i > 0) {
                        stringBuilder.append(relationshipValue);
                    }
                    /**
                     * 条件 1：完单量 2：出车时长 3：佣后流水
                     */
                    if (condition.get(i).equals("1")) {
                        stringBuilder.append("完单量");
                        textView.setText("完单量");

                    } else if (condition.get(i).equals("2")) {
                        stringBuilder.append("出车时长");
                        textView.setText("出车时长");
                    } else if (condition.get(i).equals("3")) {
                        textView.setText("佣后流水");
                        stringBuilder.append("佣后流水");
                    }
                    // The layout params are read back only after addView, because that is when the
                    // LinearLayout parent assigns LinearLayout.LayoutParams. Before adding,
                    // getLayoutParams returns null and the cast would fail.
                    mLlCondition.addView(textView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams.height = Utils.dip2px(35);
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Every box is 35dp tall with weight 1, so all boxes split the parent's free
                    // space equally whatever the number of conditions.
                    layoutParams.weight = 1;
                    textView.setLayoutParams(layoutParams);
                }


                // Holds the reward phrases placed after the condition names in the summary. Types
                // 1, 2 and 9 get the matching-reward phrase and type 5 the guaranteed-reward
                // phrase. Every other type gets the per-order phrase, plus one cap phrase for each
                // limit type present.
                ArrayList<String> lijin = new ArrayList<>();
                if (mData.getActivityType().equals("1") || mData.getActivityType().equals("2") || mData.getActivityType().equals("9")) {
                    lijin.add("可获得对应奖励");
                } else if (mData.getActivityType().equals("5")) {
                    lijin.add("可获得保底奖励");
                } else {
                    if (mData.getRoutineRewardRule().getLimitTypeList() == null || mData.getRoutineRewardRule().getLimitTypeList().size() == 0) {
                        lijin.add("可获得每单奖励");
                    } else {
                        String taskCycleStr;
                        if (mData.getTaskCycle().equals("1")) {
                            taskCycleStr = "每日";
                        } else {
                            taskCycleStr = "周期内";
                        }
                        lijin.add("可获得每单奖励");
                        // Limit type "1" adds an amount cap from dailyRewardAmountLimit, "2" an
                        // order-count cap from dailyRewardLimit, and "3" a per-order amount cap
                        // from rewardAmountLimit. For example, a daily task with limit types
                        // ["1","3"], a limit of 50 and a per-order limit of 5 yields the per-order
                        // phrase, then daily max 50 yuan, then per-order max 5 yuan.
                        if (mData.getRoutineRewardRule().getLimitTypeList().contains("1")) {
                            lijin.add(taskCycleStr + "最多奖励" + mData.getRoutineRewardRule().getDailyRewardAmountLimit() + "元");
                        }
                        if (mData.getRoutineRewardRule().getLimitTypeList().contains("2")) {
                            lijin.add(taskCycleStr + "最多奖励" + mData.getRoutineRewardRule().getDailyRewardLimit() + "单");
                        }
                        if (mData.getRoutineRewardRule().getLimitTypeList().contains("3")) {
                            lijin.add("每单最多奖励" + mData.getRoutineRewardRule().getRewardAmountLimit() + "元");
                        }
                    }
                }
                // The summary reads "reach [conditions] requirement," followed by the reward
                // phrases. They are joined with Utils.listChangeComma, not the listChangeComma4
                // used for cities and order types.
                mTvConditionName.setText("达到" + stringBuilder.toString() + "要求," + Utils.listChangeComma(lijin));


                // The ladder list goes to the adapter as-is and replaces any rows it held before.
                mEventsDetailsAdapter3.setNewInstance(activityLadders);


                /*********************佣后订单*******************/
                List<EventsDetailsBean2.DataBean.RoutineRewardRuleBean.RelationshipBean> relationship = mData.getRoutineRewardRule().getRelationship();
                // A null or empty relationship list hides both the section title and the list.
                // Otherwise both are shown and the adapter receives the entries.
                if (relationship == null || relationship.size() == 0) {
                    mTvTitle3.setVisibility(View.GONE);
                    mLlLayout4.setVisibility(View.GONE);
                } else {
                    mTvTitle3.setVisibility(View.VISIBLE);
                    mLlLayout4.setVisibility(View.VISIBLE);
                    mEventsDetailsAdapter5.setNewInstance(relationship);
                }

                /*************时间 地理位置*********************/

                /** 时间信息 */
                if (mData.getTimeUnlimited().equals("1")) {
                    mLlTimeUnlimited.setVisibility(View.GONE);
                } else {
                    mTvTimeUnlimited.setText("指定时段");
                    mLlTimeUnlimited.setVisibility(View.VISIBLE);
                    // The joining uses streams, which need API 24 (N). On older devices the row is
                    // shown with only the fixed specified-period label, and the periods text keeps
                    // its layout value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String joinedData = mData.getTimePeriods().stream()
                                .map(data -> String.join("-", data))
                                .collect(Collectors.joining("  "));
                        mTvTimePeriods.setText(joinedData);
                    }
                }


                /** 订单完单金额配置信息 */
                if (TextUtils.isEmpty(mData.getOrderRevenueUnlimited()) || mData.getOrderRevenueUnlimited().equals("1") || mData.getOrderRevenueUnlimited().equals("null")) {
                    mLlOrderRevenueUnlimited.setVisibility(View.GONE);
                } else {
                    mLlOrderRevenueUnlimited.setVisibility(View.VISIBLE);
                    //类型 1：不限制2：自定义(小于)3：自定义(小于等于)4：自定义(大于)5：自定义(大于等于)6：区间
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
                }

                /** 订单距离配置信息 */
                if (TextUtils.isEmpty(mData.getOrderDistanceCondition()) || mData.getOrderDistanceCondition().equals("1") || mData.getOrderDistanceCondition().equals("null")) {
                    mLlOrderDistanceCondition.setVisibility(View.GONE);
                } else {
                    mLlOrderDistanceCondition.setVisibility(View.VISIBLE);
                    //1：不限  2：自定义（小于）3：自定义（小于等于）4：自定义（大于）5：自定义（大于等于）6：区间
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

                }

                /** 订单时长配置信息 */
                if (TextUtils.isEmpty(mData.getOrderTimeMode()) || mData.getOrderTimeMode().equals("3")) {
                    mLlOrderTimeMode.setVisibility(View.GONE);
                } else {
                    mLlOrderTimeMode.setVisibility(View.VISIBLE);
                    if (mData.getOrderTimeMode().equals("1")) {
                        mTvOrderTimeMode.setText("只听预约单模式计入时长奖励");
                    } else {
                        mTvOrderTimeMode.setText("只听预约单模式不计入时长奖励");
                    }
                }

                /** 获取顺路单 */
                if (TextUtils.isEmpty(mData.getNonRewardOrders()) || mData.getNonRewardOrders().equals("1")) {
                    mLlNonRewardOrders.setVisibility(View.GONE);
                } else {
                    mLlNonRewardOrders.setVisibility(View.VISIBLE);
                    mTvNonRewardOrders.setText("顺路单");
                }

                /****************合计*******************************/
                if (mData.getRoutineRewardRule().getAwardingRelationship().equals("1")) {
                    mTvAwardingRelationship.setText("活动期间内完成奖励规则要求,同时满足以下发奖条件,可获得奖励");
                } else {
                    mTvAwardingRelationship.setText("活动期间内完成奖励规则要求,满足以下任意发奖条件,可获得奖励");
                }

                // Only limitRule "1" words the requirement as met each day. An empty value or any
                // other code uses the plain wording for the activity period.
                if (TextUtils.isEmpty(mData.getRoutineRewardRule().getLimitRule())) {
                    mTvLimitRule.setText("活动期间内满足");
                } else {
                    if (mData.getRoutineRewardRule().getLimitRule().equals("1")) {
                        mTvLimitRule.setText("活动期间内每日满足");
                    } else {
                        mTvLimitRule.setText("活动期间内满足");
                    }
                }

                /** 是否存在门槛 */
                if (mData.getJoinCondition().equals("1")) {
                    mLlJoinCondition.setVisibility(View.GONE);
                } else {
                    mLlJoinCondition.setVisibility(View.VISIBLE);
                    mTvJoinCondition.setVisibility(View.VISIBLE);
                    if (mData.getJoinCondition().equals("2")) {
                        mTvMinServiceScore1.setVisibility(View.VISIBLE);
                        mTvMinServiceScore2.setVisibility(View.VISIBLE);
                        mTvMinServiceScore.setText(mData.getMinServiceScore() + "分");
                    } else {
                        mTvMinServiceScore1.setVisibility(View.VISIBLE);
                        mTvMinServiceScore2.setVisibility(View.GONE);
                        mTvMinServiceScore1.setText("服务等级:");
                        ArrayList<String> action = new ArrayList<>();
                        // Level codes are mapped through mLevelData in record order. There is no
                        // break, so a code that matches several dictionary entries adds every
                        // matching label. If mLevelData has not arrived or the record has no
                        // levels, the level text is left as it was.
                        if (mData.getMinLevel() != null && mData.getMinLevel().size() > 0 && mLevelData != null) {
                            for (String data : mData.getMinLevel()) {
                                for (ChargingScreenItemBean.DataBean levelDatum : mLevelData) {
                                    if (data.equals(levelDatum.getItemValue())) {
                                        action.add(levelDatum.getItemText());
                                    }
                                }
                            }
                            mTvMinServiceScore.setText(Utils.listChangeComma4(action));
                        }
                    }

                    // This is only decided when a join condition exists. Only orderListeningMode
                    // "2" shows the listening-mode row.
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
     * Must run before any view field is used; initView calls it right after the ImmersionBar
     * setup. The four setOnClickListener calls here are what route taps into onClick.
     */
    private void initFindView() {
        mImg = (ImageView) findViewById(R.id.img);
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);

        mImgLeft2.setOnClickListener(this);
        mTvGuize = (TextView) findViewById(R.id.tv_guize);
        mImgHuodong = (ImageView) findViewById(R.id.img_huodong);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvIdentityStatus = (TextView) findViewById(R.id.tv_identityStatus);
        mTvIdentityStatus2 = (TextView) findViewById(R.id.tv_identityStatus2);
        mTvCanJoin1 = (TextView) findViewById(R.id.tv_can_join1);
        mTvCanJoin2 = (TextView) findViewById(R.id.tv_can_join2);
        mTvAgentName = (TextView) findViewById(R.id.tv_agentName);
        mTvTaskCycle = (TextView) findViewById(R.id.tv_taskCycle);
        mTvConditionName = (TextView) findViewById(R.id.tv_condition_name);
        mLlCondition = (LinearLayout) findViewById(R.id.ll_condition);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mTvCityName = (TextView) findViewById(R.id.tv_city_name);
        mTvOrderTimeType = (TextView) findViewById(R.id.tv_orderTimeType);
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvExternalActivityName = (TextView) findViewById(R.id.tv_externalActivityName);
        mTvRewardContext = (TextView) findViewById(R.id.tv_rewardContext);
        mTvTimeUnlimited = (TextView) findViewById(R.id.tv_timeUnlimited);
        mTvTimePeriods = (TextView) findViewById(R.id.tv_timePeriods);
        mLlTimeUnlimited = (LinearLayout) findViewById(R.id.ll_timeUnlimited);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mLlLayout4 = (LinearLayout) findViewById(R.id.ll_layout4);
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
        mTvMinServiceScore = (TextView) findViewById(R.id.tv_minServiceScore);
        mLlOrderListeningMode = (LinearLayout) findViewById(R.id.ll_orderListeningMode);
        mLlJoinCondition = (LinearLayout) findViewById(R.id.ll_joinCondition);
        mTvJoinCondition = (TextView) findViewById(R.id.tv_joinCondition);
        mTvMinServiceScore1 = (TextView) findViewById(R.id.tv_minServiceScore1);
        mTvMinServiceScore2 = (TextView) findViewById(R.id.tv_minServiceScore2);
    }

    @Override
    protected String getActivityTitle() {
        // Returns no title; this page draws its own title bar in mRlTitle2.
        return null;
    }

    @Override
    public void onClick(View v) {
        // tv_identityStatus2 opens StandingActivity and tv_can_join2 opens MotorcadeActivity, both
        // with the identity id from mData. img_left2 closes the page. img_huodong does nothing
        // while mData is null; otherwise it opens BalanceRuleActivity with the description under
        // "data" and a fixed title under "title".
        switch (v.getId()) {
            case R.id.tv_identityStatus2:
                Bundle bundle = new Bundle();
                bundle.putString("identityId", mData.getIdentityId());
                goActivity(StandingActivity.class, bundle);
                break;
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_can_join2:
                Bundle bundle1 = new Bundle();
                bundle1.putString("identityId", mData.getIdentityId());
                goActivity(MotorcadeActivity.class, bundle1);
                break;
            case R.id.img_huodong:
                if (mData == null) {
                    break;
                }
                String activityDescription = mData.getActivityDescription();
                Bundle bundle2 = new Bundle();
                bundle2.putString("data", activityDescription);
                bundle2.putString("title", "活动说明");
                goActivity(BalanceRuleActivity.class, bundle2);
                break;

            default:
        }
    }
}
