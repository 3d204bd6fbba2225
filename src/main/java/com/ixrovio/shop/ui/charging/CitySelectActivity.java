/*
 * Lets the user pick a city from three sources: a server-fetched list with a letter index, a fixed
 * grid of common cities, or the city the device has located. initView wires it all together. It
 * loads the list through initHttp, starts location through MapLocationUtil, and registers a
 * GeocodeSearch whose callback finishes non-resident picks. When the isResidentCity extra is set,
 * a pick is returned to the caller as an activity result. Otherwise the picked name is geocoded,
 * written into the shared Constants.mLocation, cached, posted on the "gps_refresh" LiveData
 * channel, and the screen closes through leftFinish. Location permission goes through
 * CitySelectActivityPermissionsDispatcher, which calls back into startLocation.
 */
package com.ixrovio.shop.ui.charging;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.socks.library.KLog;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CitySelectAdapter;
import com.ixrovio.shop.adapter.CitySelectHeadAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.GetSelectCityBean;
import com.ixrovio.shop.bean.QuestionBankConfigBean;
import com.ixrovio.shop.bean.SelectCityBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.PermissionSpecificationDialog;
import com.ixrovio.shop.ui.splash.WarmReminderActivity;
import com.ixrovio.shop.utils.LocationCacheUtil;
import com.ixrovio.shop.utils.MapLocationUtil;
import com.ixrovio.shop.utils.PermissionUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 选择城市
 */
public class CitySelectActivity extends BaseActivity {
  private RecyclerView mRv;
  private CitySelectAdapter citySelectAdapter;
  private CitySelectHeadAdapter citySelectHeadAdapter;
  private IndexBar mIndexBar;
  private TextView mTvSideBarHint;
  private SuspensionDecoration mDecoration;
  private MapLocationUtil mMapLocationUtil1;
  private TextView mTvCurrent, mtvRefresh;
  /**
   * Read from the launching intent in initView; every pick handler branches on it to either return
   * a result or geocode the name.
   */
  private boolean isResidentCity = false;
  private EditText mEdCity;
  private LinearLayout mRlSearch;
  private BasePopupView mPermissionSpecificationDialog;
  /**
   * Created near the end of initView; the click handlers check it for null, so a click before it
   * exists does nothing.
   */
  private GeocodeSearch mGeocodeSearch;
  /**
   * Written only when a geocode result replaces the shared location.
   */
  private String mCityCode;// 城市编码

  @Override
  protected String getActivityTitle() {
    return "选择城市";
  }

  @Override
  protected void initView() {
    initFindView();
    isResidentCity = getIntent().getBooleanExtra("isResidentCity", false);
    mRv.setLayoutManager(new LinearLayoutManager(this));
    citySelectAdapter = new CitySelectAdapter(R.layout.adapter_city_select);
    mRv.setAdapter(citySelectAdapter);
    //添加item头部
    mMapLocationUtil1 = new MapLocationUtil();
    //定位
    View view = View.inflate(mActivity, R.layout.adapter_city_head_top, null);
    mTvCurrent = view.findViewById(R.id.tvCurrent);
    mtvRefresh = view.findViewById(R.id.tv_refresh_gps);
    //判断是否开启定位
    if (!PermissionUtils.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
      mtvRefresh.setText("获取定位城市");
    }

    view.findViewById(R.id.tv_refresh_gps).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The explanation popup is shown only when permission is missing, but the request below
        // runs either way. Its answer returns through onRequestPermissionsResult, and
        // startLocation then restarts location and dismisses this popup.
        if (!PermissionUtils.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
          mPermissionSpecificationDialog = new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromTop)
            .asCustom(new PermissionSpecificationDialog(mActivity, "访问您的位置信息，为您提供更贴近您需求的充电桩、活动中心等服务"))
            .show();
        }
        CitySelectActivityPermissionsDispatcher.proceedStartLocationPermissionRequest(CitySelectActivity.this);

      }
    });
    citySelectAdapter.addHeaderView(view);
    //常用城市
    View view1 = View.inflate(mActivity, R.layout.adapter_city_head, null);
    RecyclerView rc_head = view1.findViewById(R.id.rc_head);
    rc_head.setLayoutManager(new GridLayoutManager(mActivity, 4));
    citySelectHeadAdapter = new CitySelectHeadAdapter(R.layout.adapter_city_select_head);
    rc_head.setAdapter(citySelectHeadAdapter);
    citySelectAdapter.addHeaderView(view1);
    // Starts with an empty list; initHttp gives it the sorted city list later through setmDatas.
    mDecoration = new SuspensionDecoration(this, new ArrayList<>());
    mRv.addItemDecoration(mDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
      .setColorTitleBg(0xffefefef)
      .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()))
      .setColorTitleFont(mActivity.getResources().getColor(R.color.text_gray))
      .setHeaderViewCount(1));
    //indexBar初始化
    mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
      .setNeedRealIndex(true)//设置需要真实的索引
      .setmLayoutManager((LinearLayoutManager) mRv.getLayoutManager())//设置RecyclerView的LayoutManager
      .setHeaderViewCount(1);
    //每次需要更新list
    initHttp("");
    //定位获取城市
    mMapLocationUtil1.getLocalPoint(new MapLocationUtil.MyLocationListener() {
      @Override
      public void myLocation(AMapLocation mLocation) {
        // Fixes without a city are ignored and location keeps running. The first fix with a city
        // updates the label and replaces the shared location. It stores the city as the configured
        // one only if none is saved yet, broadcasts it, and stops location so later fixes do not
        // repeat this work.
        if (!TextUtils.isEmpty(mLocation.getCity())) {
          mtvRefresh.setText("刷新定位");
          // The trailing space is removed again by trim() in the label click handler and in the
          // geocode comparison.
          mTvCurrent.setText(mLocation.getCity() + " ");
          Constants.mLocation = mLocation;
          QuestionBankConfigBean questionBankConfigBean = LitePal
            .findFirst(QuestionBankConfigBean.class);
          if (questionBankConfigBean == null) {
            questionBankConfigBean = new QuestionBankConfigBean();
          }
          if (TextUtils.isEmpty(questionBankConfigBean.getCityCode())) {
            if (!TextUtils.isEmpty(mLocation.getCity())) {
              questionBankConfigBean.setCityCode(mLocation.getAdCode());
              questionBankConfigBean.setCityName(mLocation.getCity());
              questionBankConfigBean.save();
            }
          }
          LiveDataBus.get().with("gps_refresh").postValue(mLocation);

          mMapLocationUtil1.stopLocation();
          //定位数据保存到本地
          LocationCacheUtil.cacheLocation(mActivity,mLocation);
        }
      }

    });
    mEdCity.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Both branches send the typed text, so a cleared box sends "" exactly like the first
        // load. Each change issues a new request and shows loading.
        if (s.toString().length() > 0) {
          initHttp(s.toString());
        } else {
          initHttp("");
        }
      }
    });
    citySelectAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        GetSelectCityBean item = citySelectAdapter.getItem(position);

        // A result code of -1 is Activity.RESULT_OK; the caller receives the list item's name and
        // code.
        if (isResidentCity) {
          Intent intent = new Intent();
          intent.putExtra("city", item.getCity());
          intent.putExtra("cityCode", item.getCode());
          setResult(-1, intent);
          finish();
        } else {
          // The lookup is asynchronous; loading stays visible until onGeocodeSearched or
          // onRegeocodeSearched hides it.
          if (mGeocodeSearch != null) {
            showLoading();
            GeocodeQuery query = new GeocodeQuery(item.getCity(), "");
            mGeocodeSearch.getFromLocationNameAsyn(query);
          }
        }
      }
    });
    citySelectHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String item = citySelectHeadAdapter.getItem(position);
        if (isResidentCity) {
          Intent intent = new Intent();
          intent.putExtra("city", item);
          // The grid holds only names, so the code comes from the local getCityCode table.
          intent.putExtra("cityCode", getCityCode(item));
          setResult(-1, intent);
          finish();
        } else {
          if (mGeocodeSearch != null) {
            showLoading();
            GeocodeQuery query = new GeocodeQuery(item, "");
            mGeocodeSearch.getFromLocationNameAsyn(query);
          }

        }
      }
    });
    mTvCurrent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String trim = mTvCurrent.getText().toString().trim();
        // This skips an empty label, which appears before any fix arrives, and the failure text.
        if (!TextUtils.isEmpty(trim) && !trim.equals("定位失败")) {
          if (isResidentCity) {
            Intent intent = new Intent();
            // Unlike the two list handlers, this path returns only the name, with no cityCode
            // extra.
            intent.putExtra("city", trim);

            setResult(-1, intent);
            finish();
          } else {
            if (mGeocodeSearch != null) {
              showLoading();
              GeocodeQuery query = new GeocodeQuery(trim, "");
              mGeocodeSearch.getFromLocationNameAsyn(query);
            }
          }
        }
      }
    });

    try {
      mGeocodeSearch = new GeocodeSearch(mActivity);
      //设置监听回调接口
      mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
          hideLoading();

        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
          hideLoading();
          // With no addresses, loading is hidden but nothing changes and the screen stays open.
          if (geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress bean = geocodeResult.getGeocodeAddressList().get(0);
            //手动定位
            if (TextUtils.isEmpty(mTvCurrent.getText().toString().trim()) || !mTvCurrent.getText().toString().trim().equals(bean.getCity())) {
              if (Constants.mLocation == null) {
                // With no fix yet there is nothing to update, so a new location object is made,
                // with the province passed as its provider string.
                Constants.mLocation = new AMapLocation(bean.getProvince());
              }
              mCityCode = bean.getAdcode();
              Constants.mLocation.setAdCode(bean.getAdcode());
              Constants.mLocation.setCity(bean.getCity());
              Constants.mLocation.setLatitude(bean.getLatLonPoint().getLatitude());
              Constants.mLocation.setLongitude(bean.getLatLonPoint().getLongitude());
            }

            QuestionBankConfigBean questionBankConfigBean = LitePal
              .findFirst(QuestionBankConfigBean.class);
            // Unlike the location callback, this saves only when no config row exists at all; an
            // existing row keeps its stored city.
            if (questionBankConfigBean == null) {
              questionBankConfigBean = new QuestionBankConfigBean();
              if (TextUtils.isEmpty(questionBankConfigBean.getCityCode())) {
                if (!TextUtils.isEmpty(Constants.mLocation.getCity())) {
                  questionBankConfigBean.setCityCode(Constants.mLocation.getAdCode());
                  questionBankConfigBean.setCityName(Constants.mLocation.getCity());
                  questionBankConfigBean.save();
                }
              }
            }
            LiveDataBus.get().with("gps_refresh").postValue(Constants.mLocation);
            //定位数据保存到本地
            LocationCacheUtil.cacheLocation(mActivity,Constants.mLocation);

            // Runs only after the location has been broadcast and cached, so listeners see the new
            // city before the screen closes.
            leftFinish();
          }
        }
      });
    } catch (Exception e) {
      KLog.d(e.toString());
      // A failure to create the search is logged and rethrown, which ends initView instead of
      // leaving the field null.
      throw new RuntimeException(e);
    }
  }

  /**
   * Queries the city list with the given name filter and rebuilds the index, decoration, list and
   * common-city grid from the reply. A failed or empty reply leaves the current contents in place.
   */
  private void initHttp(String cityName) {
    showLoading();
    GetRequest timeStamp = EasyHttp.get(HttpUrl.queryCityList)
      .params("cityName", cityName)
      .timeStamp(true);
    timeStamp.execute(new BaseResultCallBack<String>() {
      @Override
      public void success(String s) {
        hideLoading();
        SelectCityBean bean = JSONObject.parseObject(s, SelectCityBean.class);
        if (bean != null && bean.getData() != null) {
          if (bean.getData() != null && bean.getData().size() > 0) {
            ArrayList<GetSelectCityBean> selectCityBeans = new ArrayList<>();
            List<SelectCityBean.DataBeanX> dataBeanXList = bean.getData();
            for (int i = 0; i < dataBeanXList.size(); i++) {
              List<SelectCityBean.DataBeanX.DataBean> dataBeanList =
                dataBeanXList.get(i).getData();
              // The reply is grouped; the loops flatten every group's cities into one list of name
              // and code pairs.
              for (int j = 0; j < dataBeanList.size(); j++) {
                selectCityBeans.add(
                  new GetSelectCityBean(dataBeanList.get(j).getCityName(), dataBeanList.get(j).getCityCode()));
              }
            }
            // The list is sorted in place before the same instance goes to the index bar, the
            // decoration and the adapter, so letter headers, index jumps and rows stay aligned.
            mIndexBar.getDataHelper().sortSourceDatas(selectCityBeans);
            mIndexBar.setmSourceDatas(selectCityBeans).invalidate();
            mDecoration.setmDatas(selectCityBeans);
            citySelectAdapter.setList(selectCityBeans);
            //常用城市更新adapter
            List<String> city = new ArrayList<>();
            // The grid is filled only after a non-empty reply, so it stays blank until the list
            // has loaded once.
            city.add("上海市");
            city.add("广州市");
            city.add("深圳市");
            city.add("重庆市");
            city.add("北京市");
            city.add("成都市");
            city.add("南京市");
            city.add("厦门市");
            city.add("杭州市");
            city.add("苏州市");
            city.add("天津市");
            city.add("武汉市");
            citySelectHeadAdapter.setList(city);
          }
        }
      }

      @Override
      public void error(String message) {
        // Only hides loading; the list keeps whatever it showed before.
        hideLoading();
      }
    });

  }

  /**
   * Maps a common-city name to its code. Any name without a case falls to the default "110000";
   * this includes "北京市" from the grid and any unknown name. For example, "成都市" returns "510100".
   */
  public String getCityCode(String cityName) {
    String cityCode;
    switch (cityName) {
      case "上海市": {
        cityCode = "310000";
      }
      break;
      case "广州市": {
        cityCode = "440100";
      }
      break;
      case "深圳市": {
        cityCode = "440300";
      }
      break;
      case "重庆市": {
        cityCode = "500000";
      }
      break;
      case "成都市": {
        cityCode = "510100";
      }
      break;
      case "南京市": {
        cityCode = "320100";
      }
      break;
      case "厦门市": {
        cityCode = "350200";
      }
      break;
      case "杭州市": {
        cityCode = "330100";
      }
      break;
      case "苏州市": {
        cityCode = "320500";
      }
      break;
      case "天津市": {
        cityCode = "120000";
      }
      break;
      case "武汉市": {
        cityCode = "420100";
      }
      break;
      default: {
        cityCode = "110000";
      }
      break;
    }
    return cityCode;
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_city_select;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  /**
   * Called once location permission is held or granted. It restarts location and closes the
   * explanation popup.
   */
  public void startLocation() {
    if (mMapLocationUtil1 != null) {
      mMapLocationUtil1.restartLocation();
    }
    if (mPermissionSpecificationDialog != null) {
      mPermissionSpecificationDialog.dismiss();
    }
  }

  /**
   * The system back button is swallowed; the screen closes only through a pick or leftFinish.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the answer to the dispatcher, which calls startLocation when every permission is
    // granted.
    CitySelectActivityPermissionsDispatcher
      .onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  protected void leftFinish() {
    // While the stored flag is false, leaving also opens MainActivity, finishes
    // WarmReminderActivity and sets the flag. Later exits then only close this screen.
    if (!SPUtils.init(SPKey.PERMISSION_APPLICATION).getBoolean(SPKey.PERMISSION_APPLICATION_NAME)) {
      goActivity(MainActivity.class);
      AppManager.getAppManager().finishActivity(WarmReminderActivity.class);
      SPUtils.init(SPKey.PERMISSION_APPLICATION)
        .put(SPKey.PERMISSION_APPLICATION_NAME, true);
    }

    super.leftFinish();
  }

  @Override
  protected void onDestroy() {
    // Releases the location client; the null check guards against onDestroy running before
    // initView created it.
    if (mMapLocationUtil1 != null) {
      mMapLocationUtil1.destroyLocation();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Stops location updates while paused; only the refresh button's permission path restarts
    // them, through startLocation.
    if (mMapLocationUtil1 != null) {
      mMapLocationUtil1.stopLocation();
    }
    super.onPause();
  }

  /**
   * Must run first in initView, because every later step uses these views.
   */
  private void initFindView() {
    mRv = (RecyclerView) findViewById(R.id.rv);
    mIndexBar = (IndexBar) findViewById(R.id.indexBar);
    mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
    mEdCity = (EditText) findViewById(R.id.ed_city);
    mRlSearch = (LinearLayout) findViewById(R.id.rl_search);
  }

}
