/*
 * Shows the member's VIP status: a banner of membership levels, a row of level markers around the
 * selected level, score figures and score records. initView sets up the views and starts one
 * request. Its success callback fills the banner, finds the member's own level, stores it in
 * currentPosition and draws the markers through setVipPosition. Swiping the banner calls
 * setVipPosition again for the new page, but currentPosition stays on the member's level, so the
 * set of levels marked as reached does not change. Tapping a page opens MyVipDetailsActivity with
 * the whole data object and the page index.
 */
package com.ixrovio.shop.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyVipBannerAdapter;
import com.ixrovio.shop.adapter.MyVipTopAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.MyVipBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class MyVipActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private Banner mBanner;
    private RecyclerView mRcList;
    private MyVipTopAdapter mMyVipTopAdapter;
    private TextView mTvTotalScore;
    private TextView mTvLastMonthScore;
    private TextView mTvScoreUpdateDay;
    private TextView mTvStanding;
    private TextView mTvBalance;
    private TextView mTv1;
    private ImageView mImg1;
    private LinearLayout mLlLayout1;
    private TextView mTv2;
    private ImageView mImg2;
    private LinearLayout mLlLayout2;
    private TextView mTv3;
    private ImageView mImg3;
    private LinearLayout mLlLayout3;
    private TextView mTv4;
    private ImageView mImg4;
    private LinearLayout mLlLayout4;
    private TextView mTv5;
    private ImageView mImg5;
    private LinearLayout mLlLayout5;
    /**
     * Holds the level list from the response. It is null until the response arrives, and the
     * page-change listener reads it to know how many levels exist.
     */
    private List<MyVipBean.DataBean.MemberLevelConfigBean> memberLevelConfig;
    /**
     * Index of the member's own level in memberLevelConfig. It stays 0 when no level id matches,
     * and then only V1 counts as reached.
     */
    private int currentPosition;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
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
        //获取控件
        initFindView();
        //设置titleText顶到状态栏
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        // With a transparent status bar and fitsSystemWindows(false), content draws under the
        // status bar, so this margin pushes the title bar down by exactly that height. The cast
        // assumes the title's parent in activity_my_vip is a RelativeLayout.
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(linearParams);

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mMyVipTopAdapter = new MyVipTopAdapter(R.layout.adapter_my_vip_top);
        mRcList.setAdapter(mMyVipTopAdapter);


        // Keeps the marker row in step with the banner: each selected page re-centres the five
        // slots on that level.
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setVipPosition(position, memberLevelConfig.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Paired with hideLoading in both callbacks, so the indicator clears on success and on
        // error.
        showLoading();
        EasyHttp.get(HttpUrl.queryMemberScoreDetails).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String o) {
                hideLoading();
                MyVipBean myVipBean = JSONObject.parseObject(o, MyVipBean.class);

                memberLevelConfig = myVipBean.getData().getMemberLevelConfig();

                // An empty or missing level list leaves the banner without an adapter and the
                // marker row as laid out in XML.
                if (memberLevelConfig != null && memberLevelConfig.size() > 0) {
                    mBanner.setAdapter(new MyVipBannerAdapter(memberLevelConfig, mActivity, myVipBean.getData().getMemberScore(), false));
                    mBanner.setBannerGalleryEffect(20, 10);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            Bundle bundle = new Bundle();
                            // The details screen reads exactly these two keys to rebuild the same
                            // banner and open on the tapped page.
                            bundle.putSerializable("data", myVipBean.getData());
                            bundle.putInt("position", position);
                            goActivity(MyVipDetailsActivity.class, bundle);
                        }
                    });


                    // Finds the member's level by comparing each level id with memberLevelId, and
                    // the first match wins. With no member score, memberLevelId is null and
                    // nothing matches. The banner then stays on page 0 and the marker row is not
                    // drawn at load.
                    for (int i = 0; i < memberLevelConfig.size(); i++) {
                        String id = memberLevelConfig.get(i).getId();
                        String memberLevelId = myVipBean.getData().getMemberScore() == null ? null : myVipBean.getData().getMemberScore().getMemberLevelId();

                        if (id.equals(memberLevelId)) {
                            // If setCurrentItem triggers onPageSelected, that call runs before
                            // currentPosition is updated; the explicit setVipPosition call below
                            // redraws the row with the new value.
                            mBanner.setCurrentItem(i);
                            currentPosition = i;
                            setVipPosition(i, memberLevelConfig.size());
                            break;
                        }
                    }
                }

                if (myVipBean.getData().getMemberScore() != null) {
                    // Concatenating with "" hands setText a String, so the value is shown as text.
                    mTvTotalScore.setText("" + myVipBean.getData().getMemberScore().getTotalScore());
                    mTvLastMonthScore.setText("较上月上涨" + myVipBean.getData().getMemberScore().getScore() + "分");
                }

                mTvScoreUpdateDay.setText("每月" + myVipBean.getData().getMemberScoreRuleConfig().getScoreUpdateDay() + "日前更新");

                List<MyVipBean.DataBean.ScoreRecordListBeanX> scoreRecordList = myVipBean.getData().getScoreRecordList();
                mMyVipTopAdapter.setNewInstance(scoreRecordList);
            }

            @Override
            public void error(String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }
        });

    }

    /**
     * Draws five marker slots around a level. Slots 1 and 2 show the two levels before it, slot 3
     * the level itself, and slots 4 and 5 the two after it. Each slot is named "V" plus its
     * 1-based index, and slots with no level are set INVISIBLE so the row keeps its spacing. Then
     * each outer slot's icon shows whether its name is at or below the member's level
     * (currentPosition).
     */
    private void setVipPosition(int position, int size) {
        List<TextView> mTvList = new ArrayList<>();
        List<ImageView> mImageList = new ArrayList<>();
        // Names are generated from the count alone, V1 to Vsize, not read from the level data.
        List<String> vipNameList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            vipNameList.add("V" + (i + 1));
        }

        // Slot 3 is left out of both lists, so the centre icon is never changed here.
        mTvList.add(mTv1);
        mTvList.add(mTv2);
        mTvList.add(mTv4);
        mTvList.add(mTv5);

        mImageList.add(mImg1);
        mImageList.add(mImg2);
        mImageList.add(mImg4);
        mImageList.add(mImg5);

        // First level, so nothing sits to its left. With size 2: slot 3 = V1, slot 4 = V2, slot 5
        // hidden.
        if (position == 0) {
            mLlLayout1.setVisibility(View.INVISIBLE);
            mLlLayout2.setVisibility(View.INVISIBLE);
            mTv3.setText(vipNameList.get(0));
            if (vipNameList.size() > 1) {
                mTv4.setText(vipNameList.get(1));
                mLlLayout4.setVisibility(View.VISIBLE);
            } else {
                mLlLayout4.setVisibility(View.INVISIBLE);
            }
            if (vipNameList.size() > 2) {
                mTv5.setText(vipNameList.get(2));
                mLlLayout5.setVisibility(View.VISIBLE);
            } else {
                mLlLayout5.setVisibility(View.INVISIBLE);
            }
        } else if (position == 1) {
            mLlLayout1.setVisibility(View.INVISIBLE);
            mLlLayout2.setVisibility(View.VISIBLE);
            mTv2.setText(vipNameList.get(0));
            mTv3.setText(vipNameList.get(1));
            if (vipNameList.size() > 2) {
                mTv4.setText(vipNameList.get(2));
                mLlLayout4.setVisibility(View.VISIBLE);
            } else {
                mLlLayout4.setVisibility(View.INVISIBLE);
            }
            if (vipNameList.size() > 3) {
                mTv5.setText(vipNameList.get(3));
                mLlLayout5.setVisibility(View.VISIBLE);
            } else {
                mLlLayout5.setVisibility(View.INVISIBLE);
            }
        } else if (position == size - 2) {
            mLlLayout5.setVisibility(View.INVISIBLE);

            mTv3.setText(vipNameList.get(position));

            if (position - 1 >= 0) {
                mTv2.setText(vipNameList.get(position - 1));
                mLlLayout2.setVisibility(View.VISIBLE);
            } else {
                mLlLayout2.setVisibility(View.INVISIBLE);
            }

            if (position - 2 >= 0) {
                mLlLayout1.setVisibility(View.VISIBLE);
                mTv1.setText(vipNameList.get(position - 2));
            } else {
                mLlLayout1.setVisibility(View.INVISIBLE);
            }

            if (position + 1 <= size) {
                mTv4.setText(vipNameList.get(position + 1));
                mLlLayout4.setVisibility(View.VISIBLE);
            } else {
                mLlLayout4.setVisibility(View.INVISIBLE);
            }
        } else if (position == size - 1) {
            mLlLayout1.setVisibility(View.VISIBLE);
            mLlLayout2.setVisibility(View.VISIBLE);
            mLlLayout5.setVisibility(View.INVISIBLE);
            mLlLayout4.setVisibility(View.INVISIBLE);
            mTv3.setText(vipNameList.get(position));

            if (position - 1 >= 0) {
                mTv2.setText(vipNameList.get(position - 1));
                mLlLayout2.setVisibility(View.VISIBLE);
            } else {
                mLlLayout2.setVisibility(View.INVISIBLE);
            }

            if (position - 2 >= 0) {
                mLlLayout1.setVisibility(View.VISIBLE);
                mTv1.setText(vipNameList.get(position - 2));
            } else {
                mLlLayout1.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position - 2 >= 0) {
                mTv1.setText(vipNameList.get(position - 2));
                mLlLayout1.setVisibility(View.VISIBLE);
            } else {
                mLlLayout1.setVisibility(View.INVISIBLE);
            }

            if (position - 1 >= 0) {
                mTv2.setText(vipNameList.get(position - 1));
                mLlLayout2.setVisibility(View.VISIBLE);
            } else {
                mLlLayout2.setVisibility(View.INVISIBLE);
            }

            mTv3.setText(vipNameList.get(position));

            if (position + 1 < size) {
                mTv4.setText(vipNameList.get(position + 1));
                mLlLayout4.setVisibility(View.VISIBLE);
            } else {
                mLlLayout4.setVisibility(View.INVISIBLE);
            }

            if (position + 2 < size) {
                mTv5.setText(vipNameList.get(position + 2));
                mLlLayout5.setVisibility(View.VISIBLE);
            } else {
                mLlLayout5.setVisibility(View.INVISIBLE);
            }
        }

        //判断到当前等级时变色
        List<String> mList = new ArrayList<>();

        //截取到会员当前等级为止的等级名称
        for (int j = 0; j <= currentPosition; j++) {
            mList.add(vipNameList.get(j));
        }

        for (int j = 0; j < mTvList.size(); j++) {
            // The slot's current trimmed text decides its icon; slots hidden in this call are
            // checked too.
            String trim = ((TextView) mTvList.get(j)).getText().toString().trim();
            boolean result = Utils.listChangeComma(mList).contains(trim);

            // Reached levels get icon_vip_yuan and the rest get icon_vip_suo. Example: the member
            // is at V3 and the row is V2 V3 [V4] V5 V6. Slot 1 (V2) and slot 2 (V3) get
            // icon_vip_yuan, while slots 4 and 5 get icon_vip_suo.
            if (result) {
                mImageList.get(j).setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_yuan));
            } else {
                mImageList.get(j).setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_suo));
            }
        }
    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mBanner = (Banner) findViewById(R.id.banner);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mImgLeft2.setOnClickListener(this);
        mTvTotalScore = (TextView) findViewById(R.id.tv_totalScore);
        mTvLastMonthScore = (TextView) findViewById(R.id.tv_lastMonthScore);
        mTvScoreUpdateDay = (TextView) findViewById(R.id.tv_scoreUpdateDay);
        mTvStanding = (TextView) findViewById(R.id.tv_standing);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvStanding.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mImg1 = (ImageView) findViewById(R.id.img_1);
        mLlLayout1 = (LinearLayout) findViewById(R.id.ll_layout1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mImg2 = (ImageView) findViewById(R.id.img_2);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mImg3 = (ImageView) findViewById(R.id.img_3);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mImg4 = (ImageView) findViewById(R.id.img_4);
        mLlLayout4 = (LinearLayout) findViewById(R.id.ll_layout4);
        mTv5 = (TextView) findViewById(R.id.tv_5);
        mImg5 = (ImageView) findViewById(R.id.img_5);
        mLlLayout5 = (LinearLayout) findViewById(R.id.ll_layout5);
    }

    /**
     * The back arrow closes the screen; the standing and balance links open their screens with no
     * extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;

            case R.id.tv_standing:
                goActivity(StandingActivity.class);
                break;
            case R.id.tv_balance:
                goActivity(BalanceRechargeActivity.class);
                break;
        }
    }
}
