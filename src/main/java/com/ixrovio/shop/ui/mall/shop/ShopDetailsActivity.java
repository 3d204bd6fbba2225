/*
 * Shows one store's header details and a paged two-column grid of its goods, both fetched by the
 * storeId taken from the launching intent. initView binds the views and then starts the details
 * request and the first goods page together; each callback fills its own part of the screen.
 * pageNum is shared by the load-more listener and getShopList: it is raised before a request and
 * lowered again if that request fails. The follow button keeps its state only in its displayed
 * text: onClick reads that text to pick followShop or cancelFollow, and their success callbacks
 * rewrite it. mShopDetailsData, set by the details response, feeds the shop service dialog.
 */
package com.ixrovio.shop.ui.mall.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MallAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.bean.ShopDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.ShopDetailsDialog;
import com.ixrovio.shop.ui.mall.search.SearchActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RoundImgView mImgLog;
    private TextView mTvShopName;
    private TextView mTvOrderNum;
    private TextView mTvEnterTheShop;
    private TextView mTvShopService;
    private TextView mTvSearch;
    private RecyclerView mRcList;
    private TextView mTvStatus;
    private TextView mTvPayTime;
    private LinearLayout mLlStatus;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds every goods record loaded so far across pages; its size is compared with the server
     * total to decide when paging stops.
     */
    private MallAdapter mMallAdapter;

    //免邮类型 0不包邮 1全部商品包邮 2部分商品包邮 3不包邮（特殊商品）
    private String freeFreightType[] = {"", " 全部商品包邮", " 部分商品包邮", ""};
    //退货政策类型 0不包退货 1全部商品支持7天退货 2部分商品支持7天退货 3不包退货（特殊商品）
    private String returnPolicyType[] = {"", "全部商品支持 7天无理由退货", "部分商品支持 7天无理由退货", ""};
    //配货时间 0不包发 1最快当天发货 2最快24小时发货 3最快48小时发货 4最快一周内发货 5 预售
    private String dispatchTimeType[] = {"", " 最快当天发货", " 最快24小时发货", "最快48小时发货", " 最快一周内发货", "预售"};
    /**
     * Labels for non-open statuses: code 2 uses index 0, code 3 uses index 1, and any other code
     * except 1 uses index 2.
     */
    private String status[] = {"暂停营业", "停业下线", "待审核"};
    /**
     * One-based page sent to queryStoreGoodsList; page 1 replaces the adapter contents and any
     * later page appends to them.
     */
    private int pageNum = 1;
    private String mStoreId;
    /**
     * Null until the details request succeeds; the service dialog click is ignored while it is
     * null.
     */
    private ShopDetailsBean.DataBean mShopDetailsData;
    private TextView mTvPayReason;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "店铺详情";
    }

    @Override
    protected void initView() {
        // Must run first, because every following line uses fields that it assigns.
        initFindView();
        mRcList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mMallAdapter = new MallAdapter(R.layout.adapter_mall);
        mRcList.setAdapter(mMallAdapter);
        // The footer is added before any data arrives; getShopList shows it only once all goods
        // are loaded.
        mMallAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        // Read before either request starts, because both requests send it as the storeId
        // parameter.
        mStoreId = getIntent().getStringExtra("storeId");
        getShopDetailsInfo();
        getShopList();

        // Pull-to-refresh is off, so pageNum is never reset to 1 after the first load.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getShopList sends the next page; its error callback
                // lowers it again so the same page is retried.
                pageNum++;
                getShopList();
                // Closes the loading indicator after 1000 ms whether or not the response has
                // arrived yet.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void getShopDetailsInfo() {
        // An empty memberId is sent when no user is logged in.
        String userId = "";
        if (Constants.mUserInfo != null){
            userId = Constants.mUserInfo.getUserId();
        }
        // The loading indicator is hidden in both the error and the success callback.
        showLoading();
        EasyHttp.get(HttpUrl.getShopInfoDetails)
                .params("storeId",mStoreId)
                .params("memberId",userId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                    }

                    @Override
                    public void success(String json) {
                        hideLoading();
                        ShopDetailsBean shopDetailsBean = JSONObject.parseObject(json, ShopDetailsBean.class);
                        // Kept in a field so the shop service dialog can reuse it later.
                        mShopDetailsData = shopDetailsBean.getData();
                        GlideLoader.load(mShopDetailsData.getLogo(), mImgLog);
                        setTextValue(mTvShopName,mShopDetailsData.getName());

                        String orderNum;
                        // Counts above 10000 are shown in units of ten thousand: 25000 becomes 2.5
                        // before MyBigDecimal.BigDecimal1 formats it, with "w+" appended. A count
                        // of exactly 10000 is shown as is.
                        if (mShopDetailsData.getOrderNum() > 10000){
                            orderNum = MyBigDecimal.BigDecimal1(mShopDetailsData.getOrderNum()/10000.0) + "w+";
                        }else {
                            orderNum = mShopDetailsData.getOrderNum() + "";
                        }
                        mTvOrderNum.setText("已售"+ orderNum + "件 | " + mShopDetailsData.getCollectionNum() + "人关注");

                        // The label set here is the one onClick compares against, so this branch
                        // decides which request the first tap sends. Value 1 gets the same label
                        // and style that cancelFollow's success sets; any other value gets the
                        // ones followShop's success sets.
                        if (mShopDetailsData.getIsCollection() == 1){
                            mTvEnterTheShop.setText("关注店铺");
                            mTvEnterTheShop.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_5));
                            mTvEnterTheShop.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            mTvEnterTheShop.setText("取消关注");
                            mTvEnterTheShop.setBackground(getResources().getDrawable(R.drawable.shape_gray_5_5));
                            mTvEnterTheShop.setTextColor(getResources().getColor(R.color.text_gray));
                        }
                        // Each type value is clamped to the last index its array is given, so
                        // larger codes cannot overrun. Return and freight are capped at 3 and
                        // dispatch at 5. Negative codes are not guarded.
                        mTvShopService.setText("店铺服务：" + returnPolicyType[mShopDetailsData.getReturnPolicyType() > 3 ? 3 : mShopDetailsData.getReturnPolicyType()] +
                                freeFreightType[mShopDetailsData.getFreeFreightType() > 3 ? 3 : mShopDetailsData.getFreeFreightType()] +
                                dispatchTimeType[mShopDetailsData.getDispatchTimeType() > 5 ? 5 : mShopDetailsData.getDispatchTimeType()]);
                        // Status 1 hides the whole status panel; any other value shows it with a
                        // label, an optional pause period and the reason.
                        if (mShopDetailsData.getStatus() == 1){
                            mLlStatus.setVisibility(View.GONE);
                        }else {
                            mLlStatus.setVisibility(View.VISIBLE);
                            if (mShopDetailsData.getStatus() == 2){
                                mTvStatus.setText(status[0]);
                            }else if (mShopDetailsData.getStatus() == 3){
                                mTvStatus.setText(status[1]);
                            }else {
                                mTvStatus.setText(status[2]);
                            }
                            // The pause period is shown for every non-open status except 3.
                            if (mShopDetailsData.getStatus() != 3){
                                if (!TextUtils.isEmpty(mShopDetailsData.getPauseTime())){
                                    String[] split = mShopDetailsData.getPauseTime().split(",");
                                    // When both comma-separated parts are longer than 10
                                    // characters, only the first 10 characters of each are joined
                                    // with " - ". A single part, or parts of 10 characters or
                                    // fewer, are shown unchanged as the raw string.
                                    if (split.length >= 2 && split[0].length() > 10 && split[1].length() > 10){
                                        mTvPayTime.setText(split[0].substring(0,10) + " - " + split[1].substring(0,10));
                                    }else {
                                        mTvPayTime.setText(mShopDetailsData.getPauseTime());
                                    }
                                }
                                // Shown even when pauseTime is empty; in that case the view keeps
                                // whatever text it already had.
                                mTvPayTime.setVisibility(View.VISIBLE);
                            }else {
                                mTvPayTime.setVisibility(View.GONE);
                            }
                            // The reason text is set for every status except 1, including 3.
                            mTvPayReason.setText(mShopDetailsData.getReason());
                        }
                    }
                });
    }

    private void getShopList() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        // Pages are 10 items long; memberId is empty when no user is logged in.
        EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .params("memberId", userId)
                .params("storeId", mStoreId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        // Lowers the page only above 1, so a failed first load stays at page 1 and
                        // a failed later page is requested again on the next load-more.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String json) {
                        MallBean mallBean = JSONObject.parseObject(json, MallBean.class);
                        MallBean.DataBean data = mallBean.getData();
                        // A response without data leaves the adapter and the load-more state as
                        // they were.
                        if (data == null) return;
                        List<MallBean.DataBean.RecordsBean> records = data.getRecords();
                        // Page 1 replaces the list and later pages append, so the adapter always
                        // holds pages 1 through pageNum in order.
                        if (pageNum == 1) {
                            mMallAdapter.setNewInstance(records);
                        } else {
                            mMallAdapter.addData(records);
                        }
                        // Example: with a total of 23, pages 1 and 2 give 20 items, so load-more
                        // stays on; page 3 brings the count to 23, which turns load-more off and
                        // shows the footer. Using >= also stops paging if more items than the
                        // total arrive.
                        if (mMallAdapter.getData().size() >= data.getTotal()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            mMallAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            mMallAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initFindView() {
        mImgLog = (RoundImgView) findViewById(R.id.img_log);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTvOrderNum = (TextView) findViewById(R.id.tv_orderNum);
        mTvEnterTheShop = (TextView) findViewById(R.id.tv_enter_the_shop);
        mTvShopService = (TextView) findViewById(R.id.tv_shop_service);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        mLlStatus = (LinearLayout) findViewById(R.id.ll_status);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        // Clicks on these three views are handled in onClick, which tells them apart by view id.
        mTvSearch.setOnClickListener(this);
        mTvEnterTheShop.setOnClickListener(this);
        mTvShopService.setOnClickListener(this);
        mTvPayReason = (TextView) findViewById(R.id.tv_pay_reason);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search://搜索
                Bundle bundle = new Bundle();
                bundle.putString("storeId",mStoreId);
                goActivity(SearchActivity.class,bundle);
                break;
            case R.id.tv_enter_the_shop://关注店铺
                // The comparison string must stay identical to the label set in getShopDetailsInfo
                // and cancelFollow, or every tap will go to cancelFollow.
                if (mTvEnterTheShop.getText().toString().trim().equals("关注店铺")){
                    followShop();
                }else {
                    cancelFollow();
                }
                break;
            case R.id.tv_shop_service://店铺服务
                // Ignores taps before the details have arrived, or after the details request has
                // failed.
                if (mShopDetailsData == null){
                    return;
                }
                // The popup is destroyed on dismiss, so each tap builds a new dialog from the
                // current mShopDetailsData.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShopDetailsDialog(mActivity,mShopDetailsData))
                        .show();
                break;
        }
    }

    /**
     * Sends storeId as a JSON body. On success only the button's label and style are reset; the
     * follower count in mTvOrderNum is not refreshed.
     */
    private void cancelFollow() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",mStoreId);
        EasyHttp.post(HttpUrl.favoritesdel)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String json) {
                        mTvEnterTheShop.setText("关注店铺");
                        mTvEnterTheShop.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_5));
                        mTvEnterTheShop.setTextColor(getResources().getColor(R.color.white));
                    }
                });
    }

    /**
     * Mirror of cancelFollow against favoritesAdd. On success it sets the label that makes the
     * next tap call cancelFollow.
     */
    private void followShop() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",mStoreId);
        EasyHttp.post(HttpUrl.favoritesAdd)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String json) {
                        ToastUtils.showToast("关注成功");
                        mTvEnterTheShop.setText("取消关注");
                        mTvEnterTheShop.setBackground(getResources().getDrawable(R.drawable.shape_gray_5_5));
                        mTvEnterTheShop.setTextColor(getResources().getColor(R.color.text_gray));

                    }
                });
    }


}
