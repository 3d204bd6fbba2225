/*
 * Three-step picker that walks the user through brand, then series, then model, using one tab per
 * step and one list per tab, and returns the choice to the caller. The brand list is loaded when
 * the screen opens, flattened and sorted for the alphabetical index bar. Tapping a brand fetches
 * its series, and tapping a series fetches its models; each successful fetch fills the next list
 * and moves to the next tab. Choices build up in mCarSelectResultBean, and nextSelectCar confirms
 * them before returning the bean with result code 100. Whether mCarSeriesData and mCarTypeListData
 * are null records which steps have loaded, and selectTab uses this to stop the user skipping
 * ahead.
 */
package com.ixrovio.shop.ui.car;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CarTypeAdapter;
import com.ixrovio.shop.adapter.CarTypeAdapter2;
import com.ixrovio.shop.adapter.CarTypeAdapter3;
import com.ixrovio.shop.adapter.CitySelectAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.CarBrandBean;
import com.ixrovio.shop.bean.CarSelectResultBean;
import com.ixrovio.shop.bean.CarTypeBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.TabEntity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class CarTypeSelectActivity extends BaseActivity {

    private RecyclerView mRv, mRv2, mRv3;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private SuspensionDecoration mDecoration;
    private CommonTabLayout mCommonTabLayout;
    private ArrayList<CustomTabEntity> mCustomTabEntities;
    private CarTypeAdapter mCarTypeAdapter;
    /**
     * Series and model lists for the current brand and series; null means that step has not loaded
     * yet, and selectTab reads that to refuse those tabs.
     */
    private List<CarBrandBean.DataBean> mCarSeriesData, mCarTypeListData;
    private CitySelectAdapter citySelectAdapter;
    private CarTypeAdapter2 mCarTypeAdapter2;
    private CarTypeAdapter3 mCarTypeAdapter3;
    private FrameLayout mFrameLayout;
    /**
     * Holds the brand, series and model chosen so far; series and model names are stored with a
     * leading "-" so that plain concatenation reads "brand-series-model".
     */
    private CarSelectResultBean mCarSelectResultBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initView() {
        initFindView();
        mCustomTabEntities = new ArrayList<>();
        mCustomTabEntities.add(new TabEntity("品牌"));
        mCustomTabEntities.add(new TabEntity("车系"));
        mCustomTabEntities.add(new TabEntity("车型"));
        mCommonTabLayout.setTabData(mCustomTabEntities);
        mCarSelectResultBean = new CarSelectResultBean();

        //使用indexBar
        //RecyclerView
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mCarTypeAdapter = new CarTypeAdapter(R.layout.adapter_car_type2);
        mRv.setAdapter(mCarTypeAdapter);
        //indexbar初始化
        mDecoration = new SuspensionDecoration(this, new ArrayList<>());
        mRv.addItemDecoration(mDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())).setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())).setColorTitleFont(mActivity.getResources().getColor(R.color.text_gray)).setHeaderViewCount(0));
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager((LinearLayoutManager) mRv.getLayoutManager())//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);

        mRv2.setLayoutManager(new LinearLayoutManager(mActivity));
        mCarTypeAdapter2 = new CarTypeAdapter2(R.layout.adapter_car_type);
        mRv2.setAdapter(mCarTypeAdapter2);

        mRv3.setLayoutManager(new LinearLayoutManager(mActivity));
        mCarTypeAdapter3 = new CarTypeAdapter3(R.layout.adapter_car_type);
        mRv3.setAdapter(mCarTypeAdapter3);

        // Reselecting a tab also calls selectTab, so tapping the current tab reapplies its checks
        // and clears the fields below it.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                selectTab(position);
            }
        });
        showLoading();
        EasyHttp.get(HttpUrl.queryCarBrandList).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                hideLoading();
            }

            @Override
            public void success(String data) {
                hideLoading();
                // The response groups brands; the loop merges every group's brandList into one
                // flat list. Null or empty data leaves the list empty.
                CarTypeBean carTypeBean = JSONObject.parseObject(data, CarTypeBean.class);
                List<CarTypeBean.DataBean.BrandListBean> newList = new ArrayList<>();
                if (carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
                    for (int i = 0; i < carTypeBean.getData().size(); i++) {
                        newList.addAll(carTypeBean.getData().get(i).getBrandList());
                    }
                }
                //使用indexbar库的话，先对数据排序再设置数据
                mIndexBar.getDataHelper().sortSourceDatas(newList);
                // The same sorted list instance goes to the index bar, the decoration and the
                // adapter, so index letters, sticky headers and rows share positions.
                mIndexBar.setmSourceDatas(newList).invalidate();
                mDecoration.setmDatas(newList);
                mCarTypeAdapter.setNewInstance(newList);
            }
        });

        mCarTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarTypeBean.DataBean.BrandListBean brandListBean = mCarTypeAdapter.getItem(position);
                mCarSelectResultBean.setBrandName(brandListBean.getBrandName());
                mCarSelectResultBean.setBrandId(brandListBean.getId());
                mCarSelectResultBean.setBrandLogo(brandListBean.getLogo());
                // Clearing both lower steps makes tabs 1 and 2 redirect back until the new brand's
                // series arrive, so stale lists from an earlier brand cannot be used.
                mCarTypeListData = null;
                mCarSeriesData = null;
                showLoading();
                EasyHttp.get(HttpUrl.queryCarSerialList).params("brandId", brandListBean.getId()).timeStamp(true).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        CarBrandBean carTypeBean = JSONObject.parseObject(data, CarBrandBean.class);
                        if (carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
                            mCarSeriesData = carTypeBean.getData();
                            mCarTypeAdapter2.setNewInstance(mCarSeriesData);
                            // The indicator is moved and selectTab is called directly, which
                            // switches the visible list and clears any model choice.
                            mCommonTabLayout.setCurrentTab(1);
                            selectTab(1);
                        } else {
                            // A brand with no series leaves the series name empty, so
                            // nextSelectCar only shows its "no series or model available" toast
                            // and the user stays on the brand tab.
                            nextSelectCar();
                        }
                    }
                });
            }
        });

        mCarTypeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarBrandBean.DataBean dataBean = mCarTypeAdapter2.getItem(position);
                // With "-" added, a series "B" is stored as "-B"; AddCarActivity strips it before
                // sending.
                mCarSelectResultBean.setCarSeriesName("-" + dataBean.getName());
                mCarSelectResultBean.setCarSeriesId(dataBean.getId());
                // Any earlier model list belongs to another series, so tab 2 redirects to tab 1
                // until the models arrive.
                mCarTypeListData = null;
                showLoading();
                EasyHttp.get(HttpUrl.queryCarModelList).params("serialId", dataBean.getId()).timeStamp(true).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        CarBrandBean carTypeBean = JSONObject.parseObject(data, CarBrandBean.class);
                        if (carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
                            mCarTypeListData = carTypeBean.getData();
                            mCarTypeAdapter3.setNewInstance(mCarTypeListData);
                            mCommonTabLayout.setCurrentTab(2);
                            selectTab(2);
                        } else {
                            // A series with no models leaves the model name empty, so this ends in
                            // the same toast as an empty brand.
                            nextSelectCar();
                        }
                    }
                });
            }
        });

        mCarTypeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CarBrandBean.DataBean dataBean = mCarTypeAdapter3.getItem(position);
                mCarSelectResultBean.setCarTypeName("-" + dataBean.getName());
                mCarSelectResultBean.setCarTypeId(dataBean.getId());
                // Both series and model are now set, so the confirmation dialog is shown.
                nextSelectCar();
            }
        });
    }

    /**
     * Needs non-empty series and model names, otherwise it shows a toast and stays. The dialog
     * shows the joined name, e.g. "A" + "-B" + "-C" = "A-B-C". Confirming returns the bean under
     * "data" with result code 100, which AddCarActivity reads as a Serializable; cancelling leaves
     * the picker open.
     */
    private void nextSelectCar() {
        if (TextUtils.isEmpty(mCarSelectResultBean.getCarSeriesName()) || TextUtils.isEmpty(mCarSelectResultBean.getCarTypeName())) {
            ToastUtils.showToast("当前品牌无可选车系车型，请重新选择");
            return;
        }
        String carName = mCarSelectResultBean.getBrandName() + mCarSelectResultBean.getCarSeriesName() + mCarSelectResultBean.getCarTypeName();
        DialogUtils.getInstance().showConfirmDialog(mActivity, null, carName, "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.putExtra("data", mCarSelectResultBean);
                setResult(100, intent);
                finish();
            }
        });
    }

    /**
     * Shows the list for the chosen tab and clears choices below it. Tabs whose data are missing
     * redirect with a toast by calling themselves for an earlier tab. The recursion always ends
     * because tab 0 has no precondition.
     */
    private void selectTab(int position) {
        if (position == 0) {
            mFrameLayout.setVisibility(View.VISIBLE);
            mRv2.setVisibility(View.GONE);
            mRv3.setVisibility(View.GONE);
            // Going back to brands clears series and model, so an old series can never be
            // confirmed under a newly tapped brand.
            mCarSelectResultBean.setCarTypeName("");
            mCarSelectResultBean.setCarTypeId("");
            mCarSelectResultBean.setCarSeriesName("");
            mCarSelectResultBean.setCarSeriesId("");
        } else if (position == 1) {
            if (mCarSeriesData == null) {
                ToastUtils.showToast("请选择车型");
                mCommonTabLayout.setCurrentTab(0);
                selectTab(0);
                return;
            }
            // Returning to series clears only the model; the brand and series stay chosen.
            mCarSelectResultBean.setCarTypeName("");
            mCarSelectResultBean.setCarTypeId("");
            mFrameLayout.setVisibility(View.GONE);
            mRv2.setVisibility(View.VISIBLE);
            mRv3.setVisibility(View.GONE);
        } else {
            if (mCarTypeListData == null && mCarSeriesData == null) {
                ToastUtils.showToast("请选择车型");
                mCommonTabLayout.setCurrentTab(0);
                selectTab(0);
                return;
            }
            // Series loaded but no models yet means a series has not been tapped (or its fetch is
            // pending), so the user is sent back to tab 1.
            if (mCarSeriesData != null && mCarTypeListData == null) {
                ToastUtils.showToast("请选择车系");
                mCommonTabLayout.setCurrentTab(1);
                selectTab(1);
                return;
            }
            mFrameLayout.setVisibility(View.GONE);
            mRv2.setVisibility(View.GONE);
            mRv3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initView calls this first; every adapter, decoration and listener set up later relies on
     * these views being non-null.
     */
    private void initFindView() {
        mRv = findViewById(R.id.rv);
        mIndexBar = findViewById(R.id.indexBar);
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mCommonTabLayout = findViewById(R.id.commonTabLayout);
        mFrameLayout = findViewById(R.id.frame_layout);
        mRv2 = findViewById(R.id.rv2);
        mRv3 = findViewById(R.id.rv3);
    }

    @Override
    protected String getActivityTitle() {
        return "车辆型号";
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all requests are made directly from this activity.
        return null;
    }
}
