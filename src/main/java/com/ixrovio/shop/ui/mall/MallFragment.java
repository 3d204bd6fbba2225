/*
 * Shows a shop page: a paged two-column grid of goods, an image carousel, a paged ranking banner,
 * a bottom panel, an optional popup and a cart badge. initView builds the grid and waits for a
 * "click_main_item" event with value 1 before loading the banner, popup and ranking data. initData
 * loads the first goods page. Later pages come from pull-up load-more, and a "gps_refresh"
 * location event switches the city and reloads from page one. The fields mCityCode and pageNum are
 * shared by every request and callback here, and each time the fragment resumes it asks for the
 * cart count if a user is stored.
 */
package com.ixrovio.shop.ui.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.HomeBannerAdapter;
import com.ixrovio.shop.adapter.HomeBannerItemAdapter;
import com.ixrovio.shop.adapter.MallAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.bean.HomeNewTopListBean;
import com.ixrovio.shop.bean.HomeTopListBean;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.dialog.ConfigPoPupDialog;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.ui.mall.search.SearchActivity;
import com.ixrovio.shop.utils.BottomSuspensionView;
import com.ixrovio.shop.utils.GlideLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * description 商城
 */
public class MallFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mImgHome;
    private RelativeLayout mRlCar;
    private Banner mBanner;
    private RecyclerView mRcListContent;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView mTvCarCount;
    private BottomSuspensionView mDesignBottomSheet;
    private TextView mTvSearch;
    private NestedScrollView mNestedScrollView;
    private LinearLayout mLlLayout3;
    private HomeBannerItemAdapter mHomeBannerItemAdapter;
    private Banner mBanner2;
    private RectangleIndicator mRoundIndicator;
    private TextView mTvNoData;
    private MallAdapter mMallAdapter;
    private TextView mTvGps;
    //城市编码
    private String mCityCode = "110000";

    /**
     * One-based page of the goods list to request next; load-more raises it, a failed later page
     * lowers it again, and a city change sets it back to 1.
     */
    private int pageNum = 1;

    /**
     * Becomes true only once the popup has been shown; until then every "click_main_item" event
     * with value 1 reloads the banner, popup and ranking data.
     */
    private boolean isFirst = false;
    private BasePopupView mPopup;
    private RelativeLayout mRlLayout;
    private TextView mTvTitle;

    public static Fragment newInstance() {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        // Moves the top bar down by the status bar height so it sits below the system status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlLayout.getLayoutParams();//获取父类布局参数
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);//重新设置顶部外边距
        mRlLayout.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRcListContent.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mMallAdapter = new MallAdapter(R.layout.adapter_mall);
        mRcListContent.setAdapter(mMallAdapter);
        // The footer stays in the adapter for good; getMallList only toggles its visibility,
        // showing it once every item has been loaded.
        View inflate = View.inflate(mActivity, R.layout.adapter_footer, null);
        mMallAdapter.addFooterView(inflate);


        // Pull-down refresh is turned off, so the list only grows through load-more or is replaced
        // after a city change.
        mSmartRefreshLayout.setEnableRefresh(false);
        LiveDataBus.get().with("click_main_item", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1 && !isFirst) {
                    getListData();
                }
            }
        });

    }

    @Override
    protected void initData() {
        getMallList();
    }

    /**
     * Requests page pageNum with 10 items for the current city, sending an empty memberId when no
     * user is stored. The callback either replaces or extends the adapter data, then decides from
     * the server total whether more pages remain.
     */
    private void getMallList() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        GetRequest request = EasyHttp.get(HttpUrl.queryStoreGoodsList).params("pageNum", pageNum + "").params("cityCode", mCityCode).params("pageSize", "10").params("memberId", userId)
                .timeStamp(true);

        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // Undoes the increment made by load-more so the same page is asked for again. For
                // example, if page 3 fails, pageNum goes back to 2 and the next load-more requests
                // page 3 once more; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String t) {
                MallBean mallBean = JSONObject.parseObject(t, MallBean.class);
                MallBean.DataBean data = mallBean.getData();
                // A response without data leaves the list, the load-more state and the footer as
                // they were.
                if (data == null) return;
                List<MallBean.DataBean.RecordsBean> records = data.getRecords();
                // A pageNum of 1 replaces the list; a city change resets pageNum to 1 before
                // calling this again.
                if (pageNum == 1) {
                    mMallAdapter.setNewInstance(records);
                } else {
                    mMallAdapter.addData(records);
                }

                // Compares the items now held with the server total. With a total of 23 and pages
                // of 10, after page 3 there are 23 items, so load-more is switched off and the
                // footer appears; after page 2 there are 20, so it stays on.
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

    @Override
    protected void initListener() {
        LiveDataBus.get().with("gps_refresh", AMapLocation.class).observe(this, new Observer<AMapLocation>() {
            @Override
            public void onChanged(AMapLocation mLocation) {
                // Events without a city name are ignored, so the city code, the stored location
                // and the list stay unchanged.
                if (!TextUtils.isEmpty(mLocation.getCity())) {
                    mTvGps.setText(mLocation.getCity() + "  ");
                    mCityCode = mLocation.getAdCode();
                    Constants.mLocation = mLocation;
                    // Resetting to 1 before the request makes the success callback replace the old
                    // city's goods instead of appending to them.
                    pageNum = 1;
                    getMallList();
                }

            }
        });


        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and stepped back if it fails.
                pageNum++;

                getMallList();

                // Ends the load-more animation after a one-second delay, whether or not the
                // request has answered by then.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * Sends two independent requests, one for the carousel, popup and bottom panel and one for the
     * ranking, each using the current mCityCode. Their callbacks may arrive in either order and
     * each one updates only its own views.
     */
    private void getListData() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        //商城模块的图片
        GetRequest request = EasyHttp.get(HttpUrl.queryBannerHomeList).params("cityCode", mCityCode)
                .params("userId", userId).params("pageType", "5").timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String t) {
                HomeBannerBean homeBannerBean = JSONObject.parseObject(t, HomeBannerBean.class);

                // A response without data shows no popup.
                HomeBannerBean.DataBean.PopupBean popup = homeBannerBean.getData() != null ? homeBannerBean.getData().getPopup() : null;
                if (popup != null) {
                    // The popup view is built once and then reused; it is not destroyed on
                    // dismiss, so later responses show the same dialog with the popup data from
                    // the first response.
                    if (mPopup == null) {
                        mPopup = new XPopup.Builder(mActivity)
                                .enableDrag(true)
                                .isDestroyOnDismiss(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new ConfigPoPupDialog(mActivity, popup));
                    }

                    // Showing it only when it is not already visible avoids stacking a second show
                    // call; isFirst becoming true stops later main-item events from reloading this
                    // data.
                    if (mPopup != null && !mPopup.isShow()) {
                        mPopup.show();
                        isFirst = true;
                    }
                }


                // The bottom panel is cleared and then refilled on every response, so repeated
                // loads do not add duplicate views.
                mDesignBottomSheet.removeAllViews();
                mDesignBottomSheet.setData(homeBannerBean.getData(), mActivity);


                if (homeBannerBean != null && homeBannerBean.getData() != null && homeBannerBean.getData().getCarouselList() != null && homeBannerBean.getData().getCarouselList().size() > 0) {
                    // The whole response is posted on "home_banner_type" only when there is at
                    // least one carousel entry.
                    LiveDataBus.get().with("home_banner_type").postValue(homeBannerBean);
                    List<HomeBannerBean.DataBean.CarouselListBean> carouselList = homeBannerBean.getData().getCarouselList();
                    BannerImageAdapter adapter = new BannerImageAdapter<HomeBannerBean.DataBean.CarouselListBean>(carouselList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, HomeBannerBean.DataBean.CarouselListBean data, int position, int size) {
                            GlideLoader.load(data.getPhotoUrl(), holder.imageView);
                        }
                    };
                    // Carousel pages advance every 3000 ms, and the lifecycle observer ties the
                    // banner's auto-play to the hosting activity.
                    mBanner.setAdapter(adapter).addBannerLifecycleObserver(getActivity()).setIndicator(new RectangleIndicator(mActivity))
                            .setLoopTime(3000);
                    mBanner.setIndicatorWidth(Utils.dip2px(3), Utils.dip2px(9));
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The click position indexes into the same carouselList that backs the
                            // adapter, so each page opens the appPath of its own entry.
                            String appPath = carouselList.get(position).getAppPath();
                            Constants.startPathActivity(mActivity, appPath, null);
                        }
                    });
                } else {
                    mBanner.setVisibility(View.GONE);
                }


            }
        });

        //排行榜
        GetRequest request2 = EasyHttp.get(HttpUrl.queryHomeList).params("cityCode", mCityCode)

                .params("pageType", "5").timeStamp(true);
        request2.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String t) {
                HomeTopListBean homeBannerBean = JSONObject.parseObject(t, HomeTopListBean.class);

                // An empty or missing ranking hides the whole ranking section.
                if (homeBannerBean.getData() != null && homeBannerBean.getData().size() > 0) {

                    List<HomeTopListBean.DataBean> data = homeBannerBean.getData();

                    mLlLayout3.setVisibility(View.VISIBLE);
                    // Groups the ranking into banner pages of 15 entries each.
                    List<HomeNewTopListBean> homeNewTopListBeans = partitionList(data, 15);
                    mBanner2.setAdapter(new HomeBannerAdapter(homeNewTopListBeans, mActivity));
                    mBanner2.setIndicator(mRoundIndicator, false);
                    mBanner2.setIndicatorWidth(Utils.dip2px(3), Utils.dip2px(9));


                } else {
                    mLlLayout3.setVisibility(View.GONE);
                }


            }
        });

    }

    /**
     * 分割集合
     *
     * @param originalList  原集合
     * @param partitionSize 每几个截取一次
     * @return 分割后的集合
     */
    public List<HomeNewTopListBean> partitionList(List<HomeTopListBean.DataBean> originalList, int partitionSize) {
        List<HomeNewTopListBean> partitionedList = new ArrayList<>();
        int size = originalList.size();
        for (int i = 0; i < size; i += partitionSize) {
            // Clamping to size keeps the last subList call inside the list when the count is not a
            // multiple of partitionSize.
            int end = Math.min(i + partitionSize, size);
            HomeNewTopListBean homeNewTopListBean = new HomeNewTopListBean(new ArrayList(originalList.subList(i, end)));
            partitionedList.add(homeNewTopListBean);
        }
        return partitionedList;
    }


    private void initFindView() {
        mTvTitle = (TextView) mLinearContent.findViewById(R.id.tv_title);
        mBanner = (Banner) mLinearContent.findViewById(R.id.banner);
        mRcListContent = (RecyclerView) mLinearContent.findViewById(R.id.rc_list_content);
        mBanner2 = (Banner) mLinearContent.findViewById(R.id.banner2);
        mRoundIndicator = (RectangleIndicator) mLinearContent.findViewById(R.id.round_indicator);
        mSmartRefreshLayout = (SmartRefreshLayout) mLinearContent.findViewById(R.id.smartRefreshLayout);
        mTvCarCount = (TextView) mLinearContent.findViewById(R.id.tv_car_count);
        mRlCar = (RelativeLayout) mLinearContent.findViewById(R.id.rl_car);
        mImgHome = (ImageView) mLinearContent.findViewById(R.id.img_home);
        mRlCar.setOnClickListener(this);
        mImgHome.setOnClickListener(this);
        mTvSearch = (TextView) mLinearContent.findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        mNestedScrollView = (NestedScrollView) mLinearContent.findViewById(R.id.nestedScrollView);
        mDesignBottomSheet = (BottomSuspensionView) mLinearContent.findViewById(R.id.design_bottom_sheet);
        mLlLayout3 = (LinearLayout) mLinearContent.findViewById(R.id.ll_layout3);
        mTvNoData = (TextView) mLinearContent.findViewById(R.id.tv_no_data);
        mTvGps = (TextView) mLinearContent.findViewById(R.id.tv_gps);
        mRlLayout = (RelativeLayout) mLinearContent.findViewById(R.id.rl_layout);
        mTvGps.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mall;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cart badge is only requested when user info is stored; otherwise the badge is left
        // in whatever state it had.
        if (Constants.mUserInfo != null) {
            String userId = "";
            if (Constants.mUserInfo != null) {
                userId = Constants.mUserInfo.getUserId();
            }
            GetRequest request = EasyHttp.get(HttpUrl.cartCount).params("memberId", userId)
                    .timeStamp(true);
            request.execute(new BaseResultCallBack<String>() {
                @Override
                public void error(String msg) {
                    ToastUtils.showToast(msg);
                }

                @Override
                public void success(String t) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(t);
                        // The count is read from the integer field "data" of the response.
                        int mShoppingCount = jsonObject.getInt("data");
                        if (mShoppingCount > 0) {
                            mTvCarCount.setVisibility(View.VISIBLE);
                            // Counts above 99 are shown as "99+" so the badge text stays short;
                            // zero or less hides the badge.
                            if (mShoppingCount > 99) {
                                mTvCarCount.setText("99+");
                            } else {
                                mTvCarCount.setText(mShoppingCount + "");
                            }
                        } else {
                            mTvCarCount.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_car:
                //购物车
                if (!Constants.isLogin) {
                    //登录
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(ShoppingCartActivity.class);
                }

                break;
            case R.id.tv_search:
                //搜索
                goActivity(SearchActivity.class);
                break;
            case R.id.img_home:
                // Scrolls the nested scroll view holding the page back to its top.
                mNestedScrollView.smoothScrollTo(0, 0);//滚动到顶部
                break;
            case R.id.tv_gps:
                goActivity(CitySelectActivity.class);
                break;
        }
    }


}
