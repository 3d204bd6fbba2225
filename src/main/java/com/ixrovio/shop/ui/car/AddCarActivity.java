/*
 * Lets the user register a vehicle by typing a plate number on a dedicated plate keyboard and
 * choosing a brand, series and model in CarTypeSelectActivity, then posts the data as JSON to the
 * save-vehicle endpoint. Tapping the model field starts the selector with request code 1000. A
 * result code of 100 brings back a CarSelectResultBean, which is stored and shown. Tapping add
 * checks the inputs and calls saveCar. On success, saveCar notifies "user_info_refresh" listeners
 * and closes the screen.
 */
package com.ixrovio.shop.ui.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CarSelectResultBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

public class AddCarActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditText;
    private TextView mTvAdd, mTvCarType;
    /**
     * Null until onActivityResult stores the selector's result; onClick refuses to save while it
     * is null, so saveCar can dereference it freely.
     */
    private CarSelectResultBean mCarSelectResultBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initView() {
        initFindView();
        // Must run after initFindView, because it attaches the plate-input keyboard to mEditText
        // and would otherwise get a null view.
        VehicleKeyboardHelper.bind(mEditText);
    }

    private void initFindView() {
        mEditText = findViewById(R.id.edit_text);
        mTvCarType = findViewById(R.id.tv_car_type);
        mTvCarType.setOnClickListener(this);
        mTvAdd = findViewById(R.id.tv_add);
        mTvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_car_type) {
            // 1000 is the request code onActivityResult matches; both places must change together.
            goActivity(CarTypeSelectActivity.class, 1000);
        } else if (id == R.id.tv_add) {
            if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                ToastUtils.showToast("车牌号不能为空");
                return;
            }
            // The model text is only filled in by onActivityResult, so in practice this catches
            // the case where no selection has come back yet.
            if (TextUtils.isEmpty(mTvCarType.getText().toString().trim())) {
                ToastUtils.showToast("车辆型号不能为空");
                return;
            }
            if (mCarSelectResultBean == null) {
                ToastUtils.showToast("数据异常,请重新选择车辆");
                return;
            }
            saveCar();
        }
    }

    private void saveCar() {
        showLoading();
        JSONObject jsonParams = new JSONObject();
        // memberId is left out of the body, not sent as null, when no user is logged in.
        if (Constants.mUserInfo != null)
            jsonParams.put("memberId", Constants.mUserInfo.getUserId());
        jsonParams.put("brandId", mCarSelectResultBean.getBrandId());
        jsonParams.put("brandLogo", mCarSelectResultBean.getBrandLogo());
        jsonParams.put("modelId", mCarSelectResultBean.getCarTypeId());
        jsonParams.put("serialId", mCarSelectResultBean.getCarSeriesId());
        jsonParams.put("plateNum", mEditText.getText().toString().trim());
        jsonParams.put("vehicleBrand", mCarSelectResultBean.getBrandName());
        // The selector stores series and model names with a leading "-" for display; replace
        // strips them, e.g. "-B" is sent as "B". Note that replace removes every hyphen in the
        // name, not only the first.
        jsonParams.put("vehicleModel", mCarSelectResultBean.getCarTypeName().replace("-", ""));
        jsonParams.put("vehicleSerial", mCarSelectResultBean.getCarSeriesName().replace("-", ""));
        // The body is sent as a raw JSON string with an explicit UTF-8 JSON content type rather
        // than as form fields.
        EasyHttp.post(HttpUrl.saveClueVehicle).upString(jsonParams.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errMsg) {
                // Both callbacks hide the loading shown at the start of saveCar, so the spinner
                // never stays up.
                hideLoading();
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void success(String data) {
                hideLoading();
                ToastUtils.showToast("保存成功");
                // Observers of the "user_info_refresh" key are only being signalled; the
                // empty-string payload carries no data.
                LiveDataBus.get().with("user_info_refresh").postValue("");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code CarTypeSelectActivity sets on confirm; a back press or cancel delivers
        // another code and keeps the previous selection.
        if (requestCode == 1000 && resultCode == 100) {
            mCarSelectResultBean = (CarSelectResultBean) data.getSerializableExtra("data");
            // Series and model names still carry their "-" prefixes here, so brand "A", series
            // "-B" and model "-C" display as "A-B-C".
            mTvCarType.setText(new StringBuilder().append(mCarSelectResultBean.getBrandName()).append(mCarSelectResultBean.getCarSeriesName()).append(mCarSelectResultBean.getCarTypeName()).toString());
        }
    }

    @Override
    protected String getActivityTitle() {
        return "添加车辆";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
