/*
 * Builds a shop home screen with a city label, a car card, two banners and a short list of events.
 * getHttpCar loads the car card, the paged top list and two events through separate GET requests.
 * It runs on every onResume, after a location with a city arrives, and after a user-info refresh.
 * The location callback swaps mCityCode for the area code, so later requests use the new city.
 * getListData fills the carousel, an optional popup and the bottom sheet, and runs only when the
 * "click_main_item" bus posts 0 before any popup has been shown.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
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
import com.amap.api.services.geocoder.GeocodeSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsAdapter;
import com.ixrovio.shop.adapter.HomeBannerAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.bean.HomeNewTopListBean;
import com.ixrovio.shop.bean.HomeTopListBean;
import com.ixrovio.shop.bean.MyCarBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.car.AddCarActivity;
import com.ixrovio.shop.ui.car.AddCarActivity2;
import com.ixrovio.shop.ui.car.MyCarActivity;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.dialog.ConfigPoPupDialog;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.utils.BottomSuspensionView;
import com.ixrovio.shop.utils.GlideLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mLlLayout;
    private BottomSuspensionView mDesignBottomSheet;
    private TextView mTvGps;
    private RelativeLayout mLlCar;
    private Banner mBanner;
    private Banner mBanner2;
    private RectangleIndicator mRoundIndicator;
    private TextView mTvEventsMore;
    private RecyclerView mRcList3;
    private EventsAdapter mEventsAdapter;
    private ImageView mImgBrandLogo;
    private ImageView mImgCarBg;
    private TextView mTvPlateNum;
    private TextView mTvVehicleModel;
    private LinearLayout mLlAuthentication;
    /**
     * Car shown on the card. Each successful vehicle response resets it to null and then sets the
     * chosen car, and the authentication click only acts when it is non-null.
     */
    private MyCarBean.DataBean mCarBean;
    private ImageView mImgCarBg2;
    private RelativeLayout mRlLayout;
    /**
     * Sent as cityCode on the banner, home-list and activity requests. It keeps this initial value
     * until a location callback replaces it with the area code.
     */
    private String mCityCode = "110000";
    private GeocodeSearch mGeocodeSearch;
    /**
     * Built once and kept after dismiss (isDestroyOnDismiss false), so later banner responses
     * reuse this instance and only check isShow before showing it again.
     */
    private BasePopupView mPopup;
    /**
     * Becomes true once the popup has been shown. After that, "click_main_item" events no longer
     * call getListData.
     */
    private boolean isFirst=false;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static Fragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        initFindView();
        // The cast requires mLlLayout's parent to be a LinearLayout. A top margin equal to the
        // status bar height pushes the header below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlLayout.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mLlLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        mRcList3.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsAdapter = new EventsAdapter(R.layout.adapter_events);
        mRcList3.setAdapter(mEventsAdapter);
        // Shown whenever the adapter holds no items, for example when the activity response
        // returns no records.
        mEventsAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty2,null));
        mEventsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Login is checked before the item is read, so a guest tapping any event is sent
                // to LoginActivity instead.
                if (!com.ixrovio.shop.base.Constants.isLogin) {
                    goActivity(LoginActivity.class);
                    return;
                }
                EventsBean.DataBean.RecordsBean item = mEventsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // This bundle carries the whole item plus its id as "bargainId". Type 4 ignores it
                // and builds its own bundle holding only "activityId".
                bundle.putSerializable("data", item);
                bundle.putString("bargainId", item.getId());
                // For example, activityType 3 with isJoin 2 opens EventsCashDetailsActivity2, and
                // with isJoin 0 opens EventsCashDetailsActivity.
                if (item.getActivityType() == 3) {
                    if (item.getIsJoin() > 0) {
                        goActivity(EventsCashDetailsActivity2.class, bundle);
                    } else {
                        goActivity(EventsCashDetailsActivity.class, bundle);
                    }
                } else if (item.getActivityType() == 4) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("activityId", item.getId());
                    // Gaode types map to screens in groups: 1, 2, 3, 9 and 11 open
                    // EventsDetailsActivity3. A value outside every listed group, such as 13,
                    // opens nothing.
                    if (item.getGaodeActivityType() == 1 || item.getGaodeActivityType() == 2 || item.getGaodeActivityType() == 3 || item.getGaodeActivityType() == 9 || item.getGaodeActivityType() == 11) {
                        goActivity(EventsDetailsActivity3.class, bundle1);
                    } else if (item.getGaodeActivityType() == 4 || item.getGaodeActivityType() == 12) {
                        goActivity(EventsDetailsActivity2.class, bundle1);
                    } else if (item.getGaodeActivityType() == 5) {
                        goActivity(EventsDetailsActivity5.class, bundle1);
                    } else if (item.getGaodeActivityType() == 6 || item.getGaodeActivityType() == 7 || item.getGaodeActivityType() == 8 || item.getGaodeActivityType() == 10) {
                        goActivity(EventsDetailsActivity4.class, bundle1);
                    }
                } else if (item.getActivityType() == 5) {
                    // Invite type 1 opens EventsDetailsActivity6 and any other value opens
                    // EventsDetailsActivity7. Both also add the id under "id" next to "data" and
                    // "bargainId".
                    if (item.getGaodeInviteActivityType() == 1) {
                        bundle.putString("id", item.getId());
                        goActivity(EventsDetailsActivity6.class, bundle);
                    } else {
                        bundle.putString("id", item.getId());
                        goActivity(EventsDetailsActivity7.class, bundle);
                    }
                } else {
                    // Any other activityType, such as 1 or 2, falls through to the generic details
                    // screen with the serialized item.
                    goActivity(EventsDetailsActivity.class, bundle);
                }
            }
        });

        LiveDataBus.get().with("click_main_item", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer is unboxed here, so the posted value must be non-null. Only a value
                // of 0 triggers a load, and only while isFirst is still false.
                if (integer == 0&&!isFirst) {
                    getListData();
                }
            }
        });
    }

    private void getListData() {
        // A guest sends an empty userId; the request still goes out.
        String userId="";
        if (com.ixrovio.shop.base.Constants.mUserInfo!=null){
            userId= Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.queryBannerHomeList).params("cityCode", mCityCode).params("userId",userId).params("pageType", "1").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void success(String s) {
                HomeBannerBean bannerBean = JSONObject.parseObject(s, HomeBannerBean.class);
                // Every update below sits inside this check. If the carousel list is null, the
                // popup and bottom sheet are left unchanged too.
                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().getCarouselList() != null) {
                    List<HomeBannerBean.DataBean.CarouselListBean> carouselList = bannerBean.getData().getCarouselList();
                    mBanner.setAdapter(new BannerImageAdapter<HomeBannerBean.DataBean.CarouselListBean>(carouselList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, HomeBannerBean.DataBean.CarouselListBean data, int position, int size) {
                            holder.imageView.setAdjustViewBounds(true);
                            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideLoader.load(data.getPhotoUrl(), holder.imageView);
                        }
                    }).addBannerLifecycleObserver(getActivity()).setIndicator(new RectangleIndicator(mActivity)).setLoopTime(3000);
                    // Indicator widths of 3 dp for normal dots and 9 dp for the selected one,
                    // converted to pixels.
                    mBanner.setIndicatorWidth(Utils.dip2px(3), Utils.dip2px(9));
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The click position indexes the same carouselList captured for this
                            // adapter, so clicks follow the list from the response that built it.
                            String appPath = carouselList.get(position).getAppPath();
                            Constants.startPathActivity(mActivity, appPath, null);
                        }
                    });
                    //活动弹窗
                    HomeBannerBean.DataBean.PopupBean popup = bannerBean.getData().getPopup();
                    if (popup != null) {
                        // Built only from the first popup data received. Later responses with
                        // different popup data still show this same instance.
                        if (mPopup == null) {
                            mPopup = new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(false)
                                    .dismissOnTouchOutside(false).asCustom(new ConfigPoPupDialog(mActivity, popup));
                        }
                        if (mPopup!=null&&!mPopup.isShow()) {
                            mPopup.show();
                            // Setting this stops further "click_main_item" posts from reloading
                            // the banner.
                            isFirst=true;
                        }
                    }
                    // Clearing first keeps repeated responses from stacking bottom-sheet content.
                    mDesignBottomSheet.removeAllViews();
                    mDesignBottomSheet.setData(bannerBean.getData(),mActivity);
                }

            }
        });
    }

    /**
     * 将原始列表分割成多个子列表，每个子列表包含指定数量的元素。
     *
     * @param list            原始列表
     * @param subListSize     每个子列表的最大长度
     * @return 子列表的列表，每个子列表是一个新的 HomeNewTopListBean 实例
     */
    public List<HomeNewTopListBean> partitionList(List<HomeTopListBean.DataBean> list, int subListSize) {
        // Steps i by subListSize, so subListSize must be positive. For example, 32 items in chunks
        // of 15 give ranges [0,15), [15,30) and [30,32), that is three beans of 15, 15 and 2. An
        // empty list returns an empty result.
        List<HomeNewTopListBean> aiClass=new ArrayList<>();
        int total = list.size();
        for (int i = 0; i < total;i = i + subListSize) {
            // Copies each range into its own ArrayList, so a chunk does not depend on the source
            // list's subList view.
            List<HomeTopListBean.DataBean> subList = new ArrayList<>(list.subList(i, Math.min(i + subListSize, total)));
                aiClass.add(new HomeNewTopListBean(subList));
        }
        return aiClass;
    }
    /**
     * Starts up to three independent requests: vehicles (only for a logged-in user), the home top
     * list, and the first two activities. Their responses may arrive in any order, and each one
     * updates only its own views.
     */
    private void getHttpCar(){
        if (com.ixrovio.shop.base.Constants.mUserInfo != null) {
            EasyHttp.get(HttpUrl.queryClueVehicleList).params("memberId",Constants.mUserInfo.getUserId()).timeStamp(true).execute(new BaseResultCallBack<String>(){
                @Override
                public void error(String e) {
                    ToastUtils.showToast(e);
                }
                @Override
                public void success(String s) {
                    mCarBean = null;
                    // The parsed result is used without a null check, so the response must parse
                    // into an object.
                    MyCarBean myCarBean = JSONObject.parseObject(s, MyCarBean.class);
                    if (myCarBean.getData()!=null&&myCarBean.getData().size()>0) {
                        mImgCarBg2.setVisibility(View.GONE);
                        mImgCarBg.setVisibility(View.VISIBLE);
                        mRlLayout.setVisibility(View.VISIBLE);
                        mImgCarBg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_car_bg));
                        for (int i = 0; i < myCarBean.getData().size(); i++) {
                            // Only an isDefault value above 1 picks a car here.
                            if (myCarBean.getData().get(i).getIsDefault() > 1) {
                                mCarBean = myCarBean.getData().get(i);
                                break;
                            }
                        }
                        // Falls back to the first car when none qualifies. For example, with three
                        // cars whose isDefault values are all 0, data[0] is shown.
                        if (mCarBean == null) {
                            mCarBean = myCarBean.getData().get(0);
                        }
                        if (!TextUtils.isEmpty(mCarBean.getBrandLogo())) {
                            GlideLoader.load(mCarBean.getBrandLogo(), mImgBrandLogo);
                        }
                        mTvPlateNum.setText(mCarBean.getPlateNum());
                        mTvVehicleModel.setText(mCarBean.getVehicleModel());
                        // Status 1 keeps the first background and shows the authentication strip.
                        // Any other status switches to the second background and hides the strip.
                        if (mCarBean.getStatus()==1) {
                            mLlAuthentication.setVisibility(View.VISIBLE);
                        }else {
                            mImgCarBg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_car_bg2));
                            mLlAuthentication.setVisibility(View.GONE);
                        }
                    }else {
                        // With no cars, the card details are hidden and only img_car_bg2 stays
                        // visible.
                        mImgCarBg.setVisibility(View.VISIBLE);
                        mRlLayout.setVisibility(View.GONE);
                        mImgCarBg2.setVisibility(View.VISIBLE);
                        mImgCarBg.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            // For a guest no vehicle request is made. The card details hide and img_car_bg
            // receives the no-car drawable.
            mRlLayout.setVisibility(View.GONE);
            mImgCarBg2.setVisibility(View.VISIBLE);
            mImgCarBg.setVisibility(View.GONE);
            mImgCarBg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_no_car_bg));
        }

        // Requested whether or not the user is logged in, using the current mCityCode.
        EasyHttp.get(HttpUrl.queryHomeList).params("cityCode",mCityCode).params("pageType", "1").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void success(String s) {
                HomeTopListBean homeTopListBean = JSONObject.parseObject(s, HomeTopListBean.class);
                if (homeTopListBean.getData()!=null){
                    List<HomeTopListBean.DataBean> data = homeTopListBean.getData();
                    // Each banner page holds up to 15 entries. For example, 20 entries become two
                    // pages of 15 and 5.
                    List<HomeNewTopListBean> homeTopListBeans = partitionList(data, 15);
                    mBanner2.setAdapter(new HomeBannerAdapter(homeTopListBeans,mActivity));
                    // Uses the indicator view placed in the layout. The false flag keeps the
                    // banner from adding that indicator into itself.
                    mBanner2.setIndicator(mRoundIndicator,false);
                    mBanner2.setIndicatorWidth(Utils.dip2px(3), Utils.dip2px(9));
                }
            }
        });
        String userId = "";
        if (com.ixrovio.shop.base.Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        // Fetches only page 1 with 2 records, which fits the short events preview. memberId is
        // empty for a guest.
        EasyHttp.get(HttpUrl.queryActivityList).params("cityCode", mCityCode).params("pageSize", "2").params("pageNum", "1").params("memberId", userId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void success(String s) {
                EventsBean eventsBean=JSONObject.parseObject(s,EventsBean.class);
                if (eventsBean.getData()!=null){
                    List<EventsBean.DataBean.RecordsBean> records = eventsBean.getData().getRecords();
                    // Replaces the whole list. If records is empty, the empty view appears.
                    mEventsAdapter.setNewInstance(records);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        LiveDataBus.get().with("gps_refresh", AMapLocation.class).observe(this, new Observer<AMapLocation>() {
            @Override
            public void onChanged(AMapLocation amapLocation) {
                // Only a location with a non-empty city updates the label, the city code and the
                // data. The label text gets two trailing spaces.
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    mTvGps.setText(amapLocation.getCity() + "  ");
                    mCityCode = amapLocation.getAdCode();
                    getHttpCar();
                }
            }
        });
        LiveDataBus.get().with("user_info_refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The payload string is ignored. Any user-info change simply reloads the car card
                // and the lists.
                getHttpCar();
            }
        });
    }

    private void initFindView() {
        // All views come from mLinearContent. This method runs from initView, before initData and
        // the listeners touch these fields.
        mTvGps = mLinearContent.findViewById(R.id.tv_gps);
        mBanner = mLinearContent.findViewById(R.id.banner);
        mBanner2 = mLinearContent.findViewById(R.id.banner2);
        mRoundIndicator = mLinearContent.findViewById(R.id.round_indicator);
        mLlCar = mLinearContent.findViewById(R.id.ll_car);
        mLlCar.setOnClickListener(this);
        mLlLayout = mLinearContent.findViewById(R.id.ll_layout);
        mTvEventsMore=mLinearContent.findViewById(R.id.tv_events_more);
        mTvEventsMore.setOnClickListener(this);
        mRcList3=mLinearContent.findViewById(R.id.rc_list3);
        mImgCarBg=mLinearContent.findViewById(R.id.img_car_bg);
        mImgBrandLogo=mLinearContent.findViewById(R.id.img_brandLogo);
        mTvPlateNum=mLinearContent.findViewById(R.id.tv_plateNum);
        mTvVehicleModel=mLinearContent.findViewById(R.id.tv_vehicleModel);
        mLlAuthentication=mLinearContent.findViewById(R.id.ll_authentication);
        mRlLayout = mLinearContent.findViewById(R.id.rl_layout);
        mLlAuthentication.setOnClickListener(this);
        mImgCarBg2 = mLinearContent.findViewById(R.id.img_car_bg2);
        mTvGps.setOnClickListener(this);
        mDesignBottomSheet = mLinearContent.findViewById(R.id.design_bottom_sheet);

    }

    @Override
    protected BasePresenter createPresenter() {
        // The fragment has no presenter; all loading happens directly through EasyHttp.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_car:
                // The choice depends on the card's visibility as set by the last car response. If
                // the details are visible, the user's cars open; otherwise the add-car screen
                // opens.
                if (mRlLayout.getVisibility() == View.VISIBLE) {
                    goActivity(MyCarActivity.class);
                } else {
                    goActivity(AddCarActivity.class);
                }
                break;
            case R.id.ll_authentication:
                // Ignored until a vehicle response has picked a car. The selected car is then
                // passed as "carData".
                if (mCarBean != null) {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("carData",mCarBean);
                    goActivity(AddCarActivity2.class,bundle);
                }
                break;
            case R.id.tv_gps:
                goActivity(CitySelectActivity.class);
                break;
            case R.id.tv_events_more:
                goActivity(EventsActivity.class);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the car or login screens show up when the
        // user returns.
        getHttpCar();
    }
}
