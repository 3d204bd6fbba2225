/*
 * Real-name verification form that collects a name, an ID number and a city, then submits them for
 * checking. On start it fetches the administrative region tree and flattens it into three
 * index-aligned lists for a three-column picker. The picker callback writes the chosen code into
 * mCityCode, which can also be preset from the cached user. Submitting validates the three inputs
 * in turn and sends them with the cached user's id. On success it marks the cached user verified
 * and closes this form together with the user-info and status screens.
 */
package com.ixrovio.shop.ui.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.socks.library.KLog;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.GetAddressBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.IdCardUtil;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class StartAuthActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdName;
    private EditText mEdIdCard;
    private TextView mStartAuth;

    /**
     * Raw region tree as returned by the server. The picker callback reads codes and names from
     * this list, not from the flattened lists.
     */
    private List<GetAddressBean.DataBean> mAddressList; //第一级
    private List<GetAddressBean.DataBean> options1Items1 = new ArrayList<>();  //第一级
    /**
     * Entry i holds the cities of province i, so this list must stay index-aligned with
     * options1Items1.
     */
    private ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX>> options2Items2 = new ArrayList<>(); //第二级
    /**
     * Entry [i][j] holds the areas of city j in province i. Index 0 of each area list is the city
     * itself, not an area.
     */
    private ArrayList<ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>>> options3Items3 = new ArrayList<>();//第三级
    private OptionsPickerView mPvOptions;
    /**
     * Code of the picked city, or of the province when it has no cities. It is copied into
     * mCityCode after each pick.
     */
    private String mRegionCode;//区域编码
    private TextView mTvCity;
    private String mCityCode;//城市编码

    @Override
    protected int getLayout() {
        return R.layout.activity_start_auth;
    }

    @Override
    protected String getActivityTitle() {
        return "开始认证";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
    }

    private void initFindView() {
        mEdName = findViewById(R.id.ed_name);
        mEdIdCard = findViewById(R.id.ed_id_card);
        mStartAuth = findViewById(R.id.start_auth);
        mStartAuth.setOnClickListener(this);
        mTvCity = findViewById(R.id.tv_city);
        mTvCity.setOnClickListener(this);
        // The tree request starts here so the picker usually has data by the time the city field
        // is tapped. Until the request returns, mAddressList stays null.
        getRegionCode();
        // A city saved on the cached user preselects the field. Submission can then pass the city
        // check without the picker ever being opened.
        if (Constants.mUserInfo != null && !TextUtils.isEmpty(Constants.mUserInfo.getCityName())){
            mTvCity.setText(Constants.mUserInfo.getCityName() + " ");
            mCityCode = Constants.mUserInfo.getCityCode();
        }

    }

    /**
     * 行政区划树
     */
    private void getRegionCode() {
        EasyHttp.get(HttpUrl.queryCityTreeList)
                .timeStamp(true)//Header签名添加时间戳timestamp
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {

                        GetAddressBean getAddressBean = JSONObject.parseObject(result, GetAddressBean.class);

                        mAddressList = getAddressBean.getData();

                        // The raw list is kept in mAddressList before flattening so the selection
                        // callback can look up ids later.
                        initJsonData2(mAddressList);
                    }

                    @Override
                    public void error(String msg) {
                        hideLoading();
                    }
                });
    }

    private void showPickerView() {// 弹出选择器


        // A new picker is built on every tap, bound to the lists filled by initJsonData2. If the
        // tree has not arrived yet, those lists are empty.
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (mAddressList == null){
                    // A pick made before the region tree has loaded is ignored.
                    return;
                }
                if (mAddressList.size() > 0){//省级
                    String s = mAddressList.get(options1).getPickerViewText();
                }
                if(mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0){//市级
                    String s = mAddressList.get(options1).getChildren().get(options2).getPickerViewText();
                }
                if(mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0 &&
                        mAddressList.get(options1).getChildren().get(options2).getChildren() != null &&
                        mAddressList.get(options1).getChildren().get(options2).getChildren().size() > 0 && options3 > 0){//区级
                    // The third column is offset by one because initJsonData2 puts the city itself
                    // at index 0. So options3 = 0 means the whole city, and options3 = k maps to
                    // district k-1.
                    String s = mAddressList.get(options1).getChildren().get(options2).getChildren().get(options3 - 1).getPickerViewText();
                }

                // The code is the city's id whenever the province has cities, so the chosen
                // district never changes it. For example, picking city 2 in province 0 yields the
                // id of city 2.
                mRegionCode = (mAddressList.size() > 0 ) && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0 ?
                        mAddressList.get(options1).getChildren().get(options2).getId() : "";

                String city = (mAddressList.size() > 0 ) && mAddressList.get(options1).getChildren() != null && mAddressList.get(options1).getChildren().size() > 0 ?
                        mAddressList.get(options1).getChildren().get(options2).getPickerViewText() : "";

                // A province without cities falls back to its own id and name.
                if (TextUtils.isEmpty(mRegionCode)){
                    mRegionCode = (mAddressList.size() > 0 ) ?
                            mAddressList.get(options1).getId() : "";

                    city = (mAddressList.size() > 0 ) ?
                            mAddressList.get(options1).getPickerViewText() : "";
                }

                // mCityCode is the value that submission checks and sends. mRegionCode only
                // carries the result of this pick.
                mCityCode = mRegionCode;
                mTvCity.setText(city + " ");

                KLog.d("city==" + city + "         cityCode===" + mCityCode);

            }
        })
                .setDividerColor(Color.BLACK)
                .setContentTextSize(19)
                .setDividerColor(Color.WHITE)
                .setLayoutRes(R.layout.dialog_show_district, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // positions before the dialog is dismissed.
                                mPvOptions.returnData();
                                mPvOptions.dismiss();
                            }
                        });
                    }
                })
                .setBgColor(Color.WHITE)
                .setTitleBgColor(mActivity.getResources().getColor(R.color.white))
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x00000000)
                .setDecorView((ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setContentTextSize(16)
                .build();
        // The outer sizes of all three lists must match. initJsonData2 ensures this by adding
        // placeholder entries.
        mPvOptions.setPicker(options1Items1, options2Items2, options3Items3);
        mPvOptions.show();
    }


    /**
     * Flattens the region tree into the picker's column lists. options1Items1 is replaced by the
     * given list, while options2Items2 and options3Items3 are appended to. One call on fresh lists
     * therefore keeps all three aligned by province index.
     */
    private void initJsonData2(List<GetAddressBean.DataBean> options1Items1) {//解析data 结构数据


        this.options1Items1 = options1Items1;

        for (int i = 0; i < options1Items1.size(); i++){ //遍历省份

            ArrayList<GetAddressBean.DataBean.ChildrenBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极)

            if (options1Items1.get(i).getChildren() != null){
                for (int c = 0; c < options1Items1.get(i).getChildren().size(); c++){//遍历该省份的所有城市

                    String cityName = options1Items1.get(i).getChildren().get(c).getName();
                    // City entries are rebuilt from the name alone, because the second column only
                    // needs display text.
                    CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(cityName));//添加城市

                    ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据,建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(cityName));

                    // A city without districts gets one empty entry after its city-name entry. Its
                    // third column therefore still has two rows: the city and a blank.
                    if (options1Items1.get(i).getChildren().get(c).getChildren() == null || options1Items1.get(i).getChildren().get(c).getChildren().size() ==0){
                        City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                    }else {
                        City_AreaList.addAll(options1Items1.get(i).getChildren().get(c).getChildren());
                    }

                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据

                }
            }else {
                // A province without cities still gets one blank city and one blank area list.
                // This keeps its second and third columns the same length as the first.
                CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(""));//添加城市

                ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.start_auth://完成
                // The checks run in the order name, ID number, city. The first failure shows a
                // toast and stops the submission.
                String trim = mEdName.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    ToastUtils.showToast("姓名不能为空");
                    return;
                }
                String idCard = mEdIdCard.getText().toString().trim();
                boolean realIDCard = IdCardUtil.isRealIDCard(idCard);
                if (!realIDCard){
                    // An invalid ID number is cleared from the field before the toast, so it has
                    // to be typed in again.
                    mEdIdCard.setText("");
                    ToastUtils.showToast("请输入正确的身份证");
                    return;
                }

                if (TextUtils.isEmpty(mCityCode)){
                    ToastUtils.showToast("请选择您的入驻城市");
                    return;
                }


                showLoading();
                // The request reads the user id from Constants.mUserInfo, so a cached user must
                // exist by this point.
                EasyHttp.get(HttpUrl.checkIdCard)
                        .params("userId",Constants.mUserInfo.getUserId())
                        .params("name",trim)
                        .params("idCard",idCard)
                        .params("cityCode",mCityCode)
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void success(String result) {

                                // Only the in-memory user in Constants is set to state 2 here.
                                Constants.mUserInfo.setIsAuth(2);
                                ToastUtils.showToast("认证成功");
                                // Closing the user-info and status screens through AppManager
                                // means that finishing this form returns to whatever screen was
                                // below them.
                                AppManager.getAppManager().finishActivity(UserInfoActivity.class);
                                AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
                                hideLoading();
                                finish();
                            }

                            @Override
                            public void error(String msg) {
                                hideLoading();
                                ToastUtils.showToast(msg);
                            }
                        });

                break;
            case R.id.tv_city://地址选择
                showPickerView();
                break;
        }
    }
}
