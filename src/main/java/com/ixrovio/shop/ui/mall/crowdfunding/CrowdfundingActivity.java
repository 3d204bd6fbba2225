/*
 * Shows crowdfunding goods fetched page by page from HttpUrl.queryStoreGoodsList with goodsType 3.
 * The first record of page 1 fills a large header and the rest go into a RecyclerView. Only
 * load-more paging is enabled: getShopList sends cityCode, pageNum and memberId, and its callback
 * fills the header through setTopData, replaces or appends the list, and toggles load-more and the
 * footer. A row's support button either sets a calendar reminder for the start time, asking for
 * calendar permission first when needed, or opens the details screen. Tapping the header or a row
 * also opens details for that item.
 */
package com.ixrovio.shop.ui.mall.crowdfunding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CrowdFundingAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.CalendarReminderSetter;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.publictool.utils.RoundTopImgView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class CrowdfundingActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlLayout2;
    private TextView mTvBrandName;
    private TextView mTvBrand;
    private LinearLayout mLlBrand;
    private TextView mTvGoodsName;
    private TextView mTvPrice;
    private TextView mTvLookPrice;
    private ProgressBar mProgress;
    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page index, advanced before a load-more request and rolled back by the error
     * callback so a retry fetches the same page.
     */
    private int pageNum = 1;
    private CrowdFundingAdapter mCrowdFundingAdapter;
    /**
     * Default city code, sent when no location is known. getShopList overwrites it with the
     * location's ad code whenever Constants.mLocation is set, and the last value stays for later
     * requests.
     */
    private String mCityCode = "110000";
    /**
     * Row whose support button was tapped last. It is kept as a field because the permission
     * result arrives in a separate callback that needs the same item.
     */
    private MallBean.DataBean.RecordsBean mCrowdfundingItem;
    private RoundTopImgView mImgIcon;
    private TextView mTvPercentageClaimed;
    private TextView mTvCrowdFundingSupportNum;
    private TextView mTvCrowdFundingAmount;
    private TextView mTvCrowdFundingStarTime;
    /**
     * Record shown in the header; it stays null until page 1 returns at least one record, which is
     * why onClick checks it.
     */
    private MallBean.DataBean.RecordsBean mTopData;
    private ImageView mImgBg;
    private View mTransparentView;
    private LinearLayout mLlLayout;
    private LinearLayout mLlNoData;
    private TextView mTvLookPast;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return  null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_crow_funding;
    }

    @Override
    protected void initView() {
        initFindView();
        
        // The status bar is made transparent and the window does not fit system windows, so the
        // layout draws beneath the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();
        // Pushing rl_layout2 down by the status bar height keeps the title row and back button
        // below the transparent status bar; the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLayout2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlLayout2.setLayoutParams(layoutParams);

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mCrowdFundingAdapter = new CrowdFundingAdapter(R.layout.adapter_crowd_funding);
        mRcList.setAdapter(mCrowdFundingAdapter);
        mCrowdFundingAdapter.addFooterView(View.inflate(mActivity,R.layout.adapter_footer,null));
        // Pull-to-refresh is off, so page 1 is fetched only by the initial call below and pageNum
        // never resets.
        mRefreshLayout.setEnableRefresh(false);

        // Tapping anywhere on a row opens the crowdfunding details for that row's id; the support
        // button is handled separately by the child-click listener.
        mCrowdFundingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MallBean.DataBean.RecordsBean item = mCrowdFundingAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",item.getId());
                goActivity(CrowdfundingDetailsActivity.class ,bundle);
            }
        });
        mCrowdFundingAdapter.addChildClickViewIds(R.id.tv_support);
        mCrowdFundingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mCrowdfundingItem = mCrowdFundingAdapter.getItem(position);
                if (view.getId() == R.id.tv_support) {
                    // When DateUtils.computeStartData returns false for the start time, the button
                    // sets a reminder instead of opening details; the reminder text is a fixed
                    // prefix plus the goods name.
                    if (!DateUtils.computeStartData(mCrowdfundingItem.getCrowdFundingStartTime())) {
                        // Without WRITE_CALENDAR, the app asks for write and read access with
                        // request code 596 instead of setting the reminder; the reminder is then
                        // set from onRequestPermissionsResult once the user grants access.
                        if (ContextCompat.checkSelfPermission(mActivity,
                                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity
                                    , new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 596);
                        } else {
                            CalendarReminderSetter.setReminder(mActivity,mCrowdfundingItem.getCrowdFundingStartTime(), "[示例商城]" + mCrowdfundingItem.getGoodsName());
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",mCrowdfundingItem.getId());
                        goActivity(CrowdfundingDetailsActivity.class ,bundle);
                    }
                }
            }
        });

        getShopList();

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getShopList();
                // The spinner closes after a fixed second, not when the response arrives.
                mRefreshLayout.finishLoadMore(1000);
            }
        });
        
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 596 must match the code passed to requestPermissions above. Only grantResults[0] is
        // checked, which is the answer for WRITE_CALENDAR because it is listed first; a refusal is
        // only logged.
        if (requestCode == 596) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CalendarReminderSetter.setReminder(mActivity,mCrowdfundingItem.getCrowdFundingStartTime(), "[示例商城]" + mCrowdfundingItem.getGoodsName());
            } else {
                Log.d("MainActivity", "权限被拒绝");
            }
        }
    }

    private void getShopList() {
        // An empty memberId is sent when no user info is held.
        String memberId = "";
        if (Constants.mUserInfo != null) {
            memberId = Constants.mUserInfo.getUserId();
        }
        if (Constants.mLocation != null) {
            mCityCode = Constants.mLocation.getAdCode();
        }
        EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("cityCode", mCityCode)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .params("goodsType","3")
                .params("memberId", memberId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        // Page 1 is never decremented, so pageNum stays at least 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String data) {
                        MallBean mallBean = JSONObject.parseObject(data, MallBean.class);
                        MallBean.DataBean dataBean = mallBean.getData();
                        // A response without data leaves the header, the list and the paging state
                        // unchanged.
                        if (dataBean == null) return;
                        List<MallBean.DataBean.RecordsBean> list = dataBean.getRecords();
                        if (pageNum == 1) {
                            // On page 1 the first record moves to the header and is removed before
                            // the list reaches the adapter; an empty page 1 shows the no-data
                            // layout instead. Example with a total of 11: page 1 returns 10, the
                            // header takes one and the list holds 9, so 9 < 10 keeps load-more on.
                            // Page 2 adds the last record, and 10 >= 10 turns load-more off and
                            // shows the footer. With a total of 0, 0 >= -1 stops load-more at
                            // once.
                            if (list.size() > 0) {
                                MallBean.DataBean.RecordsBean topData = list.get(0);
                                setTopData(topData);
                                list.remove(0);
                                mLlNoData.setVisibility(View.GONE);
                            } else {
                                mLlNoData.setVisibility(View.VISIBLE);
                            }
                            mCrowdFundingAdapter.setNewInstance(list);
                        } else {
                            mCrowdFundingAdapter.addData(list);
                        }

                        // the first record is shown in the header, so the list holds one fewer than the total
                        if (mCrowdFundingAdapter.getData().size() >= dataBean.getTotal() - 1) {
                            mRefreshLayout.setEnableLoadMore(false);
                            mCrowdFundingAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mCrowdFundingAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fills the header from one record: images, name with a store-type badge, prices, progress,
     * supporter count, amount raised, and the time text from DateUtils.computeData.
     */
    private void setTopData(MallBean.DataBean.RecordsBean recordsBean) {
        mTopData = recordsBean;
        GlideLoader.load(recordsBean.getCarouselUrlList(), mImgIcon);
        GlideLoader.load(recordsBean.getCarouselUrlList(), mImgBg);
        mTvGoodsName.setText(recordsBean.getGoodsName());

        // storeType 1 and 2 each show the badge with its own text and background; any other value
        // hides it.
        if (recordsBean.getStoreType() == 1) {
            mTvBrandName.setText("平台自营");
            mTvBrandName.setVisibility(View.VISIBLE);
            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (recordsBean.getStoreType() == 2) {
            mTvBrandName.setText("品牌直营");
            mTvBrandName.setVisibility(View.VISIBLE);
            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            mTvBrandName.setVisibility(View.GONE);
        }

        // Posting waits until the badge has been laid out, so getWidth returns its measured width.
        // The name's first line is then indented by that width plus 5dp, or plus 0 when no badge
        // type applies; later lines keep a margin of 0.
        mTvBrandName.post(new Runnable() {
            @Override
            public void run() {
                int w = Utils.dip2px(0);
                if (recordsBean.getStoreType() == 1 || recordsBean.getStoreType() == 2){
                    w = Utils.dip2px(5);
                }
                SpannableString styledText = new SpannableString(recordsBean.getGoodsName());
                styledText.setSpan(new LeadingMarginSpan.Standard(mTvBrandName.getWidth() + w, 0), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvGoodsName.setText(styledText);
            }
        });

        // setFlags replaces the paint's flags, so strike-through and anti-aliasing are the only
        // flags left on this text.
        mTvLookPrice.setText("¥" + MyBigDecimal.BigDecimal(recordsBean.getLookPrice()));
        mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        mTvPrice.setText(MyBigDecimal.BigDecimal(recordsBean.getPrice()));

        mProgress.setMax(100);
        // The bar uses the rounded value on a 0 to 100 scale while the text shows the raw number;
        // for example, 45.6 draws 46 and reads 45.6%.
        mProgress.setProgress((int) Math.round(recordsBean.getPercentageClaimed()));
        mTvPercentageClaimed.setText(" " + recordsBean.getPercentageClaimed() + "%");

        mTvCrowdFundingSupportNum.setText(" " + recordsBean.getCrowdFundingSupportNum() + "人支持");

        // Amounts above 10000 are divided by 10000 and labelled in ten-thousands, so 25000 is
        // passed on as 2.5; exactly 10000 takes the plain branch.
        if (recordsBean.getCrowdFundingAmount() > 10000) {
            mTvCrowdFundingAmount.setText(" 已筹" + MyBigDecimal.BigDecimal(recordsBean.getCrowdFundingAmount() / 10000.0) + "万元");
        } else {
            mTvCrowdFundingAmount.setText(" 已筹" + MyBigDecimal.BigDecimal(recordsBean.getCrowdFundingAmount()) + "元");
        }
        mTvCrowdFundingStarTime.setText(DateUtils.computeData(recordsBean.getCrowdFundingStartTime(),recordsBean.getCrowdFundingEndTime()));
    }

    /**
     * Looks up each header and list view and registers this activity as the click listener for
     * tv_look_past, img_icon, ll_layout and img_left2.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlLayout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
        mTvBrandName = (TextView) findViewById(R.id.tv_brandName);
        mTvBrand = (TextView) findViewById(R.id.tv_brand);
        mLlBrand = (LinearLayout) findViewById(R.id.ll_brand);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvLookPrice = (TextView) findViewById(R.id.tv_lookPrice);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTvLookPast = (TextView) findViewById(R.id.tv_look_past);
        mTvLookPast.setOnClickListener(this);

        mImgIcon = (RoundTopImgView) findViewById(R.id.img_icon);
        mTvPercentageClaimed = (TextView) findViewById(R.id.tv_percentageClaimed);
        mTvCrowdFundingSupportNum = (TextView) findViewById(R.id.tv_crowdFundingSupportNum);
        mTvCrowdFundingAmount = (TextView) findViewById(R.id.tv_crowdFundingAmount);
        mTvCrowdFundingStarTime = (TextView) findViewById(R.id.tv_crowdFundingStarTime);

        mImgBg = (ImageView) findViewById(R.id.img_bg);
        mTransparentView = findViewById(R.id.transparentView);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);

        mImgIcon.setOnClickListener(this);
        mLlLayout.setOnClickListener(this);
        mImgLeft2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // img_icon and ll_layout both open details for the header record and do nothing before it
        // is loaded; img_left2 closes the screen and tv_look_past opens the past crowdfunding
        // list.
        switch (view.getId()){
            case R.id.img_icon:
            case R.id.ll_layout:
                if (mTopData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",mTopData.getId());
                    goActivity(CrowdfundingDetailsActivity.class ,bundle);
                }
                break;
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_look_past:
                goActivity(PastCrowdfundingActivity.class);
                break;
        }
    }
}
