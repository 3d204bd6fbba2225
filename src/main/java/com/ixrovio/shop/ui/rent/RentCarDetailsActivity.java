/*
 * Shows the details of one rental car and its rental plans. initView reads the "id" and optional
 * "storeId" extras, binds the views, installs adapters and sends one EasyHttp request. The success
 * callback hands the raw JSON to setData, which fills the header views, a horizontal strip of spec
 * cells and the plan list. Whether storeId is empty decides, in both initView and setData, which
 * of two list adapters is created and filled. mData and mImgList stay null until that request
 * succeeds, so several click handlers check them first.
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RentCarDetailsAdapter;
import com.ixrovio.shop.adapter.RentCarDetailsAdapter2;
import com.ixrovio.shop.adapter.RentCarDetailsTopAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CarInfoItem;
import com.ixrovio.shop.bean.RentCarDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.CarConsultDialog;
import com.ixrovio.shop.ui.dialog.RentCarDetailsDialog;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * 租车详情
 */
public class RentCarDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parsed response body, assigned only in setData; it stays null when the request fails or has
     * not returned yet.
     */
    private RentCarDetailsBean.DataBean mData;
    private ImageView mImgIcon;
    private ImageView mImgLeft2;
    private TextView mTvTitle;


    private TextView mTvBrandNameAndSerialName;  //车系名称
    private TextView mTvAskNumber;  //询价人数
    private TextView mTvModelName;  //款式名称
    private TextView mTvReferPrice;  //厂商指导价
    private TextView mTvMinPrice;  //最低价
    private TextView mTvImgCount;  //图片数量
    private TextView mTvArgument;
    private TextView mTvCarType;
    private RelativeLayout mRlTitle2;
    private RecyclerView mRcList;
    private ImageView mImgShare;
    private RentCarDetailsTopAdapter rentCarDetailsTopAdapter;
    private RentCarDetailsAdapter mRentCarDetailsAdapter;
    private RecyclerView mRcList2;
    private TextView mTvConsult; //咨询

    /**
     * Image URLs built from the imgUrl field; the first entry is the cover image and the share
     * thumbnail, and the full list feeds the large image viewer.
     */
    private ArrayList<String> mImgList;//图片列表
    /**
     * Car id from the intent; it is sent with every request, passed to the plan dialog and company
     * screen, and placed in the share path.
     */
    private String mId;
    /**
     * Optional store id from the intent; when it is empty the screen lists plan groups, otherwise
     * it shows the plans of that one store.
     */
    private String storeId;
    /**
     * Created only when storeId is non-empty, while mRentCarDetailsAdapter is created only when it
     * is empty, so exactly one of the two is non-null.
     */
    private RentCarDetailsAdapter2 mRentCarDetailsItemAdapter;

    @Override
    protected void initView() {

        // fitsSystemWindows(false) with a transparent status bar lets the content draw under the
        // status bar, which is why the title bar is pushed down below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)  //状态栏字体为亮色
                .navigationBarDarkIcon(true) //导航栏图标是深色
                .init();
        mId = getIntent().getStringExtra("id");
        storeId = getIntent().getStringExtra("storeId");
        initFindView();

        // Pushes the second title bar down by the status bar height so it sits below the status
        // bar; the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);


        // A horizontal list used as a strip of label/value spec cells filled in setData.
        LinearLayoutManager mLayoutManager1 =
                new LinearLayoutManager(mActivity);
        mLayoutManager1.setOrientation(OrientationHelper.HORIZONTAL);
        mRcList.setLayoutManager(mLayoutManager1);
        rentCarDetailsTopAdapter = new RentCarDetailsTopAdapter(R.layout.adapter_rent_car_details_top);
        mRcList.setAdapter(rentCarDetailsTopAdapter);



        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        // With no storeId, the list holds PlanListBeanX groups and ends with a footer view; with a
        // storeId, it holds the flat PlanListBean entries of a single group.
        if (TextUtils.isEmpty(storeId)) {
            mRentCarDetailsAdapter = new RentCarDetailsAdapter(R.layout.adapter_rent_car_details);
            mRcList2.setAdapter(mRentCarDetailsAdapter);
            mRcList2.setBackground(null);
            mRentCarDetailsAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        } else {
            mRentCarDetailsItemAdapter = new RentCarDetailsAdapter2(R.layout.adapter_rent_car_details2);
            mRcList2.setAdapter(mRentCarDetailsItemAdapter);
        }

        // Child clicks are wired only in group mode; in store mode the rows have no click handling
        // here.
        if (mRentCarDetailsAdapter != null) {
            mRentCarDetailsAdapter.addChildClickViewIds(R.id.ll_layout, R.id.tv_corporation_details, R.id.tv_more);
            mRentCarDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    RentCarDetailsBean.DataBean.PlanListBeanX item = mRentCarDetailsAdapter.getItem(position);
                    if (view.getId() == R.id.ll_layout) {   //打开详情
                        // Groups with no inner plans open nothing; the dialog receives the whole
                        // group and the car id.
                        if (item.getPlanList() == null || item.getPlanList().size() <= 0) return;
                        List<RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean> planListBeanList = item.getPlanList();
                        new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true)
                                .asCustom(new RentCarDetailsDialog(mActivity, item, mId)).show();

                    } else if (view.getId() == R.id.tv_corporation_details) {  //公司详情
                        if (item.getPlanList() == null || item.getPlanList().size() <= 0) return;
                        // The company is identified by the storeId of the group's first plan,
                        // which is passed on with the car id so the company screen can query this
                        // car for that store.
                        String storeId = item.getPlanList().get(0).getStoreId();
                        Bundle bundle = new Bundle();
                        bundle.putString("storeId", storeId);
                        bundle.putString("id", mId);
                        goActivity(CorporationDetailsActivity.class, bundle);
                    } else {


                        // "More" opens the same plan dialog as tapping the row itself.
                        if (view.getId() == R.id.tv_more) {
                            if (item.getPlanList() == null || item.getPlanList().size() <= 0) return;
                            List<RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean> planListBeanList = item.getPlanList();
                            new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true)
                                    .asCustom(new RentCarDetailsDialog(mActivity, item, mId)).show();

                        }

                    }
                }
            });
        }


        // Both branches call the same endpoint with the car id; only the store branch adds
        // storeId. Errors are ignored, so on failure the views keep their layout defaults and
        // mData stays null.
        if (TextUtils.isEmpty(storeId)) {
            EasyHttp.get(HttpUrl.queryCarStoreModelDetails)
                    .params("id", mId)
                    .timeStamp(true)
                    .execute(new BaseResultCallBack<String>() {

                        @Override
                        public void success(String data) {
                            setData(data);
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
        } else {

            EasyHttp.get(HttpUrl.queryCarStoreModelDetails)
                    .params("id", mId)
                    .params("storeId", storeId)
                    .timeStamp(true)
                    .execute(new BaseResultCallBack<String>() {

                        @Override
                        public void success(String data) {
                            setData(data);
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
        }
    }

    //能源类型 1 汽油 2 柴油 3 油电混合 4 纯电动 5 天然气 6 增程式 7 插电混合动力 8汽油+48V轻混系统 9 汽油+24V轻混系统

    private String[] powerTypeName = new String[]{"", "汽油", "柴油", "油电混合", "纯电动", "天然气", "增程式", "插电混合动力",
            "汽油+48V轻混系统", "汽油+24V轻混系统"};

    /**
     * Parses the JSON with fastjson, then fills the views in order: images, car type badge, names
     * and prices, spec strip, plan list.
     */
    private void setData(String data) {
        RentCarDetailsBean carDetailsBean = JSONObject.parseObject(data, RentCarDetailsBean.class);
        mData = carDetailsBean.getData();
        // The counter always starts at the first image; with three URLs it reads "1/3". With no
        // URLs the cover and counter are left untouched.
        mImgList = (ArrayList<String>) Utils.commaChangeList(mData.getImgUrl());
        if (mImgList.size() > 0) {
            GlideLoader.load(mImgList.get(0), mImgIcon);
            mTvImgCount.setText("1/" + mImgList.size());
        }
        // Type 1 gets the ride-hailing badge; any other value, including 0, gets the taxi badge
        // and text colour.
        if (mData.getType() == 1) {
            mTvCarType.setText("网约车");
            mTvCarType.setBackground(getResources().getDrawable(R.drawable.shape_wangyueche_bg));
            mTvCarType.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvCarType.setText("出租车");
            mTvCarType.setBackground(getResources().getDrawable(R.drawable.shape_chuzuche_bg));
            mTvCarType.setTextColor(getResources().getColor(R.color.text_90600D));
        }
        mTvBrandNameAndSerialName.setText(mData.getBrandName() + " " + mData.getSerialName()); //车系名称与品牌
        mTvModelName.setText(mData.getModelName());  //款式名称
        mTvAskNumber.setText(mData.getAskNumber() + "人咨询");   //询价人数
        // The guide price is formatted by MyBigDecimal and given the 万 suffix; the minimum price
        // is shown without a unit.
        mTvReferPrice.setText("官方指导价:" + MyBigDecimal.BigDecimal(mData.getReferPrice()) + "万  ");//厂商指导价
        mTvMinPrice.setText(MyBigDecimal.BigDecimal(mData.getMinPrice()));  //最低价

        // The energy-type cell is always added first, and the other four only when their strings
        // are non-empty, so the strip has one to five cells.
        ArrayList<CarInfoItem> carInfoItemArrayList = new ArrayList<>();

        // powerType is an index into powerTypeName: 4 gives "纯电动", 0 gives the empty first entry,
        // and anything above 9 gives an empty value instead of running past the array.
        if (mData.getPowerType() <= 9) {
            CarInfoItem carInfoItem = new CarInfoItem("能源类型",
                    powerTypeName[mData.getPowerType()]);//能源类型 - 枚举值
            carInfoItemArrayList.add(carInfoItem);
        } else {
            CarInfoItem carInfoItem = new CarInfoItem("能源类型", "");
            carInfoItemArrayList.add(carInfoItem);
        }


        if (!TextUtils.isEmpty(mData.getFuel())) {
            CarInfoItem carInfoItem = new CarInfoItem("油耗", mData.getFuel());//油耗
            carInfoItemArrayList.add(carInfoItem);
        }

        if (!TextUtils.isEmpty(mData.getEndurance())) {
            CarInfoItem carInfoItem = new CarInfoItem("纯电续航", mData.getEndurance());//纯电续航
            carInfoItemArrayList.add(carInfoItem);
        }
        if (!TextUtils.isEmpty(mData.getChargingTime())) {
            CarInfoItem carInfoItem = new CarInfoItem("充电时间", mData.getChargingTime());//充电时间
            carInfoItemArrayList.add(carInfoItem);
        }
        if (!TextUtils.isEmpty(mData.getGearBox())) {
            CarInfoItem carInfoItem = new CarInfoItem("变速箱类型", mData.getGearBox());//变速箱类型
            carInfoItemArrayList.add(carInfoItem);
        }
        rentCarDetailsTopAdapter.setNewInstance(carInfoItemArrayList);

        List<RentCarDetailsBean.DataBean.PlanListBeanX> planListBeans = mData.getPlanList();
        // Repeats initView's storeId test so the data reaches the adapter that was actually
        // installed. In store mode only the first group's inner plans are shown, and a null or
        // empty plan list leaves the store adapter unchanged.
        if (TextUtils.isEmpty(storeId) && mRentCarDetailsAdapter != null) {
            mRentCarDetailsAdapter.setNewInstance(planListBeans);
        } else {
            if (mRentCarDetailsItemAdapter != null && planListBeans != null && planListBeans.size() > 0) {
                List<RentCarDetailsBean.DataBean.PlanListBeanX.PlanListBean> planListBeanList = planListBeans.get(0).getPlanList();
                mRentCarDetailsItemAdapter.setNewInstance(planListBeanList);
            }
        }

    }

    /**
     * Binds the views and makes this activity the click listener for back, parameters, cover
     * image, consult and share; initView calls it before touching any view field.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mImgIcon = (ImageView) findViewById(R.id.img_icon);

        mRcList = (RecyclerView) findViewById(R.id.rc_list);

        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mTvConsult = (TextView) findViewById(R.id.tv_consult);


        mImgLeft2.setOnClickListener(this);
        mTvArgument = (TextView) findViewById(R.id.tv_argument);
        mTvArgument.setOnClickListener(this);
        mTvBrandNameAndSerialName = (TextView) findViewById(R.id.tv_brandName_and_serialName);
        mTvAskNumber = (TextView) findViewById(R.id.tv_askNumber);
        mTvModelName = (TextView) findViewById(R.id.tv_modelName);
        mTvReferPrice = (TextView) findViewById(R.id.tv_referPrice);
        mTvMinPrice = (TextView) findViewById(R.id.tv_minPrice);
        mTvImgCount = (TextView) findViewById(R.id.tv_img_count);
        mImgIcon.setOnClickListener(this);
        mTvConsult.setOnClickListener(this);


        mTvCarType = (TextView) findViewById(R.id.tv_car_type);
        mImgShare = (ImageView) findViewById(R.id.img_share);
        mImgShare.setOnClickListener(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rent_car_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_icon:
                // Opens the full-screen image list at index 0, anchored on the cover view; taps
                // before images load do nothing.
                if (mImgList != null && mImgList.size() > 0) {
                    DialogUtils.getInstance().showImgBigList(mActivity, mImgIcon, mImgList, 0);
                }
                break;
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_argument:  //参数
                // The parameters screen needs the model id, so taps before the data arrives are
                // ignored.
                if (mData == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("carModelId", mData.getModelId());
                goActivity(ArgumentActivity.class, bundle);
                break;
            case R.id.tv_consult:  //咨询
                // Consulting requires a login; users who are not logged in are sent to the login
                // screen and the dialog is not shown.
                if (!Constants.isLogin) {
                    goActivity(LoginActivity.class);
                    return;
                }

                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true)
                        .asCustom(new CarConsultDialog(mActivity, mData)).show();
                break;
            case R.id.img_share:  //分享
                if (mData == null) return;
                // The mini program path carries only the car id, not storeId, so a shared link
                // opens the car without the store filter.
                String path = "pages/rentCar/details?id=" + mId; //小程序里的路径
                String title = "发现一款好车，推荐给你看看！" + mData.getBrandName() + " " + mData.getSerialName();
                String desc = mData.getModelName();

                // Uses the first image as the thumbnail, or null when the image list is empty.
                ShareUtils.getInstance().shareMiniProgram("MINI_PROGRAM_ID", path, title, desc, mImgList.isEmpty() ? null : mImgList.get(0));
                break;
            default:
                break;
        }

    }


    /**
     * No presenter is created; this screen sends its request directly from initView and handles
     * the result in callbacks.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected String getActivityTitle() {
        return null;
    }
}
