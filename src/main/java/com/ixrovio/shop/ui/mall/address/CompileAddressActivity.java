/*
 * Lets the user add a new delivery address, or edit one passed in the intent under "data", and
 * posts it to the add or update endpoint. While the views are bound, the screen starts fetching
 * the city tree. That response fills mAddressList and is flattened by initJsonData into three
 * parallel option lists that feed the province/city/district picker. The edit prefill, the picker
 * and the text-recognition request all write the same two fields, mRegionCode and regionAddress,
 * and the last one to write wins. addAddress validates the form and sends those fields with it.
 */
package com.ixrovio.shop.ui.mall.address;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.BrainPowerAddressBean;
import com.ixrovio.shop.bean.GetAddressBean;
import com.ixrovio.shop.bean.ShopAddressListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑地址
 */
public class CompileAddressActivity extends BaseActivity implements View.OnClickListener {


    private EditText mEdName;
    private EditText mEdPhone;
    private TextView mTvAddress;
    private EditText mEdAddressDetails;
    private CheckBox mCheckbox;
    private TextView mTvDelete;
    private TextView mTvSave;
    /**
     * 原始地址
     */
    private List<GetAddressBean.DataBean> mAddressList;
    /*地址-----------------------------*/
    private List<GetAddressBean.DataBean> options1Items = new ArrayList<>();
    /**
     * These three lists are parallel. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the districts of city c of that province, so the picker
     * can index all three with the same positions.
     */
    private ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>>>
            options3Items = new ArrayList<>();

    /**
     * A new picker is built on every showPickerView call. The finish button's listener reads this
     * field, so it must be assigned before the picker is shown.
     */
    private OptionsPickerView mPvOptions;
    /**
     * 地区编码
     */
    private String mRegionCode;
    /**
     * The region text sent on save. Its format depends on who wrote it last: the server value when
     * editing, "P-C-D" from the picker, or "PCD" with no separators from recognition.
     */
    private String regionAddress;
    private EditText mEdRecognize;
    private TextView mTvRecognize;
    /**
     * The address being edited, or null when adding. It decides the save button label, whether the
     * delete button is made visible, which save URL is used, and whether an id is sent.
     */
    private ShopAddressListBean.DataBean mData;

    @Override
    protected String getActivityTitle() {
        return "编辑地址";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_compile_address;
    }


    /**
     * No presenter is used; every request is made directly from this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Views must be bound before the prefill below writes into them. This call also starts the
        // city tree request.
        initFindView();
        mData = (ShopAddressListBean.DataBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvSave.setText("更新");
            mEdName.setText(mData.getName());
            mEdPhone.setText(mData.getMobile());
            mTvAddress.setText(mData.getRegionAddress());
            // Seeding the region code and text from the stored address lets an update that never
            // opens the picker resend the original region. The checkbox below is checked for any
            // stored isDefault other than 1; addAddress writes 2 for checked and 1 for unchecked.
            mRegionCode = mData.getRegionCode();
            regionAddress = mData.getRegionAddress();
            mEdAddressDetails.setText(mData.getDetailsAddress());
            /*
              被选中
             */
            mCheckbox.setChecked(mData.getIsDefault() != 1 ? true : false);
        }
    }

    /**
     * Registers this activity as the click listener for the address, delete, save and recognize
     * views. It then starts the asynchronous city tree request, so the picker data may arrive
     * after the screen is already shown.
     */
    private void initFindView() {
        mEdName = findViewById(R.id.ed_name);
        mEdPhone = findViewById(R.id.ed_phone);
        mTvAddress = findViewById(R.id.tv_address);
        mEdAddressDetails = findViewById(R.id.ed_address_details);
        mCheckbox = findViewById(R.id.checkbox);
        mTvDelete = findViewById(R.id.tv_delete);
        mTvSave = findViewById(R.id.tv_save);
        mTvAddress.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mEdRecognize = findViewById(R.id.ed_recognize);
        mTvRecognize = findViewById(R.id.tv_recognize);
        mTvRecognize.setOnClickListener(this);

        getRegionCode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                showPickerView();
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
            case R.id.tv_recognize:
                // Trimmed input that is empty only shows a toast, and no request is sent.
                String content = mEdRecognize.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                // Sends the pasted text to the parse endpoint. On success, name, phone and detail
                // fields are overwritten only when the response has a non-empty value, so anything
                // already typed survives when a part is missing.
                EasyHttp.get(HttpUrl.parseAddress)
                        .params("address", content)
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void success(String result) {
                                BrainPowerAddressBean brainPowerAddressBean = JSONObject.parseObject(result, BrainPowerAddressBean.class);
                                BrainPowerAddressBean.DataBean data = brainPowerAddressBean.getData();
                                if (!TextUtils.isEmpty(data.getName())) {
                                    mEdName.setText(data.getName());
                                }
                                if (!TextUtils.isEmpty(data.getMobile())) {
                                    mEdPhone.setText(data.getMobile());
                                }
                                // Missing parts become "" so the equals checks and the
                                // concatenation below need no null handling.
                                String province = "";
                                if (!TextUtils.isEmpty(data.getProvince())) {
                                    province = data.getProvince();
                                }
                                String city = "";
                                if (!TextUtils.isEmpty(data.getCity())) {
                                    city = data.getCity();
                                }
                                String county = "";
                                if (!TextUtils.isEmpty(data.getCounty())) {
                                    county = data.getCounty();
                                }
                                // The region code is looked up in the city tree by the recognized
                                // names, down to the deepest level that matches, as the picker
                                // does; with no match it is cleared rather than kept from an
                                // earlier choice.
                                mRegionCode = null;
                                // The loops never break, so a later node with the same name
                                // overwrites an earlier match. Example: the province matches a
                                // node with id A and the city matches its child with id B, but no
                                // district matches; the code ends as B. If the province matches
                                // nothing, the code stays null and is left out of the save
                                // request.
                                if (mAddressList != null) {
                                    for (GetAddressBean.DataBean p : mAddressList) {
                                        if (!province.equals(p.getName())) {
                                            continue;
                                        }
                                        mRegionCode = p.getId();
                                        if (p.getChildren() == null) {
                                            continue;
                                        }
                                        for (GetAddressBean.DataBean.ChildrenBeanX c : p.getChildren()) {
                                            if (!city.equals(c.getName())) {
                                                continue;
                                            }
                                            mRegionCode = c.getId();
                                            if (c.getChildren() == null) {
                                                continue;
                                            }
                                            for (GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean d : c.getChildren()) {
                                                if (county.equals(d.getName())) {
                                                    mRegionCode = d.getId();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The names are joined with no separator, unlike the picker's "-"
                                // form. For example, province "P", city "C" and no county give
                                // "PC". The shown text gets a trailing space, which addAddress
                                // trims.
                                regionAddress = province + city + county;
                                mTvAddress.setText(regionAddress + " ");

                                if (!TextUtils.isEmpty(data.getAddress())) {
                                    mEdAddressDetails.setText(data.getAddress());
                                }
                            }

                            // Failure only hides the loading view; no toast is shown and the
                            // fields keep their values.
                            @Override
                            public void error(String error) {
                                hideLoading();
                            }
                        });


                break;
            case R.id.tv_save:
                addAddress();
                break;
        }
    }

    /**
     * Posts the id of the address in mData. On success it shows a toast and closes the screen; on
     * failure it hides loading and shows the server's error text.
     */
    private void deleteAddress() {
        EasyHttp.post(HttpUrl.deleteMemberAddress)
                .params("id", mData.getId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        ToastUtils.showToast("删除成功");
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                    }
                });
    }

    /**
     * The listener receives the three selected positions and resolves them against mAddressList.
     * Each deeper level is read only when the level above has a non-null, non-empty child list.
     */
    private void showPickerView() {
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                /*
                一级
                 */
                if (mAddressList.size() > 0) {
                    tx = mAddressList.get(options1).getPickerViewText();
                }

                /*
                二级
                 */
                String tx1 = "";
                // A province with a null or empty child list yields no city text.
                if (mAddressList.size() > 0 && mAddressList.get(options1).getChildren() != null
                        && mAddressList.get(options1).getChildren().size() > 0) {
                    tx1 = mAddressList.get(options1).getChildren().get(options2).getPickerViewText();
                }
                /*
                三级
                 */
                String tx2 = "";
                // District text is produced only when the chosen city has districts.
                if (mAddressList.size() > 0
                        && mAddressList.get(options1).getChildren() != null
                        && mAddressList.get(options1).getChildren().size() > 0
                        && mAddressList.get(options1).getChildren().get(options2).getChildren() != null
                        && mAddressList.get(options1).getChildren().get(options2).getChildren().size() > 0) {
                    tx2 = mAddressList.get(options1).getChildren().get(options2).getChildren().get(options3).getPickerViewText();
                }

                // The display text and regionAddress are both "province-city-district", with empty
                // parts kept. For example, a province with no cities gives "P--".
                String text = tx + "-" + tx1 + "-" + tx2;
                regionAddress = tx + "-" + tx1 + "-" + tx2;
                /*
                获取 地区编码
                 */
                if (!TextUtils.isEmpty(tx2)) {
                    // The code comes from the deepest level with non-empty text: the district id
                    // if there is one, else the city id, else the province id. For example, a city
                    // without districts yields that city's id.
                    mRegionCode = mAddressList.get(options1).getChildren().get(options2).getChildren().get(options3).getId();
                } else {
                    if (TextUtils.isEmpty(tx1)) {
                        mRegionCode = mAddressList.get(options1).getId();
                    } else {
                        mRegionCode = mAddressList.get(options1).getChildren().get(options2).getId();
                    }
                }

                // The trailing space is trimmed by addAddress before its empty check.
                mTvAddress.setText(text + " ");
            }
        }).setDividerColor(Color.BLACK)
                .setContentTextSize(19)
                .setDividerColor(Color.WHITE)
                .setLayoutRes(R.layout.dialog_show_district, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData delivers the current wheel positions to the select
                                // listener above, which sets the region fields; only then is the
                                // picker dismissed.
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
        // Before the city tree has arrived, these lists are still empty.
        mPvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        mPvOptions.show();

    }

    /**
     * 获取地址
     */
    private void getRegionCode() {
        // Fetches the whole city tree. Success stores the raw list and builds the picker lists
        // from it. Failure only hides loading, leaving mAddressList null.
        EasyHttp.get(HttpUrl.queryCityTreeList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        GetAddressBean getAddressBean = JSONObject.parseObject(result, GetAddressBean.class);
                        mAddressList = getAddressBean.getData();
                        initJsonData(mAddressList);
                    }

                    @Override
                    public void error(String error) {
                        hideLoading();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, showing a toast and sending nothing: all
     * four fields must be non-empty, the phone must pass Utils.isPhoneNumber, the name needs at
     * least 2 chars and the details at least 5. For example, name "A" with a valid phone fails at
     * the name check.
     */
    private void addAddress() {
        String name = mEdName.getText().toString().trim();
        String phone = mEdPhone.getText().toString().trim();
        String details = mEdAddressDetails.getText().toString().trim();
        // This is the shown region text. Because it is trimmed, the trailing space added by the
        // picker and by recognition never counts as content.
        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(details)
                || TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请完善数据");
            return;
        }
        boolean phoneNumber = Utils.isPhoneNumber(phone);
        if (!phoneNumber) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        /*
        名字长度
         */
        int nameLength = name.length();
        if (nameLength < 2) {
            ToastUtils.showToast("收货人最少2个字");
            return;
        }
        /*
        详细地址长度
         */
        int detailsLength = details.length();
        if (detailsLength < 5) {
            ToastUtils.showToast("详细地址至少输入5个字");
            return;
        }

        // Loading is hidden in both callbacks of the save request.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        // memberId is sent only when user info is present.
        if (Constants.mUserInfo != null) {
            jsonObject.put("memberId", Constants.mUserInfo.getUserId());
        }
        jsonObject.put("name", name);
        jsonObject.put("mobile", phone);
        // regionCode is omitted when null or empty, for example when recognition matched no
        // province.
        if (!TextUtils.isEmpty(mRegionCode)) {
            jsonObject.put("regionCode", mRegionCode);
        }
        // When editing, regionAddress starts from mData, so an update keeps the region shown.
        jsonObject.put("regionAddress", regionAddress);
        jsonObject.put("detailsAddress", details);
        String url = "";
        // An edit sends the stored id to the update endpoint; a new address goes to the add
        // endpoint without an id.
        if (mData != null) {
            jsonObject.put("id", mData.getId());
            url = HttpUrl.updateMemberAddress;
        } else {
            url = HttpUrl.addShopAddress;
        }

        // Checked maps to 2 and unchecked to 1. For example, a stored isDefault of 2 prefills the
        // box as checked and is resent as 2.
        jsonObject.put("isDefault", mCheckbox.isChecked() ? 2 : 1);

        // The form is sent as a JSON body rather than as form parameters.
        EasyHttp.post(url)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        if (mData != null) {
                            ToastUtils.showToast("更新成功");
                        } else {
                            ToastUtils.showToast("添加成功");
                        }

                        // Closing returns to the address list, whose onResume reloads the list so
                        // the saved change appears.
                        finish();
                    }
                });

    }

    //解析地址
    private void initJsonData(List<GetAddressBean.DataBean> item) {

        // options1Items becomes the same list object as mAddressList. The other two lists are
        // appended to, once per province in order, so their indexes line up with it. City entries
        // are rebuilt from names only, so ids are read from mAddressList, not from these lists.
        options1Items = item;

        for (int i = 0; i < item.size(); i++) {//遍历省份
            ArrayList<GetAddressBean.DataBean.ChildrenBeanX> CityList = new ArrayList<>();//该省份的所有城市列表
            ArrayList<ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>();//该省份的所有地区列表
            if (item.get(i).getChildren() != null) {
                for (int c = 0; c < item.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                    String cityName = item.get(i).getChildren().get(c).getName();
                    CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(cityName));//添加城市
                    //再次遍历
                    ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (item.get(i).getChildren().get(c).getChildren() == null || item.get(i).getChildren().get(c).getChildren().size() == 0) {
                        // For example, a city with no districts gets the single list [""], so the
                        // third wheel still has one row at that position.
                        City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                    } else {
                        City_AreaList.addAll(item.get(i).getChildren().get(c).getChildren());
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            } else {
                // A province with a null child list gets one empty city holding one empty
                // district, so options3Items for it is [[""]]. A non-null but empty child list
                // takes the other branch and leaves both lists for that province empty.
                CityList.add(new GetAddressBean.DataBean.ChildrenBeanX(""));
                ArrayList<GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.add(new GetAddressBean.DataBean.ChildrenBeanX.ChildrenBean(""));
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
