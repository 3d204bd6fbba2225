/*
 * Shows a simpler first-order invitation event page, loading the same inviteInfo data by id.
 * initView sets up the status bar, binds the views, moves the title bar down and starts the
 * request under a loading indicator. The success callback fills the reward amount, the identity
 * logo and the identity texts. The parsed data is stored in mData, which the description click
 * needs, so that click does nothing until the request has succeeded.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsDetailsInviteInfo;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

public class EventsDetailsActivity7 extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private TextView mTvGps;
    private TextView mTvHuodong;
    private TextView mTvRewardAmount;
    private ImageView mImgIcon;
    private TextView mTvMoney;
    private TextView mTvIdentityName;
    private TextView mTvIdentityName2;
    /**
     * Null until the success callback runs; read only by the description click.
     */
    private EventsDetailsInviteInfo.DataBean mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_events_details7;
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
        // Pushes the title bar below the transparent status bar by the bar's height; the cast
        // expects a LinearLayout parent.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(linearParams);
        String id = getIntent().getStringExtra("id");
        inviteInfo(id);
        if (Constants.mLocation!=null){
            mTvGps.setText(Constants.mLocation.getCity());
        }
    }

    private void inviteInfo(String id) {
        // Both callbacks call hideLoading first, so the indicator is cleared whether the request
        // fails or succeeds.
        showLoading();
        GetRequest request = EasyHttp.get(HttpUrl.inviteInfo)
                .params("id",id)
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String json) {
                hideLoading();
                EventsDetailsInviteInfo dataBean = JSONObject.parseObject(json,EventsDetailsInviteInfo.class);
                mData = dataBean.getData();
                // The same reward amount feeds the large number and the sentence below it; for
                // example, 5 appears on its own and again inside the first-order sentence.
                mTvRewardAmount.setText(""+mData.getRewardAmount());
                // GlideLoader puts the image at the identity logo address into the icon view.
                GlideLoader.load(mData.getIdentityLogo(),mImgIcon);
                mTvMoney.setText("完成首单立得"+mData.getRewardAmount()+"元");
                mTvIdentityName.setText(mData.getIdentityName());
                mTvIdentityName2.setText("认准“" + mData.getIdentityName() + "”点击邀请\nTA完单后获得以下奖励");

            }
        });
    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mTvGps = (TextView) findViewById(R.id.tv_gps);
        mTvHuodong = (TextView) findViewById(R.id.tv_huodong);
        mTvRewardAmount = (TextView) findViewById(R.id.tv_rewardAmount);
        // Listeners go only on the back arrow and the description link; the other views are
        // display-only.
        mImgLeft2.setOnClickListener(this);
        mTvHuodong.setOnClickListener(this);
        mImgIcon = (ImageView) findViewById(R.id.img_icon);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvIdentityName = (TextView) findViewById(R.id.tv_identityName);
        mTvIdentityName2 = (TextView) findViewById(R.id.tv_identityName2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left2:
                finish();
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
