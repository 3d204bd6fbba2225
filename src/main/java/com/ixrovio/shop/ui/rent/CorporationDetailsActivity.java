/*
 * Shows a rental store's page: a header with the store's name, address, image, opening status and
 * hours, and a paged list of the store's rental car models. initView fires three independent
 * requests: model details kept for the consult dialog, store info that fills the header, and the
 * first page of the car list. Pull-to-refresh and load-more share the pageNum counter with
 * getRentCarList, which replaces or appends list data depending on that counter. The call, map and
 * consult buttons read fields filled by the first two responses, so what they do depends on those
 * requests having succeeded.
 */
package com.ixrovio.shop.ui.rent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RentCarAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CorporationDetailsBean;
import com.ixrovio.shop.bean.RentCarBean;
import com.ixrovio.shop.bean.RentCarDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.MapActivity;
import com.ixrovio.shop.ui.dialog.CarConsultDialog;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情
 */
public class CorporationDetailsActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private RecyclerView mRcList;
    private TextView mTvName;
    private ImageView mImgCall;
    private ImageView mImgGps;
    private TextView mTvStatus;
    private TextView mTvTime;
    private ImageView mImgIcon;
    private TextView mTvAddress;
    private LinearLayout mLlLayout;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvConsult;

    /**
     * Created in initView with a single footer view; getRentCarList shows or hides that footer to
     * mark the end of the list.
     */
    private RentCarAdapter mRentCarAdapter;

    /**
     * This is the 1-based page index sent with each list request. Refresh resets it to 1,
     * load-more increments it, and a failed request undoes the increment.
     */
    private int pageNum = 1;

    /**
     * Store id from the launching intent. It is sent with the store info and car list requests and
     * forwarded on the store-number click.
     */
    private String mStoreId;
    /**
     * Id from the launching intent. It is used for the model details request and forwarded with
     * the store id on the store-number click.
     */
    private String mId;
    /**
     * This stays null until the model details request succeeds, and the consult dialog is built
     * with whatever it holds at click time.
     */
    private RentCarDetailsBean.DataBean mDataDetails;
    /**
     * This stays null until the store info request succeeds, which is why the call and map buttons
     * check it before using it.
     */
    private CorporationDetailsBean.DataBean mStoreInfoData;

    @Override
    protected void initView() {

        // The status bar is made transparent and content is not fitted to system windows, so the
        // layout draws underneath the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();


        mStoreId = getIntent().getStringExtra("storeId");
        mId = getIntent().getStringExtra("id");

        // Only the parsed data is kept. A failure is not reported and leaves mDataDetails null.
        EasyHttp.get(HttpUrl.queryCarStoreModelDetails)
                .params("id", mId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String response) {
                        RentCarDetailsBean rentCarDetailsBean = JSONObject.parseObject(response, RentCarDetailsBean.class);
                        mDataDetails = rentCarDetailsBean.getData();
                    }

                    @Override
                    public void error(String msg) {

                    }
                });



        // Because content draws under the transparent status bar, the title bar is pushed down by
        // the status bar height; a 72px status bar gives a 72px top margin.
        LinearLayout.LayoutParams title = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        title.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(title);


        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRentCarAdapter = new RentCarAdapter(R.layout.adapter_rent_car, true);
        mRcList.setAdapter(mRentCarAdapter);

        // The footer is added once here, and afterwards only its visibility is toggled.
        View view = View.inflate(mActivity, R.layout.adapter_footer, null);
        mRentCarAdapter.addFooterView(view);


        EasyHttp.get(HttpUrl.queryCarStoreInfo)
                .params("storeId", mStoreId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String response) {

                        CorporationDetailsBean corporationDetailsBean = JSONObject.parseObject(response, CorporationDetailsBean.class);
                        mStoreInfoData = corporationDetailsBean.getData();
                        mTvName.setText(mStoreInfoData.getName());
                        mTvAddress.setText(" " + mStoreInfoData.getAddress());
                        GlideLoader.load(mStoreInfoData.getImgUrl(), mImgIcon);


                        // The info panel's top margin is half the icon's current height, so a
                        // 300px icon puts it 150px down, with 10dp on each side. The height is
                        // read when the response arrives and is 0 if the icon has not been laid
                        // out yet.
                        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mLlLayout.getLayoutParams();
                        int dimens_10dp = Utils.dip2px(10);
                        int top = (int) (0.5 * mImgIcon.getHeight());
                        int dimens_10dp2 = Utils.dip2px(10);
                        ll.setMargins(dimens_10dp, top, dimens_10dp2, 0);
                        mLlLayout.setLayoutParams(ll);


                        // Status codes 1, 2 and 3 each set their own label. Any other code leaves
                        // the text as it already was.
                        if (mStoreInfoData.getStatus() == 1) {
                            mTvStatus.setText(" 营业中");
                        } else if (mStoreInfoData.getStatus() == 2) {
                            mTvStatus.setText(" 暂停营业");
                        } else if (mStoreInfoData.getStatus() == 3) {
                            mTvStatus.setText(" 停业");
                        }


                        // Type 1 means open all day. Any other type shows openTime followed by the
                        // opening days in brackets.
                        if (mStoreInfoData.getOpenTimeType() == 1) {
                            mTvTime.setText("00:00-24:00 (全天)");
                        } else {
                            List<String> list = new ArrayList<>();
                            // Utils.commaChangeList turns openDay into day codes, and each code
                            // goes through getWeek, so codes 1 and 3 become 周一 and 周三 before
                            // listChangeComma joins them. Without openDay the list stays empty.
                            if (!TextUtils.isEmpty(mStoreInfoData.getOpenDay())) {
                                String openDay = mStoreInfoData.getOpenDay();
                                ArrayList<String> data = Utils.commaChangeList(openDay);

                                for (int i = 0; i < data.size(); i++) {
                                    String s = data.get(i);
                                    list.add(getWeek(s));
                                }
                            }
                            mTvTime.setText(mStoreInfoData.getOpenTime() + "（" + Utils.listChangeComma(list) + ")");

                        }

                    }

                    // A failed store info request leaves the header unfilled and mStoreInfoData
                    // null.
                    @Override
                    public void error(String msg) {

                    }
                });



        // The initial pageNum of 1 makes this first response replace the adapter data.
        getRentCarList();


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so getRentCarList asks for the next
                // page, and its error path steps the page back.
                pageNum++;
                getRentCarList();
                // The loading indicator is closed after a fixed 1000 ms, independent of when the
                // request actually returns.
                mRefreshLayout.finishLoadMore(1000);
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response replace the list and turn load-more back
                // on.
                pageNum = 1;
                getRentCarList();
                mRefreshLayout.finishRefresh(1000);
            }
        });


        mRentCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the details screen for the tapped car using that row's own id.
                RentCarBean.DataBean.RecordsBean dataBean = mRentCarAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                goActivity(RentCarDetailsActivity.class, bundle);

            }
        });


        // Child clicks are delivered only for view ids registered here, so tv_storeNum must be
        // added for the listener below to receive it.
        mRentCarAdapter.addChildClickViewIds(R.id.tv_storeNum);
        mRentCarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_storeNum) {
                    // Unlike a row tap, this forwards this screen's own id and store id, not the
                    // tapped row's id.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mId);
                    bundle.putString("storeId", mStoreId);
                    goActivity(RentCarDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Maps day codes "1" to "7" to the Monday-to-Sunday labels. Any other code gives an empty
     * string, which still takes a slot in the joined day list.
     */
    public String getWeek(String week) {
        switch (week) {
            case "1":
                return "周一";

            case "2":
                return "周二";

            case "3":
                return "周三";

            case "4":
                return "周四";

            case "5":
                return "周五";

            case "6":
                return "周六";

            case "7":
                return "周日";

            default:
                return "";
        }
    }


    /**
     * Requests one page of 20 car models for this store at the current pageNum and applies the
     * result to the adapter.
     */
    private void getRentCarList() {

        EasyHttp.get(HttpUrl.findCarStoreModelData)
                .params("pageNum", "" + pageNum)
                .params("pageSize", "" + 20)
                .params("storeId", mStoreId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String response) {
                        RentCarBean rentCarBean = JSONObject.parseObject(response, RentCarBean.class);
                        // A response without data changes nothing; the list, the footer and the
                        // load-more state stay as they were.
                        if (rentCarBean.getData() == null) return;
                        List<RentCarBean.DataBean.RecordsBean> newList =
                                rentCarBean.getData().getRecords();

                        // A first page replaces the data, turns load-more back on and hides the
                        // footer. A later page that comes back empty turns off load-more and
                        // shows the footer.
                        if (pageNum == 1) {
                            mRentCarAdapter.setNewInstance(newList);
                            mRefreshLayout.setEnableLoadMore(true);
                            mRentCarAdapter.getFooterLayout().setVisibility(View.GONE);

                        } else {
                            if (newList == null || newList.size() == 0) {
                                mRefreshLayout.setEnableLoadMore(false);
                                mRentCarAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                                mRentCarAdapter.getFooterLayout().setVisibility(View.GONE);
                                mRentCarAdapter.addData(newList);
                            }
                        }

                    }

                    @Override
                    public void error(String msg) {
                        // Undoes the increment made by load-more so the same page is asked for
                        // again. For example, a failed request for page 3 sets pageNum back to 2,
                        // and the next load-more retries page 3. Page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });

    }


    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvConsult = (TextView) findViewById(R.id.tv_consult);
        mImgLeft2.setOnClickListener(this);
        mTvConsult.setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mImgIcon = (ImageView) findViewById(R.id.img_icon);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mImgCall = (ImageView) findViewById(R.id.img_call);
        mImgGps = (ImageView) findViewById(R.id.img_gps);
        mImgCall.setOnClickListener(this);
        mImgGps.setOnClickListener(this);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvTime = (TextView) findViewById(R.id.tv_time);
    }


    /**
     * Handles the back arrow, consult, call and map views whose listeners are set in initFindView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;

            case R.id.tv_consult:

                // Consulting requires login; a user who is not logged in is sent to the login
                // screen instead of seeing the dialog.
                if (!Constants.isLogin) {
                    goActivity(LoginActivity.class);
                    return;
                }
                // The popup is destroyed on dismiss, so each tap builds a new dialog from the
                // current mDataDetails.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new CarConsultDialog(mActivity, mDataDetails))
                        .show();
                break;

            case R.id.img_call:
                if (mStoreInfoData == null) return;
                Utils.callPhone(mActivity, mStoreInfoData.getPhoneNumber());
                break;

            case R.id.img_gps:

                if (mStoreInfoData == null) return;
                Bundle bundle = new Bundle();
                // Hands the store's coordinates, map address and name to the map screen.
                bundle.putDouble("latitude", mStoreInfoData.getLatitude());
                bundle.putDouble("longitude", mStoreInfoData.getLongitude());
                bundle.putString("address", mStoreInfoData.getMapAddress());
                bundle.putString("title", "地址");
                bundle.putString("stationName", mStoreInfoData.getName());
                goActivity(MapActivity.class, bundle);

                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_corporation_details;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }
}
