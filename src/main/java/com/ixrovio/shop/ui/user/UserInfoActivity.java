/*
 * Shows and edits the signed-in user's profile: nickname, gender, address, resident city, avatar,
 * phone and WeChat binding. initView finds the views, registers with the WeChat SDK, loads the
 * profile into Constants.mUserInfo and the views, and downloads the region tree, which is reshaped
 * into two index-aligned picker data sets. The shared picker writes either the address text or the
 * city name and mCityCode, depending on isAddress. saveInfo reads the trimmed view texts,
 * mCityCode and mImgUrl (set by an avatar upload) and posts them. Binding WeChat is a chain:
 * wxLogin asks WeChat for authorization, a code arrives on the "wx_login" bus key, and it is
 * exchanged for tokens, then WeChat user info, then posted to the profile endpoint before the
 * profile is reloaded.
 */
package com.ixrovio.shop.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Config;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.GetAddressBean;
import com.ixrovio.shop.bean.GetWxInfoBean;
import com.ixrovio.shop.bean.GetWxOpenIdBean;
import com.ixrovio.shop.bean.UpdateImgBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.my.SwitchPhoneActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.ListDataUtils;
import com.ixrovio.shop.utils.OpenPhotoUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All clickable views share this single onClick, which dispatches on the view id.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvAddress;
    private TextView mTvSex;
    private TextView mTvAuth;
    private CircleImageView mImgHead;
    private TextView mTvSave;
    private EditText mEdName;
    private TextView mTvPhone;
    /**
     * First picker level for address mode; initJsonData replaces it with the same list object as
     * mAddressList.
     */
    private List<GetAddressBean.DataBean> options1Items = new ArrayList<>();
    /**
     * Raw province/city/district tree from queryCityTreeList; stays null until that request
     * succeeds, and the picker callback does nothing while it is null.
     */
    private List<GetAddressBean.DataBean> mAddressList;
    /**
     * Second and third levels for address mode, indexed [province][city] and
     * [province][city][district]; their outer sizes must match the first level or the picker's
     * indexes go out of step.
     */
    private ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    /**
     * City-mode variant of the three levels, built by initJsonData2, where each city's third-level
     * list starts with the city itself.
     */
    private List<GetAddressBean.DataBean> options1Items1 = new ArrayList<>();
    private ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX>> options2Items2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>>> options3Items3 = new ArrayList<>();
    private TextView mTvCity;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Code sent as cityCode by saveInfo, which refuses to save while it is empty; set from the
     * loaded profile, from the first geocoder result or from the city picker.
     */
    private String mCityCode;
    private OptionsPickerView mPvOptions;
    /**
     * Scratch value for the city picker: the chosen city id, or the province id when the city has
     * none.
     */
    private String mRegionCode;
    private TextView mTvWx;
    private CircleImageView mImgWxHead;
    private TextView mTvWxName;
    private LinearLayout mLlBangdingWx;
    private IWXAPI mIWXAPI;
    /**
     * URL returned by the last successful avatar upload; saveInfo sends an avatar only when this
     * is non-empty, so the server keeps the old avatar otherwise.
     */
    private String mImgUrl;

    /**
     * Must be set before showPickerView, because it chooses both the data set and which view the
     * selection is written to.
     */
    private boolean isAddress = true;//是地址还是城市


    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request below is made directly with EasyHttp.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "个人信息";
    }

    @Override
    protected void initView() {
        // Views must be found first because the getUserInfo callback writes into them;
        // initFindView also starts the region-tree download.
        initFindView();
        // mIWXAPI has to exist before anything can reach wxLogin, including the bind prompt that
        // getUserInfo may show.
        regToWx();
        getUserInfo();
        //地址查询
        try {
            // The GeocodeSearch constructor is declared to throw AMapException; it is rethrown
            // unchecked, so initView fails rather than running on without a geocoder.
            mGeocodeSearch = new GeocodeSearch(mActivity);
            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    // Only the adcode of the first result is kept; a null or empty result list
                    // leaves mCityCode as it was.
                    if (geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        mCityCode = geocodeAddress.getAdcode();
                    }
                }
            });
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        //监听微信登录
        LiveDataBus.get().with("wx_login", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // The loading indicator covers only this first request; the nested requests run
                // without it.
                showLoading();
                //用code换取openId和access_token
                ((GetRequest) EasyHttp.get(HttpUrl.getWxOpenId).params("code", code)//
                        .params("type", "2")//
                        .timeStamp(true)).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        GetWxOpenIdBean getWxOpenIdBean = JSONObject.parseObject(data, GetWxOpenIdBean.class);
                        GetWxOpenIdBean.DataBean dataBean = getWxOpenIdBean.getData();
                        //向微信后台发送请请求拿微信UserInfo
                        ((GetRequest) EasyHttp.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + dataBean.getAccess_token() + "&openid=" + dataBean.getOpenid())//
                                .timeStamp(true)).execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String msg) {
                                // No hideLoading here, since loading was already hidden when the
                                // outer request succeeded.
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void success(String data) {
                                GetWxInfoBean getWxInfoBean = JSONObject.parseObject(data, GetWxInfoBean.class);

                                // userId comes from Constants.mUserInfo, so the profile must have
                                // loaded before a binding can be posted.
                                JSONObject params = new JSONObject();
                                params.put("userId", Constants.mUserInfo.getUserId());
                                params.put("nickName", getWxInfoBean.getNickname());
                                params.put("avatar", getWxInfoBean.getHeadimgurl());
                                params.put("unionId", getWxInfoBean.getUnionid());
                                params.put("openId", getWxInfoBean.getOpenid());
                                ((PostRequest) EasyHttp.post(HttpUrl.editInformation)//
                                        .upString(params.toJSONString(), "application/json; charset=utf-8")//
                                        .timeStamp(true)).execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void error(String msg) {
                                        ToastUtils.showToast(msg);
                                    }

                                    @Override
                                    public void success(String data) {
                                        // Reloading refreshes Constants.mUserInfo and the views,
                                        // so the WeChat row shows the new binding and the bind
                                        // prompt no longer appears.
                                        getUserInfo();
                                        ToastUtils.showToast("更新成功");
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        ((GetRequest) EasyHttp.get(HttpUrl.getUserInfo)//
                .timeStamp(true)).execute(new BaseResultCallBack<String>() {
            // Failures are ignored, so the views keep whatever they showed before.
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String data) {

                UserInfoBean userInfoBean = JSONObject.parseObject(data, UserInfoBean.class);
                // The raw response is cached in shared preferences before it is checked, so even a
                // reply with null data overwrites the cache.
                SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, data);//userinfo存本地
                if (userInfoBean != null && userInfoBean.getData() != null) {
                    UserInfoBean.DataBean dataBean = userInfoBean.getData();
                    userInfoBean.getData().save();
                    // Shared across the app; saveInfo, the binding chain and the unbind request
                    // all take userId from it.
                    Constants.mUserInfo = dataBean;
                    //用户没有unionId 会提示绑定微信
                    if (TextUtils.isEmpty(Constants.mUserInfo.getUnionId())) {
                        DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示", "为方便您使用应用更多功能，建议您绑定微信账号。", "稍后再说", "立即绑定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                wxLogin();
                            }
                        });
                    }

                    // The mobile number is masked by Utils.phoneNumberEncrypt; the trailing
                    // padding added here and below is removed by the trim in saveInfo.
                    mTvPhone.setText(Utils.phoneNumberEncrypt(dataBean.getMobile() + "  "));
                    if (!TextUtils.isEmpty(dataBean.getNickName()))
                        mEdName.setText(dataBean.getNickName() + " ");
                    if (!TextUtils.isEmpty(dataBean.getAddress()))
                        mTvAddress.setText(dataBean.getAddress() + " ");
                    if (!TextUtils.isEmpty(dataBean.getGender()))
                        mTvSex.setText(dataBean.getGender().equals("1") ? "女" : "男");
                    //绑定微信
                    if (!TextUtils.isEmpty(Constants.mUserInfo.getUnionId())) {
                        mImgWxHead.setVisibility(View.VISIBLE);
                        // The bound row shows the profile's own nickName and avatar, which the
                        // binding chain overwrote with the WeChat ones.
                        mTvWxName.setText(dataBean.getNickName() + "  ");
                        GlideLoader.loadHead(dataBean.getAvatar(), mImgWxHead);
                    } else {
                        mImgWxHead.setVisibility(View.GONE);
                        mTvWxName.setText("未绑定");
                    }
                    //是否已认证
                    if (dataBean.getIsAuth() == Config.NO_REAL_NAME) {
                        mTvAuth.setText("未实名 ");
                    } else {
                        mTvAuth.setText("已认证 ");
                    }
                    // Taking the code from the profile lets the user save without reopening the
                    // city picker; an empty city name leaves mCityCode unchanged.
                    if (!TextUtils.isEmpty(dataBean.getCityName())) {
                        setTextValue(mTvCity, dataBean.getCityName() + " ");
                        mCityCode = dataBean.getCityCode();
                    }
                    if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                        GlideLoader.loadHead(dataBean.getAvatar(), mImgHead);
                    }
                }
            }
        });
    }

    private void regToWx() {
        // The WeChat API object is created with the app id and re-registered each time the refresh
        // broadcast below is received.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                mIWXAPI.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void initFindView() {
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvAuth = (TextView) findViewById(R.id.tv_auth);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mTvAddress.setOnClickListener(this);
        mTvSex.setOnClickListener(this);
        mTvAuth.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mEdName = (EditText) findViewById(R.id.ed_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        // Shows the cached profile's phone at once, before getUserInfo returns.
        if (Constants.mUserInfo != null) {
            mTvPhone.setText(Utils.phoneNumberEncrypt(Constants.mUserInfo.getMobile() + "  "));
        }
        // Until this download finishes, the picker opens with empty lists and its callback returns
        // early because mAddressList is null.
        getRegionCode();
        //修改手机号
        mTvPhone.setOnClickListener(this);
        //城市
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvCity.setOnClickListener(this);

        mTvWx = (TextView) findViewById(R.id.tv_wx);
        mTvWxName = (TextView) findViewById(R.id.tv_wx_name);
        mTvWx.setOnClickListener(this);
        mTvWxName.setOnClickListener(this);
        mImgWxHead = (CircleImageView) findViewById(R.id.img_wx_head);
        mLlBangdingWx = (LinearLayout) findViewById(R.id.ll_bangding_wx);
        mLlBangdingWx.setOnClickListener(this);
        mImgWxHead.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // When Utils.isFastClick() returns false the click is dropped entirely.
        if (!Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_address:
                // Address mode: the picker fills three levels and writes the joined names into
                // mTvAddress.
                isAddress = true;
                showPickerView();
                break;
            case R.id.tv_sex:
                DialogUtils.getInstance().showOptionsPickerView(mActivity, ListDataUtils.getInstance().getListSex(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Only the label changes here; the gender reaches the server when saveInfo
                        // is run.
                        mTvSex.setText(ListDataUtils.getInstance().getListSex().get(options1) + " ");
                    }
                });
                break;
            case R.id.tv_save:
                saveInfo();
                break;
            case R.id.tv_auth:
                goActivity(AuthenticationActivity.class);
                break;
            case R.id.img_head:
                // Avatar picking is routed through UserInfoActivityPermissionsDispatcher, and
                // onRequestPermissionsResult passes permission results back to it.
                UserInfoActivityPermissionsDispatcher.startPhoneWithPermissionCheck(UserInfoActivity.this);
                break;
            case R.id.tv_phone:
                goActivity(SwitchPhoneActivity.class);
                break;
            case R.id.tv_city:
                // The picker opens in city mode only after the user confirms, because changing
                // city recomputes the membership level.
                DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示",
                        "常驻城市修改后您的会员等级将会重新按照新城市进行汇算！确认要切换吗？", "再想想", "切换新城市", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                isAddress = false;
                                showPickerView();
                            }
                        });
                break;

            case R.id.tv_wx:
                wxLogin();
                break;
            case R.id.ll_bangding_wx:
            case R.id.img_wx_head:
            case R.id.tv_wx_name:
                // With no profile loaded yet, tapping the WeChat row does nothing.
                if (Constants.mUserInfo == null) break;
                // An empty unionId means unbound, so the tap starts binding; otherwise it asks to
                // confirm unbinding.
                if (TextUtils.isEmpty(Constants.mUserInfo.getUnionId())) {
                    wxLogin();
                } else {
                    DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示",
                            "解绑后将影响部分奖励发放，确定要解绑当前微信吗？", "再想想", "确认解绑", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    showLoading();
                                    //解绑微信
                                    ((PostRequest) EasyHttp.post(HttpUrl.unbindWechat)//
                                            .params("userId", Constants.mUserInfo.getUserId())//
                                            .timeStamp(true)).execute(new BaseResultCallBack<String>() {
                                        @Override
                                        public void error(String msg) {
                                            hideLoading();
                                            ToastUtils.showToast(msg);
                                        }

                                        @Override
                                        public void success(String data) {
                                            hideLoading();
                                            // Reloading the profile switches the row back to 未绑定
                                            // once the server has cleared the binding.
                                            getUserInfo();
                                            ToastUtils.showToast("更新成功");
                                        }
                                    });
                                }
                            });
                }
                break;
        }
    }

    private void wxLogin() {
        // Without the WeChat client installed only a toast is shown and no request is sent.
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is the one the later sns/userinfo call depends on.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Public so the permissions dispatcher can call it; it opens a picker for a single image.
     */
    public void startPhone() {
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 1, 1, true, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                List<LocalMedia> selectList = result;
                // Only the first picked item is used, through its Android Q copy path; an empty
                // result uploads nothing.
                if (result.size() > 0) {
                    String path = selectList.get(0).getAndroidQToPath();
                    uploadImg(path);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    //获取区域代码
    private void getRegionCode() {
        ((GetRequest) EasyHttp.get(HttpUrl.queryCityTreeList)//
                .timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                hideLoading();
            }

            @Override
            public void success(String data) {
                // Both picker data sets are built from the same list, one for address mode and one
                // for city mode.
                GetAddressBean getAddressBean = JSONObject.parseObject(data, GetAddressBean.class);
                mAddressList = getAddressBean.getData();
                initJsonData(mAddressList);
                initJsonData2(mAddressList);
            }
        });
    }


    //显示省市区三级联动筛选器
    private void showPickerView() {
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mAddressList == null) return;
                // Builds "province-city-district" from mAddressList, not from the picker lists,
                // using "" for any missing level; the district part is filled only in address
                // mode. For example, indexes 0,1,2 give "A-B-C" in address mode and "A-B-" in city
                // mode.
                String addressName = (mAddressList.size() > 0 ? mAddressList.get(options1).getPickerViewText() : "") +
                        "-" + (mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0
                        ? mAddressList.get(options1).getChildren().get(options2).getPickerViewText() : "") +
                        "-" + (isAddress && mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0
                        && mAddressList.get(options1).getChildren().get(options2).getChildren() != null
                        && mAddressList.get(options1).getChildren().get(options2).getChildren().size() > 0 ?
                        mAddressList.get(options1).getChildren().get(options2).
                                getChildren().get(options3).getPickerViewText() : "");
                if (isAddress) {
                    // Only the text is set; this address is sent as a plain string when saving.
                    mTvAddress.setText(addressName + " ");
                } else {
                    // City mode keeps the selected city's id and name; a province with no cities,
                    // or a city with an empty id, falls back to the province. For example, a
                    // province "P" (id 11) with no children gives mRegionCode 11 and label "P".
                    mRegionCode = mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0
                            ? mAddressList.get(options1).getChildren().get(options2).getId() : "";
                    String dictLabel = mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0
                            ? mAddressList.get(options1).getChildren().get(options2).getPickerViewText() : "";
                    if (TextUtils.isEmpty(mRegionCode)) {
                        mRegionCode = mAddressList.size() > 0 ? mAddressList.get(options1).getId() : "";
                        dictLabel = mAddressList.size() > 0 ? mAddressList.get(options1).getPickerViewText() : "";
                    }
                    // The picked region becomes the cityCode that saveInfo sends.
                    mCityCode = mRegionCode;
                    mTvCity.setText(dictLabel + " ");
                    KLog.d("city==" + dictLabel + "         cityCode===" + mCityCode);
                }
            }
        }).setDividerColor(Color.BLACK).setContentTextSize(19).setDividerColor(Color.WHITE).setLayoutRes(R.layout.dialog_show_district, new CustomListener() {
            @Override
            public void customLayout(View vv) {
                // The custom layout's finish button commits the current wheel positions through
                // returnData, which invokes onOptionsSelect, and then closes the picker.
                TextView tvFinish = (TextView) vv.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPvOptions.returnData();
                        mPvOptions.dismiss();
                    }
                });
            }
        }).setBgColor(Color.WHITE).setTitleBgColor(mActivity.getResources().getColor(R.color.white)).setTitleColor(Color.LTGRAY).
                setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK).setTextColorCenter(Color.BLACK).isRestoreItem(true).
                isCenterLabel(false).setOutSideColor(0).setDecorView((ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setContentTextSize(16).build();
        // isAddress chooses the data set, so the city picker's third column begins with the city
        // itself.
        if (isAddress) {
            mPvOptions.setPicker(options1Items, options2Items, options3Items);
        } else {
            mPvOptions.setPicker(options1Items1, options2Items2, options3Items3);
        }
        mPvOptions.show();
    }

    private void initJsonData(List<GetAddressBean.DataBean> mAddressList) {
        // The first level is the server list itself, so picker index options1 matches the index
        // into mAddressList that the callback reads.
        this.options1Items = mAddressList;
        for (int i = 0; i < mAddressList.size(); i++) {//遍历省份
            // For each province this builds one list of city names and, for each city, one list of
            // districts, so every level stays index-aligned.
            ArrayList<GetAddressBean.DataBean.ChildrenBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            if (mAddressList.get(i).getChildren() != null) {
                for (int c = 0; c < mAddressList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                    String CityName = mAddressList.get(i).getChildren().get(c).getName();
                    // These city beans carry only a name; ids for the callback are read from
                    // mAddressList.
                    CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(CityName));//添加城市
                    ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (mAddressList.get(i).getChildren().get(c).getChildren() == null
                            || mAddressList.get(i).getChildren().get(c).getChildren().size() == 0) {
                        // A city with no districts gets one empty-named entry, so the third column
                        // is never empty. For example, cities c1 (districts d1,d2) and c2 (none)
                        // give [[d1,d2],[""]].
                        City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                    } else {
                        City_AreaList.addAll(mAddressList.get(i).getChildren().get(c).getChildren());
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            } else {
                // A province without cities gets one empty city holding one empty district,
                // keeping all three levels the same length.
                CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(""));
                ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();
                City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                Province_AreaList.add(City_AreaList);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    private void initJsonData2(List<GetAddressBean.DataBean> mAddressList) {
        // Same structure as initJsonData, but each city's district list is prefixed with the city.
        // For example, c1 with d1,d2 gives [c1,d1,d2] and c2 with none gives [c2,""].
        this.options1Items1 = mAddressList;
        for (int i = 0; i < mAddressList.size(); i++) {//遍历省份
            ArrayList<GetAddressBean.DataBean.ChildrenBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            if (mAddressList.get(i).getChildren() != null) {
                for (int c = 0; c < mAddressList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                    String CityName = mAddressList.get(i).getChildren().get(c).getName();
                    CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(CityName));//添加城市
                    ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    //第三级首项为城市本身，可直接选中整个城市
                    City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(CityName));
                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (mAddressList.get(i).getChildren().get(c).getChildren() == null
                            || mAddressList.get(i).getChildren().get(c).getChildren().size() == 0) {
                        City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                    } else {
                        City_AreaList.addAll(mAddressList.get(i).getChildren().get(c).getChildren());
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            } else {
                CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(""));
                ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();
                City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                Province_AreaList.add(City_AreaList);
            }
            /**
             * 添加城市数据
             */
            options2Items2.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items3.add(Province_AreaList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission outcome to the dispatcher that started the avatar flow.
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(UserInfoActivity.this, requestCode, grantResults);
    }

    // 保存信息
    private void saveInfo() {
        // Checks run in order (nickname, address, gender, city code); the first failure shows a
        // toast and nothing is sent.
        String name = mEdName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("昵称不能为空");
            return;
        }
        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("地址不能为空");
            return;
        }
        String sex = mTvSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showToast("请选择性别");
            return;
        }
        // Checks the stored code, not mTvCity's text, so a shown city name without a code still
        // blocks saving.
        if (TextUtils.isEmpty(mCityCode)) {
            ToastUtils.showToast("请选择您的入驻城市");
            return;
        }
        showLoading();

        JSONObject params = new JSONObject();
        // Needs Constants.mUserInfo to be loaded, since userId and isAuth are copied from it.
        params.put("userId", Constants.mUserInfo.getUserId());
        params.put("nickName", name);
        // The verification flag is sent back unchanged; it is not editable on this screen.
        params.put("isAuth", Constants.mUserInfo.getIsAuth());
        if (!TextUtils.isEmpty(mImgUrl))
            params.put("avatar", mImgUrl);
        // For example, a label of "女 " trims to 女 and is sent as "1"; 男 is sent as "2".
        params.put("gender", sex.equals("女") ? "1" : "2");
        params.put("address", address);
        params.put("cityCode", mCityCode);

        ((PostRequest) EasyHttp.post(HttpUrl.editInformation)//
                .upString(params.toJSONString(), "application/json; charset=utf-8")//
                .timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String data) {
                ToastUtils.showToast("保存成功");
                hideLoading();
                // The screen closes only after a successful save; on error it stays open with the
                // edits kept.
                finish();
            }
        });
    }

    //上传图片
    private void uploadImg(String imgUrl) {
        // The path comes from the image picker's result.
        File file = new File(imgUrl);
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                long progress = bytesRead * 100 / contentLength;
            }
        };
        ((PostRequest) EasyHttp.post("applet/file/uploadFile")//
                .params("file", file, file.getName(), callBack)//
                .accessToken(true)
                .timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                // A failed upload only shows a toast; mImgUrl and the shown avatar stay as they
                // were.
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String data) {
                UpdateImgBean updateImgBean = JSONObject.parseObject(data, UpdateImgBean.class);
                // A response without data leaves both mImgUrl and the shown avatar unchanged.
                if (updateImgBean == null || updateImgBean.getData() == null)
                    return;
                // The new URL is only shown and stored here; it reaches the profile when the user
                // saves.
                mImgUrl = updateImgBean.getData().getUrl();
                GlideLoader.loadHead(updateImgBean.getData().getUrl(), mImgHead);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
