/*
 * Builds the shop's personal account screen. BaseFragment calls the getLayout, initView, initData
 * and initListener hooks. initView binds the views. initData fills the shortcut grid and the
 * horizontal identity list, sets up the WeChat SDK and listens on LiveDataBus key "wx_login". Each
 * onResume refreshes the screen: a logged-in user gets balance and user info, and user info then
 * loads the membership level and identity list; a guest gets the entry-level membership card.
 * Login state is read from Constants.isLogin and Constants.mUserInfo. A WeChat auth code arriving
 * on "wx_login" starts a three-request chain that ends by reloading user info.
 */
package com.ixrovio.shop.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.publictool.weight.RoundRelativeView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyOrderAdapter;
import com.ixrovio.shop.adapter.MyStandingAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Config;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.GetWxInfoBean;
import com.ixrovio.shop.bean.GetWxOpenIdBean;
import com.ixrovio.shop.bean.MyListBean;
import com.ixrovio.shop.bean.MyMeberMinVipLevel;
import com.ixrovio.shop.bean.MyVipBean;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.bean.UserAccountBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.car.MyCarActivity;
import com.ixrovio.shop.ui.card.PowerCardActivity;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.ui.mall.ShoppingCartActivity;
import com.ixrovio.shop.ui.mall.address.DeliveryAddressActivity;
import com.ixrovio.shop.ui.mall.rebate.RebateActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;
import com.ixrovio.shop.ui.my.youdou.YouDouActivity;
import com.ixrovio.shop.ui.user.AuthenticationActivity;
import com.ixrovio.shop.ui.user.UserInfoActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick method handles every header and card view that
 * initFindView registers. Network calls use EasyHttp directly from the fragment, with no
 * presenter.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView mImgHead;
    private RecyclerView mRcList;
    private LinearLayout mLlUser;
    private TextView mTvNickName;
    private TextView mTvMobile;
    private TextView mTvAuth;
    private LinearLayout mLlAuth;
    private ImageView mImgAuth;
    /**
     * mLlAuth2 wraps the verification badge, and mLlAuth is the "go verify" entry. Once the user
     * is verified, getUserInfo restyles mLlAuth2 and hides mLlAuth.
     */
    private LinearLayout mLlAuth2;
    private TextView mTvTotalBalance;
    private TextView mTvTotalUb;
    private TextView mTvMoney;
    private LinearLayout mRlBalance;
    private LinearLayout mRlYouDou;
    private MyOrderAdapter mMyOrderAdapter;
    private MyStandingAdapter mMyStandingAdapter;
    private RecyclerView mRcList2;
    private RoundImgView mImgVipBg;
    private TextView mTvLv;
    private ImageView mImgVipIcon;
    private TextView mTvName;
    /**
     * mTv1 shows the score line under the membership card: a required score for guests and the
     * current score for members.
     */
    private TextView mTv1;
    private ProgressBar mProgress;
    private TextView mTvLook;
    private RoundRelativeView mLlLayout;
    private LinearLayout mLlName;
    /**
     * This icon is visible only while the loaded profile has no unionId. Tapping it starts WeChat
     * authorization.
     */
    private ImageView mImgWxBangding;

    /**
     * The arguments Bundle is attached but left empty, so the fragment needs no input to be
     * created.
     */
    public static Fragment newInstance() {
        MyFragment bookStoreFragment = new MyFragment();
        Bundle args = new Bundle();
        bookStoreFragment.setArguments(args);
        return bookStoreFragment;
    }

    /**
     * No presenter is used. Every request is made directly with EasyHttp from this class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        initFindView();
    }

    @Override
    protected void initData() {
        // The top padding equals the status bar height, so the header content starts below the
        // status bar.
        mLlUser.setPadding(0, Utils.getStatusBarHeight(mActivity), 0, 0);
        // This is the guest placeholder. getUserInfo makes these three views visible again once a
        // profile loads, so the hiding here only holds until then.
        if (!Constants.isLogin) {
            mTvNickName.setText("您还没有登录~");
            mLlAuth.setVisibility(View.GONE);
            mLlAuth2.setVisibility(View.GONE);
            mLlName.setVisibility(View.GONE);
        }
        // wxLogin dereferences mIWXAPI, and regToWx is what creates it. This call must therefore
        // run before any click can reach wxLogin.
        regToWx();

        // The grid has four columns. The seven entries below lay out as one row of four and one
        // row of three.
        mRcList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mMyOrderAdapter = new MyOrderAdapter(R.layout.adapter_my_order);
        mRcList.setAdapter(mMyOrderAdapter);
        // Each label is also the key that initListener switches on. Renaming a label here without
        // changing the matching case sends taps to the default "not yet available" toast.
        List<MyListBean> mWelfares = new ArrayList<>();
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order1), "我的订单"));
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order2), "我的车辆"));
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order3), "我的卡包"));
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order5), "收货地址"));
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order6), "购物车"));
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order7), "设置"));
        mWelfares.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_order8), "我的佣金"));

        // setNewInstance replaces the adapter's data with this list rather than appending to it.
        mMyOrderAdapter.setNewInstance(mWelfares);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcList2.setLayoutManager(linearLayoutManager);
        mMyStandingAdapter = new MyStandingAdapter(R.layout.adapter_my_standing);
        mRcList2.setAdapter(mMyStandingAdapter);
        // Both the list itself and each of its items open StandingActivity, and neither checks
        // whether the user is logged in.
        mRcList2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(StandingActivity.class);
            }
        });
        mMyStandingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                goActivity(StandingActivity.class);
            }
        });

        // The observer is bound to this fragment's lifecycle. The String posted under "wx_login"
        // is sent as the "code" parameter to the open-id exchange.
        LiveDataBus.get().with("wx_login", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The loading indicator is hidden in both callbacks of this first request. Later
                // steps in the chain only toast.
                showLoading();
                // The backend trades the authorization code for an access token and openid. The
                // request sends type "2" along with the code.
                EasyHttp.get(HttpUrl.getWxOpenId)
                        .params("code", s)
                        .params("type", "2")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String msg) {
                                // A failure in this first step only hides the loader, with no
                                // toast, unlike the two later steps.
                                hideLoading();
                            }

                            @Override
                            public void success(String result) {
                                hideLoading();
                                GetWxOpenIdBean.DataBean data = JSONObject.parseObject(result, GetWxOpenIdBean.class).getData();
                                // 获取个人信息
                                String GET_UNION_ID = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + data.getAccess_token() + "&openid=" + data.getOpenid();
                                // The token and openid from the first step are used to query
                                // WeChat's public userinfo endpoint for the user's nickname,
                                // avatar URL, unionid and openid.
                                EasyHttp.get(GET_UNION_ID)
                                        .timeStamp(true)
                                        .execute(new BaseResultCallBack<String>() {
                                            @Override
                                            public void error(String msg) {
                                                ToastUtils.showToast(msg);
                                            }

                                            @Override
                                            public void success(String result1) {
                                                GetWxInfoBean getWxInfoBean = JSONObject.parseObject(result1, GetWxInfoBean.class);
                                                // The body pairs the current user's id with the
                                                // WeChat profile fields. The body requires
                                                // Constants.mUserInfo to be set by the time this
                                                // callback runs.
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("userId", Constants.mUserInfo.getUserId());
                                                jsonObject.put("nickName", getWxInfoBean.getNickname());
                                                jsonObject.put("avatar", getWxInfoBean.getHeadimgurl());
                                                jsonObject.put("unionId", getWxInfoBean.getUnionid());
                                                jsonObject.put("openId", getWxInfoBean.getOpenid());

                                                // The fields are sent as a JSON body to
                                                // editInformation. On success, getUserInfo reloads
                                                // the profile, so a saved unionId hides the bind
                                                // icon.
                                                EasyHttp.post(HttpUrl.editInformation)
                                                        .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                                                        .timeStamp(true)
                                                        .execute(new BaseResultCallBack<String>() {
                                                            @Override
                                                            public void error(String msg) {
                                                                ToastUtils.showToast(msg);
                                                            }

                                                            @Override
                                                            public void success(String result2) {
                                                                getUserInfo();
                                                                ToastUtils.showToast("更新成功");
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });
            }
        });
    }

    /**
     * Fills three account figures from a single response. Each figure is written only when its
     * part of the response is present, so a missing part keeps the previous text.
     */
    private void getBalance() {
        EasyHttp.get(HttpUrl.queryMemberAccount)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        UserAccountBean userAccountBean = JSONObject.parseObject(result, UserAccountBean.class);
                        if (userAccountBean != null && userAccountBean.getData() != null) {
                            UserAccountBean.DataBean dataBean = userAccountBean.getData();
                            // The total balance goes through MyBigDecimal.BigDecimal before
                            // display, and a trailing space is appended to it.
                            if (dataBean.getMemberBalance() != null) {
                                mTvTotalBalance.setText(MyBigDecimal.BigDecimal(dataBean.getMemberBalance().getTotalBalance()) + " ");
                            }
                            if (dataBean.getMemberUb() != null) {
                                mTvTotalUb.setText(dataBean.getMemberUb().getTotalUb() + " ");
                            }
                            // Money is shown as "可抵<money>元" ("can offset <money> yuan"). For
                            // example, a money value of 12.5 displays as 可抵12.5元.
                            mTvMoney.setText("可抵" + dataBean.getMoney() + "元");
                        }
                    }
                });
    }

    /**
     * Runs on every resume, so coming back from login, recharge or profile screens refreshes the
     * header without reopening the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // For a logged-in user, getBalance and getUserInfo run in parallel. getUserInfo then
        // triggers getMyVip.
        if (Constants.isLogin) {
            getBalance();
            getUserInfo();
        } else {
            // Guests see the lowest membership level. The progress bar is empty, and the level
            // badge is hidden.
            EasyHttp.get(HttpUrl.queryMemberMinLevel)
                    .timeStamp(true)
                    .execute(new BaseResultCallBack<String>() {
                        @Override
                        public void error(String msg) {
                            hideLoading();
                            ToastUtils.showToast(msg);
                        }

                        @Override
                        public void success(String result) {
                            // data is used without a null check, so this branch expects the
                            // response to carry a data object.
                            MyMeberMinVipLevel.DataBean data = JSONObject.parseObject(result, MyMeberMinVipLevel.class).getData();
                            mTvName.setText(data.getName());
                            GlideLoader.load(data.getLogo(), mImgVipBg);
                            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color. Any
                            // other string throws IllegalArgumentException and stops the rest of
                            // this callback.
                            mTvName.setTextColor(Color.parseColor(data.getColor()));
                            mTvLook.setTextColor(Color.parseColor(data.getColor()));
                            mTv1.setTextColor(Color.parseColor(data.getColor()));
                            // The level's total score becomes the bar's maximum, and progress is
                            // pinned at 0. For example, a total of 1000 gives an empty bar and the
                            // text 需要1000车享值获取 ("1000 points needed to obtain").
                            mProgress.setMax(data.getTotalScore());
                            mProgress.setProgress(0);
                            // mTvLv is hidden for guests, but the chain below still sets its
                            // background. The badge is therefore styled whenever a later path
                            // shows it.
                            mTvLv.setVisibility(View.GONE);
                            mTv1.setVisibility(View.VISIBLE);
                            mTv1.setText("需要" + data.getTotalScore() + "车享值获取");
                            // The level name picks a style by substring, tried in order gold,
                            // platinum, diamond, gold-diamond, black-diamond. The first match
                            // wins. For example, "铂金会员" takes the second branch and the style-3
                            // drawables, and a name matching none of these takes the style-1
                            // defaults.
                            if (data.getName().contains("黄金")) {
                                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg2));
                                mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_2));
                                mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item2));
                            } else if (data.getName().contains("铂金")) {
                                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg3));
                                mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_3));
                                mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item3));
                            } else if (data.getName().contains("钻石")) {
                                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg4));
                                mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_4));
                                mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item4));
                            } else if (data.getName().contains("金钻")) {
                                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg5));
                                mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_5));
                                mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item5));
                            } else if (data.getName().contains("黑钻")) {
                                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg6));
                                mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_6));
                                mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item6));
                            } else {
                                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg1));
                                mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_1));
                                mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item));
                            }
                        }
                    });

        }
    }

    /**
     * Starts two independent requests: the member's score with the level table, and the identity
     * list. Their callbacks can finish in either order.
     */
    private void getMyVip() {
        EasyHttp.get(HttpUrl.queryMemberScoreDetails)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        MyVipBean myVipBean = JSONObject.parseObject(result, MyVipBean.class);
                        // data is dereferenced here before the null and empty checks. Those checks
                        // only guard the level list and the member's score.
                        List<MyVipBean.DataBean.MemberLevelConfigBean> homeFunctionListBeans = myVipBean.getData().getMemberLevelConfig();
                        if (homeFunctionListBeans != null && homeFunctionListBeans.size() > 0 && myVipBean.getData().getMemberScore() != null) {
                            for (int i = 0; i < homeFunctionListBeans.size(); i++) {
                                // Finds the level config whose id equals the member's level id.
                                // For example, with config ids 1, 2 and 3 and a memberLevelId of
                                // 2, the second entry supplies the name, colour, logo and bar
                                // maximum, and the member's own total score fills the bar.
                                if (homeFunctionListBeans.get(i).getId().equals(myVipBean.getData().getMemberScore().getMemberLevelId())) {
                                    MyVipBean.DataBean.MemberLevelConfigBean memberLevelConfigBean = homeFunctionListBeans.get(i);
                                    mTvName.setText(memberLevelConfigBean.getName());
                                    GlideLoader.load(memberLevelConfigBean.getLogo(), mImgVipBg);
                                    mTvName.setTextColor(Color.parseColor(memberLevelConfigBean.getColor()));
                                    mTvLook.setTextColor(Color.parseColor(memberLevelConfigBean.getColor()));
                                    // Unlike the guest path, this path also colours and shows the
                                    // level badge, because a logged-in user has a current level.
                                    mTvLv.setTextColor(Color.parseColor(memberLevelConfigBean.getColor()));
                                    mTv1.setTextColor(Color.parseColor(memberLevelConfigBean.getColor()));
                                    mProgress.setMax(memberLevelConfigBean.getTotalScore());
                                    mProgress.setProgress(myVipBean.getData().getMemberScore().getTotalScore());
                                    mTvLv.setVisibility(View.VISIBLE);
                                    mTv1.setVisibility(View.VISIBLE);
                                    // The text reads 当前<score>车享值 ("current <score> points"). It
                                    // uses the member's total, not the level's threshold that sets
                                    // the bar maximum.
                                    mTv1.setText("当前" + myVipBean.getData().getMemberScore().getTotalScore() + "车享值");
                                    // Uses the same substring order and drawable sets as the guest
                                    // path in onResume, so both paths style a given level name
                                    // identically.
                                    if (memberLevelConfigBean.getName().contains("黄金")) {
                                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg2));
                                        mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_2));
                                        mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item2));
                                    } else if (memberLevelConfigBean.getName().contains("铂金")) {
                                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg3));
                                        mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_3));
                                        mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item3));
                                    } else if (memberLevelConfigBean.getName().contains("钻石")) {
                                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg4));
                                        mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_4));
                                        mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item4));
                                    } else if (memberLevelConfigBean.getName().contains("金钻")) {
                                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg5));
                                        mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_5));
                                        mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item5));
                                    } else if (memberLevelConfigBean.getName().contains("黑钻")) {
                                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg6));
                                        mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_6));
                                        mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item6));
                                    } else {
                                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.vip_progress_bg1));
                                        mImgVipIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_zuanshi_1));
                                        mTvLv.setBackground(getResources().getDrawable(R.drawable.shape_vip_top_item));
                                    }
                                    // Returns at the first matching level. If no level matches,
                                    // the card keeps whatever an earlier call or the guest path
                                    // put there.
                                    return;
                                }
                            }
                        }
                    }
                });

        // If the global user info is not loaded yet, memberId is sent as an empty string.
        String memberId = "";
        if (Constants.mUserInfo != null) {
            memberId = Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.queryIdentityList)
                .params("memberId", memberId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        StandingBean standingBean = JSONObject.parseObject(result, StandingBean.class);
                        // A present list replaces the adapter's data. A null list leaves the
                        // previously shown identities in place.
                        if (standingBean.getData() != null) {
                            List<StandingBean.DataBean> dataList = standingBean.getData();
                            mMyStandingAdapter.setNewInstance(dataList);
                        }
                    }
                });
    }

    /**
     * Loads the profile, stores the raw response, and then drives the rest of the header. Both
     * onResume and the WeChat binding chain call it.
     */
    private void getUserInfo() {
        EasyHttp.get(HttpUrl.getUserInfo)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);
                        // The raw JSON is saved under SPKey.user_info before the data check, so
                        // even a response without data overwrites the stored copy.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, result);
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            UserInfoBean.DataBean dataBean = userInfoBean.getData();
                            // This class never assigns Constants.mUserInfo. When it is still null,
                            // an empty string is posted on "user_info_refresh" for other observers
                            // of that key.
                            if (Constants.mUserInfo == null) {
                                LiveDataBus.get().with("user_info_refresh").postValue("");
                            }
                            // Each successful profile load also reloads the membership card and
                            // identity list, so getMyVip runs once per getUserInfo call.
                            getMyVip();

                            mLlAuth.setVisibility(View.VISIBLE);
                            mLlAuth2.setVisibility(View.VISIBLE);
                            mLlName.setVisibility(View.VISIBLE);
                            // An empty nickname clears the guest placeholder text instead of
                            // leaving it on screen.
                            if (!TextUtils.isEmpty(dataBean.getNickName())) {
                                mTvNickName.setText(dataBean.getNickName());
                            } else {
                                mTvNickName.setText("");
                            }
                            if (!TextUtils.isEmpty(dataBean.getMobile())) {
                                // The phone number is shown only after passing through
                                // Utils.phoneNumberEncrypt. An empty number leaves the previous
                                // text.
                                mTvMobile.setText(Utils.phoneNumberEncrypt(dataBean.getMobile()));
                            }
                            // This shows the icon based on the freshly loaded unionId. onClick,
                            // however, decides whether to start WeChat login from
                            // Constants.mUserInfo's unionId.
                            if (TextUtils.isEmpty(dataBean.getUnionId())) {
                                mImgWxBangding.setVisibility(View.VISIBLE);
                            } else {
                                mImgWxBangding.setVisibility(View.GONE);
                            }

                            // Only the verified state is applied here. If isAuth later differs
                            // from Config.REAL_NAME, the verified styling set earlier is not
                            // reverted within this fragment.
                            if (dataBean.getIsAuth() == Config.REAL_NAME) {
                                mTvAuth.setText("  已认证");
                                mTvAuth.setTextColor(getResources().getColor(R.color.white));
                                mLlAuth.setVisibility(View.GONE);
                                mImgAuth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yirenzheng));
                                mLlAuth2.setBackground(getResources().getDrawable(R.drawable.shape_yellow_5));
                            }
                            GlideLoader.loadHead(dataBean.getAvatar(), mImgHead);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Dispatches on the tapped item's label text rather than its position. The strings must
        // therefore match the labels built in initData exactly.
        mMyOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guests are sent to LoginActivity whichever shortcut they tap.
                if (Constants.isLogin) {
                    String name = mMyOrderAdapter.getItem(position).getName();
                    switch (name) {
                        case "我的佣金":
                            goActivity(RebateActivity.class);
                            break;
                        case "我的订单":
                            goActivity(MyOrderNewActivity.class);
                            break;
                        case "我的卡包":
                            goActivity(PowerCardActivity.class);
                            break;
                        case "我的车辆":
                            goActivity(MyCarActivity.class);
                            break;
                        case "购物车":
                            goActivity(ShoppingCartActivity.class);
                            break;
                        case "团购收藏":
                            ToastUtils.showToast("暂未开通");
                            break;
                        case "会员积分":
                            goActivity(MyVipActivity.class);
                            break;
                        case "设置":
                            goActivity(SettingActivity.class);
                            break;
                        case "收货地址":
                            goActivity(DeliveryAddressActivity.class);
                            break;
                        case "身份勋章":
                            goActivity(StandingActivity.class);
                            break;
                        // Any label without a case, including ones added later to the grid, shows
                        // "暂未开通" ("not yet available").
                        default:
                            ToastUtils.showToast("暂未开通");
                            break;
                    }
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
    }


    /**
     * Created in regToWx and used by wxLogin and the refresh receiver. It stays null until
     * initData has run.
     */
    private IWXAPI mIWXAPI;

    /**
     * Creates the WeChat API instance for this fragment's activity. A receiver registers the app
     * again whenever WeChat sends its refresh-app broadcast.
     */
    private void regToWx() {
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true); // 初始化一个 WXAPI 实例
        // The receiver is registered on the host activity, not on the fragment, so it is tied to
        // the activity's context.
        mActivity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该 app 注册到微信
                mIWXAPI.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * Every view is looked up inside mLinearContent. The ids given a click listener here are the
     * same ids that onClick switches on.
     */
    private void initFindView() {
        mImgHead = (CircleImageView) mLinearContent.findViewById(R.id.img_head);
        mRcList = (RecyclerView) mLinearContent.findViewById(R.id.rc_list);
        mLlUser = (LinearLayout) mLinearContent.findViewById(R.id.ll_user);
        mLlUser.setOnClickListener(this);
        mTvNickName = (TextView) mLinearContent.findViewById(R.id.tv_nickName);
        mTvMobile = (TextView) mLinearContent.findViewById(R.id.tv_mobile);
        mTvAuth = (TextView) mLinearContent.findViewById(R.id.tv_auth);
        mLlAuth = (LinearLayout) mLinearContent.findViewById(R.id.ll_auth);
        mLlAuth.setOnClickListener(this);
        mImgAuth = (ImageView) mLinearContent.findViewById(R.id.img_auth);
        mLlAuth2 = (LinearLayout) mLinearContent.findViewById(R.id.ll_auth2);
        mTvTotalBalance = (TextView) mLinearContent.findViewById(R.id.tv_totalBalance);
        mTvTotalUb = (TextView) mLinearContent.findViewById(R.id.tv_totalUb);
        mTvMoney = (TextView) mLinearContent.findViewById(R.id.tv_money);
        mRlBalance = (LinearLayout) mLinearContent.findViewById(R.id.ll_balance);
        mRlBalance.setOnClickListener(this);
        mRlYouDou = (LinearLayout) mLinearContent.findViewById(R.id.ll_you_dou);
        mRlYouDou.setOnClickListener(this);
        mRcList2 = (RecyclerView) mLinearContent.findViewById(R.id.rc_list2);
        mImgVipBg = (RoundImgView) mLinearContent.findViewById(R.id.img_vip_bg);
        mTvLv = (TextView) mLinearContent.findViewById(R.id.tv_lv);
        mImgVipIcon = (ImageView) mLinearContent.findViewById(R.id.img_vip_icon);
        mTvName = (TextView) mLinearContent.findViewById(R.id.tv_name);
        mTv1 = (TextView) mLinearContent.findViewById(R.id.tv_1);
        mProgress = (ProgressBar) mLinearContent.findViewById(R.id.progress);
        mTvLook = (TextView) mLinearContent.findViewById(R.id.tv_look);
        mLlLayout = (RoundRelativeView) mLinearContent.findViewById(R.id.ll_layout);
        mLlLayout.setOnClickListener(this);
        // The identity section is only wired for clicks and not kept in a field, because nothing
        // else in this class updates it.
        mLinearContent.findViewById(R.id.ll_standing).setOnClickListener(this);
        mLlName = (LinearLayout) mLinearContent.findViewById(R.id.ll_name);
        mImgWxBangding = (ImageView) mLinearContent.findViewById(R.id.img_wx_bangding);
        mImgWxBangding.setOnClickListener(this);
    }

    /**
     * Sends a WeChat authorization request only when the WeChat client is installed. Otherwise it
     * shows a toast and does nothing else. initData's "wx_login" observer is where this fragment
     * consumes an auth code.
     */
    private void wxLogin() {
        // 判断微信是否安装
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // 发送授权
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks permission to read the user's profile, which the
            // binding chain later fetches from the userinfo endpoint.
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value unchanged with its response, so it can be matched
            // against the request it came from.
            req.state = "wechat_sdk_demo_test";
            //  微信登录
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Every tap handled here sends a guest to LoginActivity before looking at which view was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        if (!Constants.isLogin) {
            goActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_auth:
                goActivity(AuthenticationActivity.class);
                break;
            case R.id.ll_standing:
                goActivity(StandingActivity.class);
                break;
            case R.id.ll_user:
                goActivity(UserInfoActivity.class);
                break;
            case R.id.ll_balance:
                goActivity(BalanceRechargeActivity.class);
                break;
            case R.id.ll_layout:
                goActivity(MyVipActivity.class);
                break;
            case R.id.img_wx_bangding:
                // The WeChat login starts only when the global user info is loaded and has no
                // unionId. In any other case the tap on the bind icon does nothing.
                if (Constants.mUserInfo != null && TextUtils.isEmpty(Constants.mUserInfo.getUnionId())) {
                    wxLogin();
                }
                break;
            case R.id.ll_you_dou:
                goActivity(YouDouActivity.class);
                break;
            default:
                break;
        }
    }
}
