/*
 * Shows the details of an invitation reward event, loaded by id from the inviteInfo endpoint.
 * initView styles the status bar, binds the views and moves the title bar below the status bar. It
 * then starts the request and sets up two lists. The success callback later fills the text,
 * chooses which identity and join views to show, and feeds both adapters. The parsed data is kept
 * in mData, and onClick reads it to pass the identity id or description on, so the clicks that use
 * it depend on the request having succeeded.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixrovio.shop.adapter.EventsDetailsAdapter6;
import com.ixrovio.shop.adapter.EventsDetailsAdapter7;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsDetailsInviteInfo;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class EventsDetailsActivity6 extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private TextView mTvGps;
    private TextView mTvIdentityName;
    private TextView mTvIdentityStatus;
    private TextView mTvCanJoin1;
    private TextView mTvAgentName;
    private RecyclerView mRcList;
    private TextView mTvRewardAmount;
    private TextView mTvStartTime;
    private TextView mTvHuodong;
    private TextView mTvTab1;
    private TextView mTvTab2;
    private TextView mTvTab3;
    private TextView mTvTab4;
    private RecyclerView mRcList2;
    private LinearLayout mLlFirstOrderReward;
    private TextView mTvRule;
    private TextView mTvCity;
    private EventsDetailsAdapter6 mEventsDetailsAdapter6;
    private EventsDetailsAdapter7 mEventsDetailsAdapter7;
    /**
     * Set only in the request's success callback and null until then; the description click checks
     * for that null.
     */
    private EventsDetailsInviteInfo.DataBean mData;
    private TextView mTvCanJoin2;
    private TextView mTvIdentityName2;
    private TextView mTvIdentityStatus2;
    private TextView mTvName;

    @Override
    protected int getLayout() {
        return R.layout.activity_events_details6;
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
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // The status bar is transparent and the window does not fit system windows, so the title
        // bar is pushed down by the status bar height to keep it out from under the bar; the cast
        // expects the bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(linearParams);
        String id = getIntent().getStringExtra("id");
        // The success callback fills both adapters created below, so they must exist by the time a
        // response is delivered.
        inviteInfo(id);
        // Constants.mLocation is shared state set elsewhere; when it is null the GPS text keeps
        // whatever the layout gives it.
        if (Constants.mLocation!=null){
            mTvGps.setText(Constants.mLocation.getCity());
        }
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both adapters use the same item layout: adapter 6 holds the main reward rows, and
        // adapter 7 holds the per-order ladder, which is shown only when firstOrderReward is "2".
        mEventsDetailsAdapter6 = new EventsDetailsAdapter6(R.layout.adapter_events_details_6);
        mRcList.setAdapter(mEventsDetailsAdapter6);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsDetailsAdapter7 = new EventsDetailsAdapter7(R.layout.adapter_events_details_6);
        mRcList2.setAdapter(mEventsDetailsAdapter7);
    }

    private void inviteInfo(String id) {
        // timeStamp(true) has EasyHttp add a timestamp to the request parameters alongside the
        // event id.
        GetRequest request=EasyHttp.get(HttpUrl.inviteInfo)
                .params("id",id)
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String json) {
                // Only the data part of the parsed response is kept; every view below is filled
                // from its fields.
                EventsDetailsInviteInfo dataBean = JSONObject.parseObject(json,EventsDetailsInviteInfo.class);
                mData = dataBean.getData();

                // Shows the single reward amount first; for ladder rewards a later step overwrites
                // it with the ladder total.
                mTvRewardAmount.setText(""+mData.getRewardAmount());
                mTvIdentityName.setText(mData.getIdentityName());
                // Both join views start hidden and are revealed only on the branch where the
                // identity status is "2".
                mTvCanJoin1.setVisibility(View.GONE);
                mTvCanJoin2.setVisibility(View.GONE);
                mTvIdentityName2.setText("打开"+mData.getIdentityName()+"APP\n首页点击“司机邀请");

                // Identity status drives the header. An empty value, or any value other than "1"
                // and "2", hides the status label, shows the clickable tv_identityStatus2 and
                // opens a confirm dialog whose confirm button opens StandingActivity with the
                // identity id. "1" shows a verifying label, and "2" shows a lit label and lets
                // canJoin choose the join view.
                if (TextUtils.isEmpty(mData.getIdentityStatus())){
                    mTvIdentityStatus.setVisibility(View.GONE);
                    mTvIdentityStatus2.setVisibility(View.VISIBLE);
                    DialogUtils.getInstance().showConfirmDialog(mActivity, "身份未点亮", "检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看", "稍后再说", "立即点亮", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Bundle bundle=new Bundle();
                            bundle.putString("identityId",mData.getIdentityId());
                            goActivity(StandingActivity.class,bundle);
                        }
                    });
                }else{
                    mTvIdentityStatus.setVisibility(View.VISIBLE);
                    mTvIdentityStatus2.setVisibility(View.GONE);
                    if (mData.getIdentityStatus().equals("1")){
                        mTvIdentityStatus.setText("核验中");
                    }else if (mData.getIdentityStatus().equals("2")){
                        mTvIdentityStatus.setText("已点亮");
                        // canJoin "1" shows tv_can_join2, whose click opens MotorcadeActivity; any
                        // other value shows tv_can_join1, which has no click listener.
                        if (mData.getCanJoin().equals("1")){
                            mTvCanJoin1.setVisibility(View.GONE);
                            mTvCanJoin2.setVisibility(View.VISIBLE);
                        }else{
                            mTvCanJoin1.setVisibility(View.VISIBLE);
                            mTvCanJoin2.setVisibility(View.GONE);
                        }
                    }else{
                        DialogUtils.getInstance().showConfirmDialog(mActivity, "身份未点亮", "检测到您未点亮当前身份,不确定您是否具备参与资格是否点亮查看", "稍后再说", "立即点亮", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Bundle bundle=new Bundle();
                                bundle.putString("identityId",mData.getIdentityId());
                                goActivity(StandingActivity.class,bundle);
                            }
                        });
                        mTvIdentityStatus.setVisibility(View.GONE);
                        mTvIdentityStatus2.setVisibility(View.VISIBLE);
                    }
                }
                mTvAgentName.setText(mData.getAgentName());
                // rewardType "1" means a first-order reward, so a one-row list is built from the
                // overall reward amount; any other value shows the server's reward ladder as it
                // comes.
                if (mData.getRewardType().equals("1")){
                    //首单奖励只展示一个
                    List<EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean> list=new ArrayList<>();
                    EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean orderRewardLadderBean=new EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean();
                    orderRewardLadderBean.setRewardAmount(mData.getRewardAmount());
                    orderRewardLadderBean.setTitle("首单");
                    list.add(orderRewardLadderBean);
                    mEventsDetailsAdapter6.setNewInstance(list);
                    mTvTab1.setText("被邀请人完单");
                }else{
                    //阶梯奖励
                    mTvTab1.setText("邀请人数量");
                    mEventsDetailsAdapter6.setNewInstance(mData.getRewardLadder());
                    // The headline becomes the sum of all ladder amounts, replacing the value set
                    // at the top of the callback; for example, rows of 10, 20 and 30 give 60.
                    int count=0;
                    for (int i = 0; i <mData.getRewardLadder().size() ; i++) {
                        EventsDetailsInviteInfo.DataBean.OrderRewardLadderBean ladder=mData.getRewardLadder().get(i);
                        count=count+ladder.getRewardAmount();
                    }
                    mTvRewardAmount.setText(count+"");
                    mTvName.setText("— 邀请司机最高可得 —");
                }
                // The second list and its container appear only when firstOrderReward is "2";
                // otherwise the container is hidden and adapter 7 gets no new data.
                if (mData.getFirstOrderReward().equals("2")){
                    mLlFirstOrderReward.setVisibility(View.VISIBLE);
                    mEventsDetailsAdapter7.setNewInstance(mData.getOrderRewardLadder());
                }else{
                    mLlFirstOrderReward.setVisibility(View.GONE);
                }
                mTvStartTime.setText(mData.getStartTime()+"-"+mData.getEndTime());
                // The rule sentence has two switches: rewardType "1" drops the ladder phrase, and
                // rewardCycle "1" picks the T+2 payout ending over the end-of-event ending; for
                // example, rewardType "2" with rewardCycle "1" gives the ladder phrase and the T+2
                // ending, with validDays placed before them.
                mTvRule.setText("邀请成功后会根据邀请人在"+mData.getValidDays()+"天内完成的单量及"+(mData.getRewardType().equals("1")?"":"对应的阶梯累加")+"发放奖励,奖励会在"+(mData.getRewardCycle().equals("1")?"T+2发放至您的司机账户中":"结束后统一发放至司机账户中"));
                // The list from getCityName is cast to ArrayList and joined into one line by
                // Utils.listChangeComma4 after the fixed prefix.
                mTvCity.setText("被邀请人最终注册地城市需符合以下城市:"+ Utils.listChangeComma4((ArrayList<String>) mData.getCityName()));


            }
        });

    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mTvGps = (TextView) findViewById(R.id.tv_gps);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvIdentityStatus = (TextView) findViewById(R.id.tv_identityStatus);
        mTvIdentityStatus2 = (TextView) findViewById(R.id.tv_identityStatus2);
        mTvCanJoin1 = (TextView) findViewById(R.id.tv_can_join1);
        mTvCanJoin2 = (TextView) findViewById(R.id.tv_can_join2);
        mTvAgentName = (TextView) findViewById(R.id.tv_agentName);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvRewardAmount = (TextView) findViewById(R.id.tv_rewardAmount);
        mTvStartTime = (TextView) findViewById(R.id.tv_startTime);
        mTvHuodong = (TextView) findViewById(R.id.tv_huodong);
        mTvTab1 = (TextView) findViewById(R.id.tv_tab1);
        mTvTab2 = (TextView) findViewById(R.id.tv_tab2);
        mTvTab3 = (TextView) findViewById(R.id.tv_tab3);
        mTvTab4 = (TextView) findViewById(R.id.tv_tab4);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mLlFirstOrderReward = (LinearLayout) findViewById(R.id.ll_firstOrderReward);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvIdentityName2 = (TextView) findViewById(R.id.tv_identityName2);
        mTvName = (TextView) findViewById(R.id.tv_name);

        // Only these four views handle clicks; tv_can_join1 and tv_identityStatus stay passive.
        mImgLeft2.setOnClickListener(this);
        mTvIdentityStatus2.setOnClickListener(this);
         mTvCanJoin2.setOnClickListener(this);
        mTvHuodong.setOnClickListener(this);
      }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left2:
                finish();
                break;
            // This view becomes visible only when canJoin is "1"; it passes the identity id to
            // MotorcadeActivity.
            case R.id.tv_can_join2:
                Bundle bundle1=new Bundle();
                bundle1.putString("identityId",mData.getIdentityId());
                goActivity(MotorcadeActivity.class,bundle1);
                break;
            // Shown when the identity is not lit; it opens the same StandingActivity as the
            // dialog's confirm button.
            case R.id.tv_identityStatus2:
                //身份未点亮，请立即点亮
                Bundle bundle2=new Bundle();
                bundle2.putString("identityId",mData.getIdentityId());
                goActivity(StandingActivity.class,bundle2);
                break;
            case R.id.tv_huodong:
                //活动说明
                if (mData == null) {
                    break;
                }
                String rule= mData.getDescription();
                Bundle bundle= new Bundle();
                bundle.putString("data",rule);
                bundle.putString("title","活动说明");
                goActivity(BalanceRuleActivity.class,bundle);
                break;
        }
    }
}
