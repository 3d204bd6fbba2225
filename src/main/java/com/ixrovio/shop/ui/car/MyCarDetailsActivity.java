/*
 * Shows one vehicle's certification details, driven by the status and clueVehicleId extras that
 * the car list passes in. Status 3 loads from getVehicleInfo and any other value from
 * getVehicleInfoRecord, and the status label's text and colour are set before the request. The
 * response is a list of modules tagged by moduleKey; the loop in the success callback sends each
 * module to a matching set method that fills its views and stores its image URLs in fields. Later
 * taps on those images hand the stored URL to DialogUtils.showImgBig for an enlarged view.
 */
package com.ixrovio.shop.ui.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.CarDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;

public class MyCarDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvPlateNum;

    private TextView mTvStatus;
    private TextView mTvVehicleBrand;
    private ImageView mImgVehicleLicenseFrontUrl;
    private ImageView mImgVehicleLicenseBackUrl;
    private ImageView mImgVehicleUrl;
    private TextView mTvTransportNumber;
    private ImageView mImgUrl;
    private TextView mTvCompulsoryNo;
    private ImageView mImgCompulsoryUrl;
    private TextView mTvBusinessNo;
    private ImageView mImgBusinessUrl;
    private LinearLayout mLlTransport;
    private LinearLayout mLlCompulsoryInfo;
    private LinearLayout mLlBusinessInfo;
    /**
     * Image URLs stored by the set methods for onClick; each stays null until its module arrives
     * in the response.
     */
    private String mTransportImg;
    private String mVehicleLicenseFrontUrl;
    private String mVehicleLicenseBackUrl;
    private String mVehicleUrl;
    private String mCompulsoryUrl;
    private String mBusinessUrl;

    @Override
    protected void initView() {
        initFindView();
        // A missing extra reads as 0, which falls into the failure branch below.
        mStatus = getIntent().getIntExtra("status",0);
        String clueVehicleId = getIntent().getStringExtra("clueVehicleId");

        String url;
        // Status 3 picks the approved endpoint; 2 reads as in review and every other value, for
        // example 4, as failed, and both of those use the record endpoint.
        if (mStatus==3){
            //评定通过
            url = HttpUrl.getVehicleInfo;
            mTvStatus.setText("/评定通过");
            mTvStatus.setTextColor(getResources().getColor(R.color.text_green));
        }else {
            //评定中/认证失败

            url = HttpUrl.getVehicleInfoRecord;
            if (mStatus==2){
                mTvStatus.setText("/评定中");
                mTvStatus.setTextColor(getResources().getColor(R.color.text_orange));
            }else {
                mTvStatus.setText("/认证失败");
                mTvStatus.setTextColor(getResources().getColor(R.color.text_red));
            }
        }
        // Both callbacks call hideLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading();

        EasyHttp.get(url)
                .params("clueVehicleId", clueVehicleId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        hideLoading();
                        CarDetailsBean carDetailsBean = JSONObject.parseObject(response, CarDetailsBean.class);
                        // A null or empty module list leaves every view as the layout drew it.
                        if (carDetailsBean.getData()!=null&&carDetailsBean.getData().size()>0) {
                            for (int i = 0; i < carDetailsBean.getData().size(); i++) {
                                CarDetailsBean.DataBeanX dataBeanX = carDetailsBean.getData().get(i);
                                //跳过无数据或无模块标识的项
                                if (dataBeanX.getData() == null || TextUtils.isEmpty(carDetailsBean.getData().get(i).getModuleKey())) {
                                    continue;
                                }
                                // Keys are matched exactly and an entry with an unknown key is
                                // ignored; the null check above is what lets each branch call
                                // dataBeanX.getData() without checking again.
                                if (carDetailsBean.getData().get(i).getModuleKey().equals("businessInfo")) {
                                    //商业险
                                    if (TextUtils.isEmpty(dataBeanX.getData().getId())||TextUtils.isEmpty(dataBeanX.getData().getBusinessUrl())) {
                                        //当前险种验证参数为空
                                        mLlBusinessInfo.setVisibility(View.GONE);
                                    } else {
                                        mLlBusinessInfo.setVisibility(View.VISIBLE);
                                        setBusinessInfo(dataBeanX.getData());
                                    }
                                } else if (carDetailsBean.getData().get(i).getModuleKey().equals("compulsoryInfo")) {
                                    //交强险
                                    if (TextUtils.isEmpty(dataBeanX.getData().getId())||TextUtils.isEmpty(dataBeanX.getData().getCompulsoryUrl())) {
                                        //当前险种验证参数为空
                                        mLlCompulsoryInfo.setVisibility(View.GONE);
                                    } else {
                                        mLlCompulsoryInfo.setVisibility(View.VISIBLE);
                                        setCompulsoryInfo(dataBeanX.getData());
                                    }
                                } else if (carDetailsBean.getData().get(i).getModuleKey().equals("vehicleLicenseInfo")) {
                                    // Only status 4 gets the remark appended, so a rejected car
                                    // with remark text R shows "/认证失败 R"; other failure statuses
                                    // keep the label set in initView.
                                    if (mStatus==4) {
                                        if (dataBeanX.getRemark() != null) {
                                            mTvStatus.setText("/认证失败 " + dataBeanX.getRemark());
                                        }
                                    }
                                    // This module has no visibility check: its fields are always
                                    // written, even when some are empty.
                                    setVehicleLicenseInfo(dataBeanX.getData());
                                } else if (carDetailsBean.getData().get(i).getModuleKey().equals("transportInfo")) {
                                    // The transport section shows only when the module has both an
                                    // id and an image URL, like the two insurance sections above.
                                    if (TextUtils.isEmpty(dataBeanX.getData().getId())||TextUtils.isEmpty(dataBeanX.getData().getUrl())) {
                                        mLlTransport.setVisibility(View.GONE);
                                    } else {
                                        mLlTransport.setVisibility(View.VISIBLE);
                                        setTransportInfo(dataBeanX.getData());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        hideLoading();
                    }
                });
    }

    /**
     * Writes the transport number and its end date into one line and loads the certificate image;
     * Java string concatenation turns a null field into the text null.
     */
    private void setTransportInfo(CarDetailsBean.DataBeanX.DataBean data) {
        mTvTransportNumber.setText(data.getTransportNumber()+"      "+data.getTransportEndDate()+"到期");
        GlideLoader.load(data.getUrl(),mImgUrl);
        mTransportImg=data.getUrl();
    }

    /**
     * Fills the plate, the series and model joined by spaces, and the three licence and vehicle
     * photos, storing their URLs for the enlarged view.
     */
    private void setVehicleLicenseInfo(CarDetailsBean.DataBeanX.DataBean data) {
        mTvPlateNum.setText(data.getPlateNum());
        mTvVehicleBrand.setText(data.getVehicleSeries()+"   "+data.getVehicleModel());
        GlideLoader.load(data.getVehicleLicenseFrontUrl(),mImgVehicleLicenseFrontUrl);
        GlideLoader.load(data.getVehicleLicenseBackUrl(),mImgVehicleLicenseBackUrl);
        GlideLoader.load(data.getVehicleUrl(),mImgVehicleUrl);
        this.mVehicleLicenseFrontUrl = data.getVehicleLicenseFrontUrl();
        this.mVehicleLicenseBackUrl = data.getVehicleLicenseBackUrl();
        this.mVehicleUrl = data.getVehicleUrl();
    }

    /**
     * Same pattern as setTransportInfo, for the compulsory insurance number, end date and image.
     */
    private void setCompulsoryInfo(CarDetailsBean.DataBeanX.DataBean data) {
        mTvCompulsoryNo.setText(data.getCompulsoryNo()+"      "+data.getCompulsoryEndDate()+"到期");
        GlideLoader.load(data.getCompulsoryUrl(),mImgCompulsoryUrl);
        this.mCompulsoryUrl = data.getCompulsoryUrl();
    }

    /**
     * Same pattern, for the commercial insurance number, end date and image.
     */
    private void setBusinessInfo(CarDetailsBean.DataBeanX.DataBean data) {

        mTvBusinessNo. setText(data.getBusinessNo()+"      "+data.getBusinessEndDate()+"到期");
        GlideLoader.load(data.getBusinessUrl(),mImgBusinessUrl);
        this.mBusinessUrl = data.getBusinessUrl();
    }
    /**
     * Written once in initView from the intent and read again in the success callback to decide
     * whether to append the remark.
     */
    private int mStatus;//认证状态 2评定中，3评定通过，其余为认证失败

    private void initFindView() {
        mTvPlateNum = findViewById(R.id.tv_plateNum);
        mTvStatus = findViewById(R.id.tv_status);
        mTvVehicleBrand = findViewById(R.id.tv_vehicleBrand);
        mImgVehicleLicenseFrontUrl = findViewById(R.id.img_vehicleLicenseFrontUrl);
        mImgVehicleLicenseBackUrl = findViewById(R.id.img_vehicleLicenseBackUrl);
        mImgVehicleUrl = findViewById(R.id.img_vehicleUrl);
        mTvTransportNumber = findViewById(R.id.tv_transportNumber);
        mImgUrl = findViewById(R.id.img_url);
        mTvCompulsoryNo = findViewById(R.id.tv_compulsoryNo);
        mImgCompulsoryUrl = findViewById(R.id.img_compulsoryUrl);
        mTvBusinessNo = findViewById(R.id.tv_businessNo);
        mImgBusinessUrl = findViewById(R.id.img_businessUrl);

        // Every image view routes taps to onClick, which looks up the URL by view id.
        mImgVehicleLicenseFrontUrl.setOnClickListener(this);
        mImgVehicleLicenseBackUrl.setOnClickListener(this);
        mImgVehicleUrl.setOnClickListener(this);
        mImgUrl.setOnClickListener(this);
        mImgCompulsoryUrl.setOnClickListener(this);
        mImgBusinessUrl.setOnClickListener(this);
        mLlTransport = findViewById(R.id.ll_transport);
        mLlCompulsoryInfo = findViewById(R.id.ll_compulsoryInfo);
        mLlBusinessInfo = findViewById(R.id.ll_businessInfo);

    }


    @Override
    public void onClick(View view) {
        // Each case pairs the tapped ImageView with the URL stored for it, so adding an image
        // means adding a field, a line in a set method and a case here.
        switch (view.getId()){
            case R.id.img_vehicleLicenseFrontUrl:
                DialogUtils.getInstance().showImgBig(mActivity,mImgVehicleLicenseFrontUrl,mVehicleLicenseFrontUrl);
                break;
            case R.id.img_vehicleLicenseBackUrl:
                DialogUtils.getInstance().showImgBig(mActivity,mImgVehicleLicenseBackUrl,mVehicleLicenseBackUrl);

                break;
            case R.id.img_vehicleUrl:
                DialogUtils.getInstance().showImgBig(mActivity,mImgVehicleUrl,mVehicleUrl);

                break;
            case R.id.img_url:
                DialogUtils.getInstance().showImgBig(mActivity,mImgUrl,mTransportImg);
                break;
            case R.id.img_compulsoryUrl:
                DialogUtils.getInstance().showImgBig(mActivity,mImgCompulsoryUrl,mCompulsoryUrl);

                break;
            case R.id.img_businessUrl:
                DialogUtils.getInstance().showImgBig(mActivity,mImgBusinessUrl,mBusinessUrl);

                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "添加车辆";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_car_deails;
    }
}
