/*
 * Shows a rental car screen with a banner carousel, a paged vehicle list and five filter tabs that
 * open popups under the tab row. initView sets up the list and fetches three dictionary lists:
 * energy types go into a field, while vehicle age and lease terms go into static Constants fields.
 * A "gps_refresh" event sets the city code and loads page 1 through getRentCarList, which also
 * refetches the brand list for that city. A "click_main_item" event with value 3 fetches the
 * banner and an optional popup, until a popup has been shown once. Filter callbacks store the
 * choice, reset pageNum to 1 and reload, so each request carries the whole current filter state.
 */
package com.ixrovio.shop.ui.rent;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RentCarAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CarStoreBrandBean;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.bean.RentCarBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.dialog.CarSynthesisDialog;
import com.ixrovio.shop.ui.dialog.ConfigPoPupDialog;
import com.ixrovio.shop.ui.dialog.RentCarBrandDialog;
import com.ixrovio.shop.ui.dialog.RentCarTypeDialog;
import com.ixrovio.shop.utils.GlideLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：租车fragment
 */
public class RentCarFragment extends BaseFragment implements View.OnClickListener {

    private AppBarLayout mAppBar;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private RecyclerView mRcList;
    private Banner mBanner;
    private TextView mTvGps;
    private RelativeLayout mRlLayout;
    private CollapsingToolbarLayout mToolbarLayout;
    private LinearLayout mLlLayout;
    private TextView mTvTab1;
    private TextView mTvTab2;
    private TextView mTvTab3;
    private TextView mTvTab4;
    private TextView mTvTab5;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as cityCode by the list, brand and banner requests; replaced by the location's ad code
     * when a "gps_refresh" event carries a non-empty city.
     */
    private String mCityCode = "110000";//城市code，默认北京
    private RentCarAdapter mRentCarAdapter;
    /**
     * Stays null until the energy-type dictionary returns a non-empty list; the car type tab does
     * nothing while this is null or empty.
     */
    private List<ChargingScreenItemBean.DataBean> carType;
    /**
     * Replaced by every brand response that getRentCarList triggers, so it follows the current
     * city; the brand tab does nothing while this is null or empty.
     */
    private List<CarStoreBrandBean.DataBean> mCarStoreBrandBean;//品牌数据
    private int lowestPrice = 1;//1最低价，2最热门
    /**
     * Null until the car type dialog reports a choice; it is only sent when it is non-null and
     * non-empty.
     */
    private ArrayList<String> powerTypeList;//类型
    /**
     * Null until the brand dialog reports a choice; like powerTypeList, it is only sent when it is
     * non-null and non-empty.
     */
    private ArrayList<String> brandIdList;//品牌
    /**
     * Only values above 0 are put in the request, so 0 leaves the key out.
     */
    private int priceFlag = 0;//是否日韩车
    /**
     * Raised before a load-more request and set back to 1 by refresh, location and filter changes;
     * a failed request for a later page lowers it again.
     */
    private int pageNum = 1;//当前页
    /**
     * The fourth tab's callback replaces this reference with the list the dialog returns; it is
     * sent only when non-empty.
     */
    private ArrayList<String> typeList = new ArrayList<>();//库存车，新车，非日韩车
    /**
     * Built on the first banner response that carries popup data, and kept because it is not
     * destroyed on dismiss; later responses reuse this instance and the popup data it was built
     * with.
     */
    private BasePopupView mPopup;
    /**
     * Set once the banner popup has been shown; after that, "click_main_item" events no longer
     * call getListData.
     */
    private boolean isFirst = false;

    /**
     * Attaches an empty Bundle, so arguments are non-null even though nothing is read from them
     * here.
     */
    public static Fragment newInstance() {
        RentCarFragment fragment = new RentCarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; every network call in this class goes straight through EasyHttp with
        // BaseResultCallBack.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_rent_car;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run first, because every view field used below is assigned there.
        initFindView();
        //滑动布局
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlLayout.getLayoutParams();
        // Adds the status bar height as top margin so the header starts below the status bar.
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlLayout.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The list scrolls vertically with a fresh default LinearLayoutManager.
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRentCarAdapter = new RentCarAdapter(R.layout.adapter_rent_car, false);
        mRcList.setAdapter(mRentCarAdapter);
        // The empty view shows when the adapter has no rows; the footer is the "no more" footer
        // that getRentCarList shows or hides after each page.
        mRentCarAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_car_rent, null));
        mRentCarAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        // Only bottom load-more is driven from code; it is switched on or off after each page
        // response.
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        //车辆类型
        GetRequest carTypeRequest = EasyHttp.get(HttpUrl.queryDictList);
        GetRequest carTypeRequest2 = (GetRequest) carTypeRequest.params("dictCode", "vehicle_energy_type").timeStamp(true);
        carTypeRequest2.execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                // An empty or missing list leaves carType unchanged, so the car type tab stays
                // inert until a later success.
                if (chargingScreenItemBean.getData() != null && chargingScreenItemBean.getData().size() > 0) {
                    carType = chargingScreenItemBean.getData();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
        //车龄
        GetRequest carAgeRequest = EasyHttp.get(HttpUrl.queryDictList);
        GetRequest carAgeRequest2 = (GetRequest) carAgeRequest.params("dictCode", "rental_vehicle_age").timeStamp(true);
        carAgeRequest2.execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                // Stored in a static Constants field for use elsewhere; the value is assigned as
                // returned, whatever it is.
                Constants.rental_vehicle_age_list = chargingScreenItemBean.getData();
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
        //月数
        GetRequest carTypeMouthRequest = EasyHttp.get(HttpUrl.queryDictList);
        GetRequest carTypeMouthRequest2 = (GetRequest) carTypeMouthRequest.params("dictCode", "rental_vehicle_lease").timeStamp(true);
        carTypeMouthRequest2.execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                // Like the vehicle age list, the lease terms go into a static Constants field, and
                // a failure only shows a toast.
                Constants.rental_vehicle_lease = chargingScreenItemBean.getData();
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 获取banner
     */
    private void getListData() {
        // Falls back to an empty user id when there is no user info, so the request still sends
        // the userId parameter.
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        GetRequest bannerRequest = EasyHttp.get(HttpUrl.queryBannerHomeList);
        // The banner is requested for the current city, so a call made before any location event
        // uses the default code.
        GetRequest bannerRequest2 = (GetRequest) bannerRequest.params("cityCode", mCityCode).params("userId", userId).params("pageType", "6").timeStamp(true);
        bannerRequest2.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String response) {
                HomeBannerBean homeBannerBean = JSONObject.parseObject(response, HomeBannerBean.class);
                // Null checks on the bean and its data give a null popup when either is missing,
                // so a bad response skips the popup branch.
                HomeBannerBean.DataBean.PopupBean popup = homeBannerBean != null && homeBannerBean.getData() != null
                        ? homeBannerBean.getData().getPopup() : null;
                if (popup != null) {
                    // Built lazily and only once; a popup that already exists is reused instead of
                    // being rebuilt from new data.
                    if (mPopup == null) {
                        mPopup = new XPopup.Builder(mActivity)
                                .enableDrag(true)
                                .isDestroyOnDismiss(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new ConfigPoPupDialog(mActivity, popup));
                    }
                    if (mPopup != null) {
                        // The isShow check stops a second show while it is open; isFirst is set
                        // only when a show happens here.
                        if (!mPopup.isShow()) {
                            mPopup.show();
                            isFirst = true;
                        }
                    }
                }
                // The banner appears only with a non-empty carousel list; any other response hides
                // it.
                if (homeBannerBean != null && homeBannerBean.getData() != null && homeBannerBean.getData().getCarouselList() != null && homeBannerBean.getData().getCarouselList().size() > 0) {
                    //发送banner
                    LiveDataBus.get().with("home_banner_type").postValue(homeBannerBean);
                    List<HomeBannerBean.DataBean.CarouselListBean> carouselList = homeBannerBean.getData().getCarouselList();
                    // A new adapter is set on every successful call, so the carousel always
                    // matches the latest response.
                    mBanner.setAdapter(new BannerImageAdapter<HomeBannerBean.DataBean.CarouselListBean>(carouselList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, HomeBannerBean.DataBean.CarouselListBean data, int position, int size) {
                            holder.imageView.setAdjustViewBounds(true);
                            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideLoader.load(data.getPhotoUrl(), holder.imageView);
                        }
                    })
                            .addBannerLifecycleObserver(getActivity())
                            .setIndicator(new RectangleIndicator(mActivity))
                            .setLoopTime(3000);
                    // Normal indicators are 3 dp wide and the selected one is 9 dp.
                    mBanner.setIndicatorWidth(Utils.dip2px(3), Utils.dip2px(9));
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The click position indexes into the captured carouselList, and that
                            // item's app path is handed to Constants.startPathActivity.
                            String appPath = carouselList.get(position).getAppPath();
                            Constants.startPathActivity(mActivity, appPath, null);
                        }
                    });
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Observed with the fragment as lifecycle owner, so updates reach it only while it is
        // active.
        LiveDataBus.get().with("gps_refresh", AMapLocation.class).observe(this, new Observer<AMapLocation>() {

            @Override
            public void onChanged(AMapLocation mLocation) {
                // Events with an empty city are ignored, so the city code and the list stay as
                // they were.
                if (!TextUtils.isEmpty(mLocation.getCity())) {
                    mTvGps.setText(mLocation.getCity() + "  ");
                    mCityCode = mLocation.getAdCode();
                    //这里mLocation，可以把详细的地址用AMapLocation发送到其他地方
                    Constants.mLocation = mLocation;
                    // Resets to page 1 before reloading, so both the list and the brand list
                    // follow the new city.
                    pageNum = 1;
                    getRentCarList();
                }
            }
        });
        LiveDataBus.get().with("click_main_item", Integer.class).observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer integer) {
                // Only the value 3 triggers the banner fetch, and only while no popup has been
                // shown yet.
                if (integer == 3) {
                    if (!isFirst) {
                        getListData();
                    }
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                getRentCarList();
                // Ends the load-more indicator after 1000 ms, whatever the response does.
                mRefreshLayout.finishLoadMore(1000);
            }
        });
        // Resets to page 1 so the success callback replaces the rows instead of appending them.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                pageNum = 1;
                getRentCarList();
                mRefreshLayout.finishRefresh(1000);
            }
        });
        mRentCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the tapped row and passes its id under the key "id" to the details screen.
                RentCarBean.DataBean.RecordsBean item = mRentCarAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id",item.getId());
                goActivity(RentCarDetailsActivity.class,bundle);
            }
        });
    }

    /**
     * 获取租车车辆（上拉刷新，下拉加载，筛选）
     */
    private void getRentCarList() {
        JSONObject jsonObject = new JSONObject();
        // Every call sends the current page number, city and all filters. Filter callbacks reset
        // pageNum to 1 before calling this, so they reload from the first page.
        jsonObject.put("cityCode", mCityCode);
        jsonObject.put("lowestPrice", lowestPrice);
        // An empty or null list leaves the key out, so clearing a selection removes that filter
        // from the request.
        if (powerTypeList != null) {
            if (powerTypeList.size() > 0) {
                jsonObject.put("powerTypeList", powerTypeList);
            }
        }
        if (brandIdList != null) {
            if (brandIdList.size() > 0) {
                jsonObject.put("brandIdList", brandIdList);
            }
        }
        // Zero is the unset state, so priceFlag is sent only after a positive choice.
        if (priceFlag > 0) {
            jsonObject.put("priceFlag", priceFlag);
        }
        // typeList starts as an empty list, so the key is left out until the fourth tab returns a
        // non-empty selection.
        if (typeList.size() > 0) {
            jsonObject.put("typeList", typeList);
        }
        jsonObject.put("pageNum", pageNum);
        // The page size is 20. The full-page check in the success callback compares against
        // this number.
        jsonObject.put("pageSize", 20);
        PostRequest queryFavoriteList = EasyHttp.post(HttpUrl.findCarStoreModelList);
        // The filters go as a JSON string body, while timeStamp is set the same way as on the GET
        // requests.
        queryFavoriteList.upString(jsonObject.toJSONString(), "application/json; charset=utf-8");
        queryFavoriteList.timeStamp(true);
        queryFavoriteList.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // Undoes the increment from load-more: if loading page 3 fails, pageNum goes back
                // to 2, so the next load-more asks for page 3 again; page 1 never goes below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void success(String response) {
                RentCarBean chargeFragmentBean = JSONObject.parseObject(response, RentCarBean.class);
                // A response without data returns early, leaving the rows, the footer and the
                // load-more state untouched.
                if (chargeFragmentBean.getData() == null) return;
                List<RentCarBean.DataBean.RecordsBean> records = chargeFragmentBean.getData().getRecords();
                // Page 1 replaces the adapter's rows; any later page appends to them.
                if (pageNum == 1) {
                    mRentCarAdapter.setNewInstance(records);
                } else {
                    mRentCarAdapter.addData(records);
                }
                // Load more stays on only when this page returned a full page of 20 rows.
                // Otherwise it is turned off and the "no more" footer is shown.
                if (records != null && records.size() >= 20) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRentCarAdapter.getFooterLayout().setVisibility(View.GONE);
                } else {
                    //底部显示没有更多消息
                    mRefreshLayout.setEnableLoadMore(false);
                    mRentCarAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
            }
        });
        //获取租车品牌
        GetRequest carBrandRequest = EasyHttp.get(HttpUrl.findCarStoreBrandList);
        // The brand list is refetched on every list load, including load-more and filter changes,
        // always for the current city code.
        GetRequest carBrandRequest2 = (GetRequest) carBrandRequest.params("cityCode", mCityCode).timeStamp(true);
        carBrandRequest2.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String response) {
                CarStoreBrandBean carStoreBrandBean = JSONObject.parseObject(response, CarStoreBrandBean.class);
                // Overwrites the brands with each response, so the brand tab uses whatever arrived
                // last.
                mCarStoreBrandBean = carStoreBrandBean.getData();
            }
        });
    }


    private void initFindView() {
        // All views are looked up in mLinearContent, the content view provided by the base
        // fragment.
        mTvGps = (TextView) (mLinearContent.findViewById(R.id.tv_gps));
        mRlLayout = (RelativeLayout) (mLinearContent.findViewById(R.id.rl_layout));
        mBanner = (Banner) (mLinearContent.findViewById(R.id.banner));
        mAppBar = (AppBarLayout) (mLinearContent.findViewById(R.id.app_bar));
        mRcList = (RecyclerView) (mLinearContent.findViewById(R.id.rc_list));
        mToolbarLayout = (CollapsingToolbarLayout) (mLinearContent.findViewById(R.id.toolbar_layout));
        mTvTab1 = (TextView) (mLinearContent.findViewById(R.id.tv_tab1));
        mTvTab2 = (TextView) (mLinearContent.findViewById(R.id.tv_tab2));
        mTvTab3 = (TextView) (mLinearContent.findViewById(R.id.tv_tab3));
        mRefreshLayout = (SmartRefreshLayout) (mLinearContent.findViewById(R.id.refreshLayout));
        // The GPS label and all five tabs send their clicks to this fragment's onClick.
        mTvGps.setOnClickListener(this);
        mTvTab1.setOnClickListener(this);
        mTvTab2.setOnClickListener(this);
        mTvTab3.setOnClickListener(this);
        mLlLayout = (LinearLayout) (mLinearContent.findViewById(R.id.ll_layout));
        mTvTab4 = (TextView) (mLinearContent.findViewById(R.id.tv_tab4));
        mTvTab5 = (TextView) (mLinearContent.findViewById(R.id.tv_tab5));
        mTvTab4.setOnClickListener(this);
        mTvTab5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each popup tab first collapses the app bar, then after 200 ms shows a popup anchored to
        // mLlLayout at the bottom position.
        switch (v.getId()) {
            case R.id.tv_tab1:
                //最便宜，最热门
                mAppBar.setExpanded(false);
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // CarSynthesisDialog serves three tabs; each passes different selection
                        // state and a different last argument (0, 1 or 2).
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)//是否移动到软键盘上面，默认为false
                                .enableDrag(true)//是否启用拖拽，默认为true
                                .isDestroyOnDismiss(true)
                                .atView(mLlLayout)
                                .popupPosition(PopupPosition.Bottom)
                                .asCustom(new CarSynthesisDialog(mActivity, lowestPrice, new CarSynthesisDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener(int position, ArrayList<String> list) {
                                        lowestPrice = position;
                                        pageNum = 1;
                                        // The tab label changes only for positions 1 and 2; any
                                        // other position is still stored and sent, but the old
                                        // label stays.
                                        if (position == 1) {
                                            mTvTab1.setText("最便宜");
                                        }else if(position == 2){
                                            mTvTab1.setText("最热门");
                                        }
                                        getRentCarList();
                                    }
                                }, 0))
                                .show();
                    }
                }, 200);
                break;
            case R.id.tv_tab2:
                //车型
                if (carType != null) {
                    if (carType.size() > 0) {
                        mAppBar.setExpanded(false);
                        Handler handler2 = new Handler();
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new XPopup.Builder(mActivity)
                                        .moveUpToKeyboard(true)//是否移动到软键盘上面，默认为false
                                        .enableDrag(true)//是否启用拖拽，默认为true
                                        .isDestroyOnDismiss(true)
                                        .atView(mLlLayout)
                                        .popupPosition(PopupPosition.Bottom)
                                        .asCustom(new RentCarTypeDialog(mActivity, carType, powerTypeList, new RentCarTypeDialog.onClickListener() {
                                            @Override
                                            public void onItemClickListener(ArrayList<String> list) {
                                                // The returned list becomes the filter, and the list
                                                // reloads from page 1.
                                                powerTypeList = list;
                                                pageNum = 1;
                                                getRentCarList();
                                            }
                                        }))
                                        .show();
                            }
                        }, 200);
                    }
                }
                break;
            case R.id.tv_tab3:
                //品牌
                if (mCarStoreBrandBean != null) {
                    if (mCarStoreBrandBean.size() > 0) {
                        mAppBar.setExpanded(false);
                        Handler handler3 = new Handler();
                        handler3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new XPopup.Builder(mActivity)
                                        .moveUpToKeyboard(true)//是否移动到软键盘上面，默认为false
                                        .enableDrag(true)//是否启用拖拽，默认为true
                                        .atView(mLlLayout)
                                        .popupPosition(PopupPosition.Bottom)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new RentCarBrandDialog(mActivity, mCarStoreBrandBean, brandIdList, new RentCarBrandDialog.onClickListener() {
                                            @Override
                                            public void onItemClickListener(ArrayList<String> list) {
                                                // The returned brand ids replace the filter, and the
                                                // list reloads from page 1.
                                                brandIdList = list;
                                                pageNum = 1;
                                                getRentCarList();
                                            }
                                        }))
                                        .show();
                            }
                        }, 200);
                    }
                }
                break;
            case R.id.tv_tab4:
                //库存车，新车，非日韩车
                mAppBar.setExpanded(false);
                Handler handler4 = new Handler();
                handler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)//是否移动到软键盘上面，默认为false
                                .enableDrag(true)//是否启用拖拽，默认为true
                                .isDestroyOnDismiss(true)
                                .atView(mLlLayout)
                                .popupPosition(PopupPosition.Bottom)
                                .asCustom(new CarSynthesisDialog(mActivity, typeList, new CarSynthesisDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener(int position, ArrayList<String> list) {
                                        // The current list is emptied and then the field points at
                                        // the dialog's list, which is sent if non-empty.
                                        typeList.clear();
                                        typeList = list;
                                        pageNum = 1;
                                        getRentCarList();
                                    }
                                }, 1))
                                .show();
                    }
                }, 200);
                break;
            case R.id.tv_tab5:
                //日韩车
                mAppBar.setExpanded(false);
                Handler handler5 = new Handler();
                handler5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)//是否移动到软键盘上面，默认为false
                                .enableDrag(true)//是否启用拖拽，默认为true
                                .isDestroyOnDismiss(true)
                                .atView(mLlLayout)
                                .popupPosition(PopupPosition.Bottom)
                                .asCustom(new CarSynthesisDialog(mActivity, priceFlag, new CarSynthesisDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener(int position, ArrayList<String> list) {
                                        // The chosen position becomes priceFlag; a 0 removes the
                                        // key from the next request.
                                        priceFlag = position;
                                        pageNum = 1;
                                        getRentCarList();
                                    }
                                }, 2))
                                .show();
                    }
                }, 200);
                break;
            case R.id.tv_gps:
                //选择城市
                goActivity(CitySelectActivity.class);
                break;
        }
    }
}
