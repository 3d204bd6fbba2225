/*
 * Collects and saves the detailed record for one vehicle that arrives in the launching intent. It
 * shows that vehicle's plate and model, reloads any saved license, transport-permit and insurance
 * data, and lets the user edit or complete it. Driving-license photos come from an OCR scan: the
 * recognized fields prefill the form, and the captured image is written to the media store and
 * uploaded. Other photos are picked from the gallery and uploaded, and the `type` field decides
 * which holder receives each returned URL. addCar validates everything gathered in fields and
 * holders, then posts a single JSON body and closes the screen on success.
 */
package com.ixrovio.shop.ui.car;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.socks.library.KLog;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.OcrProcessResult;
import com.tencent.ocr.sdk.entity.VehicleBackInfo;
import com.tencent.ocr.sdk.entity.VehicleFrontInfo;
import com.tencent.ocr.sdk.entity.VehicleLicenseCardResult;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.BusinessInfo;
import com.ixrovio.shop.bean.CarDetailsBean;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.CompulsoryInfo;
import com.ixrovio.shop.bean.MyCarBean;
import com.ixrovio.shop.bean.UpdateImgBean;
import com.ixrovio.shop.bean.transportInfo;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.CustomConfigUtil;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.ImageConvertUtil;
import com.ixrovio.shop.utils.Item;
import com.ixrovio.shop.utils.ListDataUtils;
import com.ixrovio.shop.utils.OpenPhotoUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.utils.MyBigDecimal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates AddCarActivity2PermissionsDispatcher from these annotations.
 * onClick opens the gallery through that generated helper's startImaCar1WithPermissionCheck, never
 * through startImaCar1 directly, so the runtime permissions are requested first.
 */
@RuntimePermissions
public class AddCarActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "carData" serializable extra. It supplies the header texts, the brand, serial
     * and model ids, and the id that getData sends to load the saved record and that addCar sends
     * as clueVehicleId.
     */
    private MyCarBean.DataBean mCarBean;
    private TextView mTvPlateNum;
    private TextView mTvVehicleModel;
    private ImageView mImgDrivingLicense;
    private ImageView mImgDrivingLicenseBack;
    private ImageView mImgCar;
    private EditText mTvEngineNumber;
    private EditText mTvVinCode;
    private EditText mTvLoadNum;
    private TextView mTvUseNature;
    private TextView mTvVehicleEnergyType;
    private TextView mTvVehicleType;
    private TextView mTvVehicleLicenseStartDate;
    private TextView mTvVehicleRegisterDate;
    private TextView mTvVehicleOwnerType;
    private EditText mTvVehicleOwner;
    private TextView mTvAdd;
    private EditText mTvVehicleLicenseAuthority;
    private TextView mTvVehicleColor;
    /**
     * Display texts for the color picker, filled by getDictionaryData. They are parallel by index
     * to mVehicleColorList, and both stay null until the dictionary request succeeds.
     */
    private ArrayList<String> mVehicleColorData;
    private List<ChargingScreenItemBean.DataBean> mVehicleColorList;
    /**
     * Holds the dictionary itemValue of the chosen color, not its label. addCar refuses to save
     * while it is empty, and setVehicleLicenseInfo restores it from a saved record.
     */
    private String mVehicleColor;
    private ImageView mImgTransportImg;
    private EditText mEdTransportNumber;
    private TextView mTvTransportEndDate;
    private TextView mTvTransportStartDate;
    private EditText mEdIssueAuthority;
    private TextView mTvBusinessServerType;
    /**
     * Labels for the service-type picker, parallel by index to mBusinessServerTypeList. Both are
     * filled only by the second dictionary request.
     */
    private ArrayList<String> mBusinessServerData;
    private List<ChargingScreenItemBean.DataBean> mBusinessServerTypeList;
    /**
     * The three radio groups switch the transport, compulsory-insurance and commercial-insurance
     * sections. addCar reads radioButton2, radioButton4 and radioButton6 to decide which sections
     * it validates.
     */
    private RadioGroup mRadio1;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;
    private RadioButton mRadioButton4;
    private RadioGroup mRadio2;
    private RadioButton mRadioButton5;
    private RadioButton mRadioButton6;
    private RadioGroup mRadio3;
    /**
     * These picker codes are the zero-based picker index plus one, kept as strings. Choosing the
     * third owner type stores "3", and the restore code maps "3" back to index 2.
     */
    private String mVehicleOwnerType;
    private String mVehicleType;
    private String mVehicleEnergyType;
    /**
     * The values 1 to 4 mean vehicle photo, transport permit, compulsory policy and commercial
     * policy, matching the branches in uploadImg. onClick sets this field before the gallery
     * opens, and startImaCar1 reads it when the picked file is uploaded.
     */
    private int type = 1;//用于区分上传图片类型

    /**
     * These sections are shown or hidden by the radio listeners in initListener.
     */
    private LinearLayout mLlLayout1;
    private LinearLayout mLlLayout2;
    private LinearLayout mLlLayout3;
    private ImageView mImgCompulsoryUrl;
    private EditText mEdCompulsoryNo;
    private TextView mTvCompulsoryEndDate;
    private EditText mEdMoney;
    private EditText mEdPayMoney;
    private EditText mEdCompulsoryCompanyName;
    private ImageView mImgBusinessUrl;
    private EditText mEdBusinessNo;
    private TextView mTvBusinessEndDate;
    private EditText mEdBusinessMoney;
    private EditText mEdBusinessPayMoney;
    private EditText mEdBusinessCompanyName;
    /**
     * Server URLs of the vehicle photo and of both license sides. Each comes from an upload
     * response or from the saved record. addCar blocks saving while any of them is empty.
     */
    private String mVehicleUrl;
    private String mVehicleLicenseFrontUrl;
    private String mVehicleLicenseBackUrl;
    /**
     * Collects the front and back OCR results from two separate scans.
     * setVehicleCardResultListData can then fill the form from whichever sides are present.
     */
    private VehicleLicenseCardResult vehicleCardResult;
    /**
     * Holders for the three optional sections. Pickers and uploads write into them directly,
     * addCar copies text fields into them at save time, and they are sent as nested objects.
     */
    private transportInfo mTransportInfo;
    private CompulsoryInfo mCompulsoryInfo;
    private BusinessInfo mBusinessInfo;
    /**
     * Entries 0 and 1 stand for the license front and back. The list is built with Arrays.asList,
     * so set works but add or remove would throw UnsupportedOperationException.
     */
    private List<Item> itemData;

    private TextView mTvRegisterDate;
    private int mImgType;
    @Override
    protected int getLayout() {
        return R.layout.activity_add_car2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "添加车辆";
    }

    /**
     * Binds every view and registers this activity as the click listener of each image and picker
     * field. onClick dispatches by view id, so a new clickable view needs both a listener here and
     * a case there.
     */
    private void initFindView(){
        mRadio1 = findViewById(R.id.radio1);
        mRadioButton1 = findViewById(R.id.radioButton1);
        mRadioButton2 = findViewById(R.id.radioButton2);
        mLlLayout1 = findViewById(R.id.ll_layout1);
        mRadioButton3 = findViewById(R.id.radioButton3);
        mRadioButton4 = findViewById(R.id.radioButton4);
        mRadio2 = findViewById(R.id.radio2);
        mLlLayout2 = findViewById(R.id.ll_layout2);
        mRadioButton5 = findViewById(R.id.radioButton5);
        mRadioButton6 = findViewById(R.id.radioButton6);
        mRadio3 = findViewById(R.id.radio3);
        mLlLayout3 = findViewById(R.id.ll_layout3);

        mTvPlateNum = findViewById(R.id.tv_plateNum);
        mTvVehicleModel = findViewById(R.id.tv_vehicleModel);
        mImgDrivingLicense = findViewById(R.id.img_driving_license);
        mImgDrivingLicenseBack = findViewById(R.id.img_driving_license_back);
        mImgCar = findViewById(R.id.img_car);
        mImgDrivingLicense.setOnClickListener(this);
        mImgDrivingLicenseBack.setOnClickListener(this);
        mImgCar.setOnClickListener(this);
        mTvEngineNumber = findViewById(R.id.tv_engineNumber);
        mTvVehicleColor = findViewById(R.id.tv_vehicleColor);
        mTvVehicleColor.setOnClickListener(this);
        mTvVinCode = findViewById(R.id.tv_vinCode);
        mTvLoadNum = findViewById(R.id.tv_loadNum);
        mTvUseNature = findViewById(R.id.tv_useNature);
        mTvUseNature.setOnClickListener(this);
        mTvVehicleEnergyType = findViewById(R.id.tv_vehicleEnergyType);
        mTvVehicleEnergyType.setOnClickListener(this);
        mTvVehicleType = findViewById(R.id.tv_vehicleType);
        mTvVehicleType.setOnClickListener(this);
        mTvVehicleLicenseStartDate = findViewById(R.id.tv_vehicleLicenseStartDate);
        mTvVehicleLicenseStartDate.setOnClickListener(this);
        mTvVehicleRegisterDate = findViewById(R.id.tv_vehicleRegisterDate);
        mTvVehicleRegisterDate.setOnClickListener(this);
        mTvVehicleOwnerType = findViewById(R.id.tv_vehicleOwnerType);
        mTvVehicleOwner = findViewById(R.id.tv_vehicleOwner);
        mTvAdd = findViewById(R.id.tv_add);
        mTvVehicleOwnerType.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvVehicleLicenseAuthority = findViewById(R.id.tv_vehicleLicenseAuthority);
        mImgTransportImg = findViewById(R.id.img_transport_img);
        mEdTransportNumber = findViewById(R.id.ed_transportNumber);
        mTvTransportEndDate = findViewById(R.id.tv_transportEndDate);
        mTvTransportStartDate = findViewById(R.id.tv_transportStartDate);
        mEdIssueAuthority = findViewById(R.id.ed_issueAuthority);
        mTvBusinessServerType = findViewById(R.id.tv_businessServerType);
        mTvRegisterDate = findViewById(R.id.tv_registerDate);
        mImgTransportImg.setOnClickListener(this);
        mTvTransportEndDate.setOnClickListener(this);
        mTvTransportStartDate.setOnClickListener(this);
        mTvBusinessServerType.setOnClickListener(this);
        mTvRegisterDate.setOnClickListener(this);
        mImgCompulsoryUrl = findViewById(R.id.img_compulsoryUrl);
        mImgCompulsoryUrl.setOnClickListener(this);
        mEdCompulsoryNo = findViewById(R.id.ed_compulsoryNo);
        mTvCompulsoryEndDate = findViewById(R.id.tv_compulsoryEndDate);
        mEdMoney = findViewById(R.id.ed_money);
        mEdPayMoney = findViewById(R.id.ed_payMoney);
        mEdCompulsoryCompanyName = findViewById(R.id.ed_compulsoryCompanyName);
        mTvCompulsoryEndDate.setOnClickListener(this);
        mImgBusinessUrl = findViewById(R.id.img_businessUrl);
        mEdBusinessNo = findViewById(R.id.ed_businessNo);
        mTvBusinessEndDate = findViewById(R.id.tv_businessEndDate);
        mEdBusinessMoney = findViewById(R.id.ed_business_money);
        mEdBusinessPayMoney = findViewById(R.id.ed_business_payMoney);
        mEdBusinessCompanyName = findViewById(R.id.ed_businessCompanyName);
        mImgBusinessUrl.setOnClickListener(this);
        mTvBusinessEndDate.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The car bean is read before anything else because the header texts and getData depend on
        // it.
        mCarBean = (MyCarBean.DataBean) getIntent().getSerializableExtra("carData");
        // Views are bound before listeners are attached, and both happen before getData, whose
        // callbacks write into these views.
        initFindView();
        initListener();

        vehicleCardResult = new VehicleLicenseCardResult();
        // Entry order matters: the front scan callback updates index 0 and the back scan callback
        // updates index 1.
        itemData = Arrays.asList(new Item[]{
                new Item(ImageConvertUtil.getBitmapFromVectorDrawable(mActivity, R.drawable.ocr_vehicle_card_icon),
                                "行驶证主页",
                                "拍摄红色印章页"),

                new Item(ImageConvertUtil.getBitmapFromVectorDrawable(mActivity, R.drawable.ocr_vehicle_card_icon),
                                "行驶证副页",
                                "拍摄号码牌页")
        });

        // The header texts are set only when the extra was supplied.
        if(mCarBean != null){
            mTvPlateNum.setText(mCarBean.getPlateNum());//车牌号
            mTvVehicleModel.setText(mCarBean.getVehicleSerial());//车辆型号
        }

        // The holders are created before getData runs, because its restore methods and the pickers
        // write into them.
        mTransportInfo = new transportInfo();
        mCompulsoryInfo = new CompulsoryInfo();
        mBusinessInfo = new BusinessInfo();
        // Both loads are asynchronous and independent. Whichever response arrives first fills its
        // part of the form.
        getDictionaryData();
        getData();
    }


    /**
     * Starts an OCR scan of the license front. On success it decodes the returned base64 image,
     * previews it and stores it as item 0. It then saves the image to the media store, resolves
     * that entry to a file and uploads it as the front URL. Finally it merges the recognized front
     * fields and refreshes the form. On failure it only logs.
     */
    private void startVehicleCardsFront() {
        // 开启行驶证主页识别
        OcrSDKKit.getInstance().startProcessOcrResultEntity(mActivity, OcrType.VehicleLicenseOCR_FRONT, CustomConfigUtil.getInstance().getSwitchConfig(), VehicleLicenseCardResult.class, new ISdkOcrEntityResultListener<VehicleLicenseCardResult>() {
            @Override
            public void onProcessSucceed(VehicleLicenseCardResult cardResult, OcrProcessResult ocrProcessResult) {
                Bitmap bitmap = ImageConvertUtil.base64ToBitmap(ocrProcessResult.getImageBase64Str());
                Item item = itemData.get(0);
                item.setIconBitmap(bitmap);
                item.setPlusComplete(true);
                itemData.set(0, item);

                mImgDrivingLicense.setImageBitmap(bitmap);

                // insertImage writes the bitmap into the shared image store and returns its
                // content URI as a string. getFileFromUri turns that URI into a file path for the
                // multipart upload.
                Uri uri=Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                // false marks the front side. mVehicleLicenseFrontUrl is set only once the upload
                // succeeds, so addCar keeps blocking until then even though the preview is already
                // shown.
                uploadImg2(getFileFromUri(uri),false);
                // Only the front info is replaced; back info from an earlier scan stays in the
                // result.
                vehicleCardResult.setVehicleFrontInfo(cardResult.getVehicleFrontInfo());

                setVehicleCardResultListData();
            }

            @Override
            public void onProcessFailed(String requestId, String errorCode, OcrProcessResult ocrProcessResult) {
                // A failed scan changes nothing in the form or the URLs. Only the request id and
                // error code are logged.
                Log.e("requestId", ocrProcessResult.getRequestId());
                Log.e("requestId  message", errorCode);
            }
        });
    }

    /**
     * For a "file" URI it returns the URI path directly. Otherwise it queries the content resolver
     * for the DATA column and returns the path in the first row. It returns null when the query
     * gives no cursor or no rows.
     */
    public File getFileFromUri(Uri uri) {
        if (uri.getScheme().equals("file")) {
            String path = uri.getPath();
            return new File(path);
        } else {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                // moveToFirst is false for an empty result, which falls through to the null
                // return.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(columnIndex);
                    return new File(path);
                }

            } finally {
                // The finally block closes the cursor on every exit, including the early return
                // and an exception from getColumnIndexOrThrow when the column is missing.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }

    /**
     * Counterpart of startVehicleCardsFront for the back page: it uses item index 1, uploads with
     * isBack set to true and merges only the back info.
     */
    private void startVehicleCardBack() {

        // 开启行驶证副页识别
        OcrSDKKit.getInstance().startProcessOcrResultEntity(this, OcrType.VehicleLicenseOCR_BACK, CustomConfigUtil.getInstance().getSwitchConfig(), VehicleLicenseCardResult.class, new ISdkOcrEntityResultListener<VehicleLicenseCardResult>() {
            @Override
            public void onProcessSucceed(VehicleLicenseCardResult cardResult, OcrProcessResult ocrProcessResult) {
                Bitmap bitmap = ImageConvertUtil.base64ToBitmap(ocrProcessResult.getImageBase64Str());
                Item item = itemData.get(1);
                item.setIconBitmap(bitmap);
                item.setPlusComplete(true);
                itemData.set(1, item);


                // The preview is shown right away, before the upload has produced a URL.
                mImgDrivingLicenseBack.setImageBitmap(bitmap);

                Uri uri=Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                uploadImg2(getFileFromUri(uri),true);
                vehicleCardResult.setVehicleBackInfo(cardResult.getVehicleBackInfo());
                setVehicleCardResultListData();
            }

            @Override
            public void onProcessFailed(String requestId, String errorCode, OcrProcessResult ocrProcessResult) {
                Log.e("requestId", ocrProcessResult.getRequestId());
                Log.e("requestId  message", errorCode);
            }
        });

    }

    /**
     * Logs every recognized field and copies a subset into the form. It runs after each scan and
     * reapplies both stored sides each time. So a back scan also rewrites the front-derived
     * fields, replacing any manual edits made to them since the front scan.
     */
    private void setVehicleCardResultListData() {

        VehicleFrontInfo vehicleFrontInfo = vehicleCardResult.getVehicleFrontInfo();
        if (vehicleFrontInfo != null) {
            KLog.d("号牌号码", vehicleFrontInfo.getPlateNo());
            KLog.d("车辆类型", vehicleFrontInfo.getVehicleType());
            KLog.d("所有人", vehicleFrontInfo.getOwner());
            KLog.d("住址", vehicleFrontInfo.getAddress());
            KLog.d("使用性质", vehicleFrontInfo.getUseCharacter());
            KLog.d("品牌型号", vehicleFrontInfo.getModel());
            KLog.d("车辆识别代号", vehicleFrontInfo.getVin());
            KLog.d("发动机编号", vehicleFrontInfo.getEngineNo());
            KLog.d("注册日期", vehicleFrontInfo.getRegisterDate());
            KLog.d("发证日期", vehicleFrontInfo.getIssueDate());
            KLog.d("印章", vehicleFrontInfo.getSeal());
            mTvVehicleRegisterDate.setText(vehicleFrontInfo.getIssueDate());
            mTvVehicleLicenseStartDate.setText(vehicleFrontInfo.getRegisterDate());
            mTvEngineNumber.setText(vehicleFrontInfo.getEngineNo());
            mTvVinCode.setText(vehicleFrontInfo.getVin());
            mTvUseNature.setText(vehicleFrontInfo.getUseCharacter());
            mTvVehicleLicenseAuthority.setText(vehicleFrontInfo.getSeal());
            mTvVehicleOwner.setText(vehicleFrontInfo.getOwner());

        }

        VehicleBackInfo vehicleBackInfo = vehicleCardResult.getVehicleBackInfo();
        // The back page supplies only the allowed passenger count, placed in the load field. When
        // saving, addCar strips the "人" suffix from that field.
        if (vehicleBackInfo != null) {

            KLog.d("号牌号码", vehicleBackInfo.getPlateNo());
            KLog.d("档案编号", vehicleBackInfo.getFileNo());
            KLog.d("核定人数", vehicleBackInfo.getAllowNum());
            KLog.d("总质量", vehicleBackInfo.getTotalMass());
            KLog.d("整备质量", vehicleBackInfo.getCurbWeight());
            KLog.d("核定载的质量", vehicleBackInfo.getLoadQuality());
            KLog.d("外廓尺寸", vehicleBackInfo.getExternalSize());
            KLog.d("备注", vehicleBackInfo.getMarks());
            KLog.d("检验记录", vehicleBackInfo.getRecord());
            KLog.d("总牵引质量", vehicleBackInfo.getTotalQuasiMass());
            mTvLoadNum.setText(vehicleBackInfo.getAllowNum());
        }
    }

    /**
     * Each group hides its section when its "none" button is checked and shows it for the other
     * button. Validation in addCar depends on the checked button, not on the section's visibility.
     */
    private void initListener(){
        mRadio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.radioButton1){//无运输证
                    mLlLayout1.setVisibility(View.GONE);
                }else{
                    mLlLayout1.setVisibility(View.VISIBLE);
                }
            }
        });
        mRadio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.radioButton3){//无交强险
                    mLlLayout2.setVisibility(View.GONE);
                }else{
                    mLlLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
        mRadio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.radioButton5){//无商业险
                    mLlLayout3.setVisibility(View.GONE);
                }else{
                    mLlLayout3.setVisibility(View.VISIBLE);
                }
            }
        });
        // The two compulsory-insurance money fields and the two commercial-insurance money fields
        // are limited to two decimal places.
        addEditable(mEdMoney);
        addEditable(mEdBusinessPayMoney);
        addEditable(mEdBusinessMoney);
        addEditable(mEdPayMoney);
    }

    /**
     * Adds a watcher that cuts input to at most two digits after the first decimal point. The
     * watcher is attached once per field.
     */
    private void addEditable(EditText mEditText){
        mEditText.addTextChangedListener(new TextWatcher() {
            //在变化前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //正在变化
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(".")) {//如果此时包含小数点
                    // Worked example: for "12.345" the point is at index 2 and the length is 6;
                    // since 6 − 2 = 4 > 3, the text becomes substring(0, 5) = "12.34". For
                    // "12.34", 5 − 2 = 3, so the text is unchanged. The setText call fires this
                    // watcher again, but the second pass finds no excess and stops.
                    if (s.length() - s.toString().indexOf(".") > 3) {//小数点后超过两位
                        //只保留两位小数
                        mEditText.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                        //光标置于输入框内容末尾
                        mEditText.setSelection(mEditText.length());
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_driving_license://行驶证主页识别
                startVehicleCardsFront();
                break;
            case R.id.img_driving_license_back://行驶证副页识别
                startVehicleCardBack();
                break;
            case R.id.img_car://车辆照片选择
                // The type must be set before the permission check, because the gallery callback
                // reads it later. Each image click overwrites the previous value.
                type = 1;
                AddCarActivity2PermissionsDispatcher.startImaCar1WithPermissionCheck(this);
                break;
            case R.id.img_transport_img://运输证图片选择
                type = 2;
                AddCarActivity2PermissionsDispatcher.startImaCar1WithPermissionCheck(this);
                break;
            case R.id.img_compulsoryUrl://交强险保单图片选择
                type = 3;
                AddCarActivity2PermissionsDispatcher.startImaCar1WithPermissionCheck(this);
                break;
            case R.id.img_businessUrl://商业险保单图片选择
                type = 4;
                AddCarActivity2PermissionsDispatcher.startImaCar1WithPermissionCheck(this);
                break;
            case R.id.tv_vehicleEnergyType://车辆能源类型
                DialogUtils.getInstance().showOptionsPickerView(mActivity, ListDataUtils.getInstance().getListFuel(), (options1, option2, options3, v) -> {
                    // options1 is zero-based, so the first fuel entry is stored as "1". The
                    // trailing space is added only to the label; the code goes into a separate
                    // field, and that code is what gets sent.
                    mVehicleEnergyType = (options1+1)+"";
                    mTvVehicleEnergyType.setText(ListDataUtils.getInstance().getListFuel().get(options1)+" ");
                });
                break;
            case R.id.tv_vehicleType://车辆类型
                DialogUtils.getInstance().showOptionsPickerView(mActivity, ListDataUtils.getInstance().getListCarType(), (options1, option2, options3, v) -> {
                    mVehicleType = (options1+1)+"";
                    mTvVehicleType.setText(ListDataUtils.getInstance().getListCarType().get(options1)+" ");
                });
                break;
            case R.id.tv_vehicleLicenseStartDate://行驶证年检日期
                // The date dialogs for the license write only the label text, and addCar reads
                // these dates back from the views.
                DialogUtils.getInstance().showTimeDialog(mActivity,(date, v) -> {
                    mTvVehicleLicenseStartDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                });
                break;
            case R.id.tv_vehicleRegisterDate://行驶证登记日期
                DialogUtils.getInstance().showTimeDialog(mActivity,(date, v) -> {
                    mTvVehicleRegisterDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                });
                break;
            case R.id.tv_vehicleOwnerType://车主类型
                DialogUtils.getInstance().showOptionsPickerView(mActivity, ListDataUtils.getInstance().getVehicleOwnerType(), (options1, option2, options3, v) -> {
                    // Same scheme as energy and vehicle type: the stored code is the index plus
                    // one, and the label gets a trailing space.
                    mVehicleOwnerType = (options1+1)+"";
                    mTvVehicleOwnerType.setText(ListDataUtils.getInstance().getVehicleOwnerType().get(options1)+" ");
                });
                break;
            case R.id.tv_useNature://	使用性质
                // Only the label is set here; no code field exists for use nature, and the value
                // sent is derived from this text when saving.
                DialogUtils.getInstance().showOptionsPickerView(mActivity, ListDataUtils.getInstance().getUseNature(), (options1, option2, options3, v) -> {
                    mTvUseNature.setText(ListDataUtils.getInstance().getUseNature().get(options1)+" ");
                });
                break;
            case R.id.tv_add:
                addCar();
                break;
            case R.id.tv_vehicleColor:
                // The color picker opens only after the color dictionary has loaded and is
                // non-empty; before that, the click does nothing.
                if(mVehicleColorData != null && mVehicleColorData.size()>0){
                    DialogUtils.getInstance().showOptionsPickerView(mActivity, mVehicleColorData, (options1, option2, options3, v) -> {
                        // The dictionary itemValue at the chosen index is stored, while the view
                        // shows the matching label from the parallel list.
                        mVehicleColor = mVehicleColorList.get(options1).getItemValue();
                        mTvVehicleColor.setText(mVehicleColorData.get(options1)+" ");
                    });
                }

                break;
            case R.id.tv_transportEndDate://运输证到期日期
                // Section dates are written twice: the view shows the date with a trailing space,
                // and the holder gets the plain date, which is what addCar checks and sends.
                DialogUtils.getInstance().showTimeDialog2(mActivity,(date, v) -> {
                    mTvTransportEndDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                    mTransportInfo.setTransportEndDate(DialogUtils.getInstance().getTime(date));
                });
                break;
            case R.id.tv_transportStartDate://运输证初次登记日期
                DialogUtils.getInstance().showTimeDialog(mActivity,(date, v) -> {
                    mTvTransportStartDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                    mTransportInfo.setTransportStartDate(DialogUtils.getInstance().getTime(date));
                });
                break;
            case R.id.tv_businessServerType://一级维护类型
                // The service-type picker is gated on its dictionary in the same way as the color
                // picker, and it stores the itemValue straight into the transport holder.
                if(mBusinessServerData != null && mBusinessServerData.size()>0){
                    DialogUtils.getInstance().showOptionsPickerView(mActivity, mBusinessServerData, (options1, option2, options3, v) -> {
                        mTransportInfo.setBusinessServerType(mBusinessServerTypeList.get(options1).getItemValue());
                        mTvBusinessServerType.setText(mBusinessServerData.get(options1)+" ");
                    });
                }

                break;
            case R.id.tv_registerDate://运输证登记日期
                DialogUtils.getInstance().showTimeDialog(mActivity,(date, v) -> {
                    mTvRegisterDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                    mTransportInfo.setRegisterDate(DialogUtils.getInstance().getTime(date));
                });
                break;
            case R.id.tv_compulsoryEndDate://交强险截止日期
                // The compulsory end date goes into the holder because addCar validates
                // mCompulsoryInfo.getCompulsoryEndDate(), not the view text.
                DialogUtils.getInstance().showTimeDialog2(mActivity,(date, v) -> {
                    mCompulsoryInfo.setCompulsoryEndDate(DialogUtils.getInstance().getTime(date));
                    mTvCompulsoryEndDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                });
                break;
            case R.id.tv_businessEndDate://商业险截止日期
                DialogUtils.getInstance().showTimeDialog2(mActivity,(date, v) -> {
                    mBusinessInfo.setBusinessEndDate(DialogUtils.getInstance().getTime(date));
                    mTvBusinessEndDate.setText(DialogUtils.getInstance().getTime(date)+" ");
                });
                break;
        }
    }

    /**
     * Requires camera and image-reading permissions and runs only through the generated
     * dispatcher. It opens the picker for a single image and uploads the first result under the
     * current type; cancelling does nothing.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES})
    public void startImaCar1() {
        //选择图片
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 1, 1, true, null, new OnResultCallbackListener() {
            @Override
            public void onResult(List result) {
                ArrayList<LocalMedia> images = (ArrayList<LocalMedia>) result;
                // An empty result list skips the upload, so the previous URL for this type stays
                // in place.
                if(result.size()>0){
                    uploadImg(images.get(0).getAndroidQToPath(), type);
                }
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Validates in a fixed order: license URLs, vehicle photo URL, color, then the transport,
     * compulsory and commercial sections. It stops at the first problem with a toast. Only when
     * every check passes does it build the JSON body and post it.
     */
    private void addCar(){
        if(TextUtils.isEmpty(mVehicleLicenseFrontUrl) || TextUtils.isEmpty(mVehicleLicenseBackUrl)){
            ToastUtils.showToast("请上传行驶证照片");
            return;
        }

        if(TextUtils.isEmpty(mVehicleUrl)){
            ToastUtils.showToast("请上传车辆照片");
            return;
        }

        if(TextUtils.isEmpty(mVehicleColor)){
            ToastUtils.showToast("请选择车辆颜色");
            return;
        }

        // Transport data is checked, and marked possessed, only when radioButton2 is checked.
        // Otherwise mTransportInfo is sent marked as not possessed.
        mTransportInfo.setPossess(false);
        if(mRadioButton2.isChecked()){//有运输证
            // The number is copied into the holder before the check, because the check reads it
            // from the holder.
            mTransportInfo.setTransportNumber(mEdTransportNumber.getText().toString().trim());

            // A present transport permit needs an uploaded photo URL, a number and an end date.
            // Its start date, register date and service type are optional.
            if(TextUtils.isEmpty(mTransportInfo.getUrl()) || TextUtils.isEmpty(mTransportInfo.getTransportNumber()) || TextUtils.isEmpty(mTransportInfo.getTransportEndDate())){
                ToastUtils.showToast("请完善运输证信息");
                return;
            }
            mTransportInfo.setPossess(true);
        }

        // A compulsory policy needs a number and an end date; unlike the commercial section, its
        // photo URL is not required. The fields are copied only after both checks pass.
        mCompulsoryInfo.setPossess(false);
        if(mRadioButton4.isChecked()){//有交强险
            String compulsoryNo = mEdCompulsoryNo.getText().toString().trim();
            if(TextUtils.isEmpty(compulsoryNo)){
                ToastUtils.showToast("请输入保险单号");
                return;
            }

            if(TextUtils.isEmpty(mCompulsoryInfo.getCompulsoryEndDate())){
                ToastUtils.showToast("请选择保险截止日期");
                return;
            }

            mCompulsoryInfo.setCompulsoryNo(compulsoryNo);
            mCompulsoryInfo.setMoney(mEdMoney.getText().toString().trim());
            mCompulsoryInfo.setPayMoney(mEdPayMoney.getText().toString().trim());
            mCompulsoryInfo.setCompulsoryCompanyName(mEdCompulsoryCompanyName.getText().toString().trim());
            mCompulsoryInfo.setPossess(true);
        }

        mBusinessInfo.setPossess(false);
        // A commercial policy needs a number, an end date and an uploaded photo URL. When a
        // section is unchecked, its holder keeps whatever was restored or picked and is still
        // sent, with possess set to false.
        if(mRadioButton6.isChecked()){//有商业险
            if(TextUtils.isEmpty(mEdBusinessNo.getText().toString().trim()) ||
                TextUtils.isEmpty(mBusinessInfo.getBusinessEndDate()) ||
                    TextUtils.isEmpty(mBusinessInfo.getBusinessUrl())){
                ToastUtils.showToast("请完善商业险信息");
                return;
            }
            mBusinessInfo.setPossess(true);
            mBusinessInfo.setBusinessNo(mEdBusinessNo.getText().toString().trim());
            mBusinessInfo.setMoney(mEdBusinessMoney.getText().toString().trim());
            mBusinessInfo.setPayMoney(mEdBusinessPayMoney.getText().toString().trim());
            mBusinessInfo.setBusinessCompanyName(mEdBusinessCompanyName.getText().toString().trim());

        }
        // The loading indicator is hidden in both the error and the success callback.
        showLoading();
        JSONObject mJsonObject = new JSONObject();
        // The userId is added only when the logged-in user's info is present.
        if(Constants.mUserInfo != null){
            mJsonObject.put("userId", Constants.mUserInfo.getUserId());
        }
        mJsonObject.put("brandId", mCarBean.getBrandId());
        mJsonObject.put("serialId", mCarBean.getSerialId());
        mJsonObject.put("modelId", mCarBean.getModelId());
        mJsonObject.put("vehicleLicenseFrontUrl", mVehicleLicenseFrontUrl);
        mJsonObject.put("vehicleLicenseBackUrl", mVehicleLicenseBackUrl);
        mJsonObject.put("vehicleUrl", mVehicleUrl);
        mJsonObject.put("plateNum", mCarBean.getPlateNum());
        mJsonObject.put("clueVehicleId", mCarBean.getId());
        // Hyphens are removed from brand, series and model text before sending.
        mJsonObject.put("vehicleBrand", mCarBean.getVehicleBrand().replace("-", ""));
        mJsonObject.put("vehicleSeries", mCarBean.getVehicleSerial().replace("-", ""));
        mJsonObject.put("vehicleModel", mCarBean.getVehicleModel().replace("-", ""));
        // A restored load count carries the "人" suffix added by setVehicleLicenseInfo; stripping
        // it sends the bare number, so "5人" becomes "5".
        mJsonObject.put("loadNum", mTvLoadNum.getText().toString().trim().replace("人", ""));
        mJsonObject.put("engineNumber", mTvEngineNumber.getText().toString().trim());
        mJsonObject.put("vinCode", mTvVinCode.getText().toString().trim());
        mJsonObject.put("vehicleColor", mVehicleColor);
        mJsonObject.put("vehicleRegisterDate", mTvVehicleRegisterDate.getText().toString());//行驶证登记日期
        mJsonObject.put("vehicleLicenseStartDate", mTvVehicleLicenseStartDate.getText().toString());//行驶证年检日期
        // "营运" (typed by OCR, or picked, with the picker's trailing space) is sent as "1", any
        // other text as "2". setVehicleLicenseInfo turns "1" back into "营运" and any other code
        // into "非营运".
        mJsonObject.put("useNature", mTvUseNature.getText().toString().trim().equals("营运")?"1":"2");
        mJsonObject.put("vehicleLicenseAuthority", mTvVehicleLicenseAuthority.getText().toString());
        // The energy type, owner type and vehicle type are not validated and may still be null if
        // they were never picked or restored.
        mJsonObject.put("vehicleEnergyType", mVehicleEnergyType);//车辆能源类型
        mJsonObject.put("vehicleOwner", mTvVehicleOwner.getText().toString().trim());
        mJsonObject.put("vehicleOwnerType", mVehicleOwnerType);//车主类型
        mJsonObject.put("vehicleType", mVehicleType);

        // The holder beans are nested as objects, and fastjson writes their properties into the
        // body when toJSONString runs.
        mJsonObject.put("businessInfo", mBusinessInfo);
        mJsonObject.put("compulsoryInfo", mCompulsoryInfo);
        mJsonObject.put("transportInfo", mTransportInfo);


        // Posts the body as JSON. On success it posts to the "user_info_refresh" LiveDataBus
        // channel so its observers reload, then closes the screen. On error the server message is
        // shown and the form stays open so the user can retry.
        EasyHttp.post(HttpUrl.saveVehicleInfoRecord)
                .upString(mJsonObject.toJSONString(),"application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String s) {
                        hideLoading();
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        ToastUtils.showToast("保存成功");
                        LiveDataBus.get().with("user_info_refresh").postValue("");
                        finish();
                    }
                });
    }

    /**
     * 商业险信息回显
     */
    private void setBusinessInfo(CarDetailsBean.DataBeanX.DataBean mData){
        // Checking radioButton6 fires mRadio3's listener, which makes the commercial section
        // visible; possess is set to match.
        mRadioButton6.setChecked(true);
        mBusinessInfo.setPossess(true);

        if(!TextUtils.isEmpty(mData.getBusinessUrl())){
            mBusinessInfo.setBusinessUrl(mData.getBusinessUrl());
            GlideLoader.load(mData.getBusinessUrl(), mImgBusinessUrl);
        }

        if(!TextUtils.isEmpty(mData.getBusinessNo())){
            mBusinessInfo.setBusinessNo(mData.getBusinessNo());
            mEdBusinessNo.setText(mData.getBusinessNo());
        }

        // Unlike the other fields, the money values are converted with MyBigDecimal.BigDecimal and
        // written without an emptiness check.
        mBusinessInfo.setMoney(MyBigDecimal.BigDecimal(mData.getMoney()));
        mEdBusinessMoney.setText(MyBigDecimal.BigDecimal(mData.getMoney()));

        if(!TextUtils.isEmpty(mData.getBusinessEndDate())){
            mBusinessInfo.setBusinessEndDate(mData.getBusinessEndDate());
            mTvBusinessEndDate.setText(mData.getBusinessEndDate()+" ");//商业险结束日期
        }
        if(!TextUtils.isEmpty(mData.getBusinessCompanyName())){
            mBusinessInfo.setBusinessCompanyName(mData.getBusinessCompanyName());
            mEdBusinessCompanyName.setText(mData.getBusinessCompanyName());
        }
        mBusinessInfo.setPayMoney(MyBigDecimal.BigDecimal(mData.getPayMoney()));
        mEdBusinessPayMoney.setText(MyBigDecimal.BigDecimal(mData.getPayMoney()));//商业险支付金额
    }

    /**
     * 交强险信息回显
     */
    private void setCompulsoryInfo(CarDetailsBean.DataBeanX.DataBean mData){
        // Checking radioButton4 fires mRadio2's listener and shows the compulsory section. The
        // photo URL is stored and loaded without an emptiness check.
        mRadioButton4.setChecked(true);
        mCompulsoryInfo.setPossess(true);
        mCompulsoryInfo.setCompulsoryUrl(mData.getCompulsoryUrl());

        GlideLoader.load(mData.getCompulsoryUrl(), mImgCompulsoryUrl);

        if(!TextUtils.isEmpty(mData.getCompulsoryNo())){
            mCompulsoryInfo.setCompulsoryNo(mData.getCompulsoryNo());
            mEdCompulsoryNo.setText(mData.getCompulsoryNo());//交强险单号
        }

        mCompulsoryInfo.setMoney(MyBigDecimal.BigDecimal(mData.getMoney()));
        mEdMoney.setText(MyBigDecimal.BigDecimal(mData.getMoney()));//交强险费用

        mCompulsoryInfo.setPayMoney(MyBigDecimal.BigDecimal(mData.getPayMoney()));
        mEdPayMoney.setText(MyBigDecimal.BigDecimal(mData.getPayMoney()));//交强险支付金额

        if(!TextUtils.isEmpty(mData.getCompulsoryEndDate())){
            mCompulsoryInfo.setCompulsoryEndDate(mData.getCompulsoryEndDate());
            mTvCompulsoryEndDate.setText(mData.getCompulsoryEndDate()+" ");//交强险结束日期
        }
        if(!TextUtils.isEmpty(mData.getCompulsoryCompanyName())){
            mCompulsoryInfo.setCompulsoryCompanyName(mData.getCompulsoryCompanyName());
            mEdCompulsoryCompanyName.setText(mData.getCompulsoryCompanyName());//交强险保险公司名称
        }
    }

    /**
     * 运输证信息回显
     */
    private void setTransportInfo(CarDetailsBean.DataBeanX.DataBean mData){
        // Checking radioButton2 fires mRadio1's listener and shows the transport section. The
        // saved URL goes into the holder because addCar validates it from there.
        mRadioButton2.setChecked(true);
        mTransportInfo.setUrl(mData.getUrl());
        mTransportInfo.setPossess(true);
        GlideLoader.load(mData.getUrl(), mImgTransportImg);
        if(!TextUtils.isEmpty(mData.getTransportNumber())){
            mTransportInfo.setTransportNumber(mData.getTransportNumber());
            mEdTransportNumber.setText(mData.getTransportNumber());//运输证编号
        }

        if(!TextUtils.isEmpty(mData.getTransportEndDate())){
            mTransportInfo.setTransportEndDate(mData.getTransportEndDate());
            mTvTransportEndDate.setText(mData.getTransportEndDate()+" ");//运输证结束日期
        }
        if(!TextUtils.isEmpty(mData.getTransportStartDate())){
            mTransportInfo.setTransportStartDate(mData.getTransportStartDate());
            mTvTransportStartDate.setText(mData.getTransportStartDate()+" ");//运输证开始日期
        }
        if(!TextUtils.isEmpty(mData.getBusinessServerType())){
            mTransportInfo.setBusinessServerType(mData.getBusinessServerType());
            // The label is looked up at code − 1 in ListDataUtils' service-type list, so code "2"
            // reads index 1. A non-numeric code throws NumberFormatException, and a code beyond
            // the list throws IndexOutOfBoundsException.
            mTvBusinessServerType.setText(ListDataUtils.getInstance().getBusinessServerType().get(Integer.valueOf(mData.getBusinessServerType())-1)+" ");//运输证的一级维护类型
        }
        if(!TextUtils.isEmpty(mData.getRegisterDate())){
            mTransportInfo.setRegisterDate(mData.getRegisterDate());
            mTvRegisterDate.setText(mData.getRegisterDate()+" ");//运输证登记日期
        }
    }

    /**
     * 行驶证信息回显
     */
    private void setVehicleLicenseInfo(CarDetailsBean.DataBeanX.DataBean mData){

        // The URLs are restored even when they are empty, so addCar's upload checks still apply to
        // a partial record.
        GlideLoader.load(mData.getVehicleLicenseFrontUrl(), mImgDrivingLicense);
        mVehicleLicenseFrontUrl = mData.getVehicleLicenseFrontUrl();

        GlideLoader.load(mData.getVehicleLicenseBackUrl(), mImgDrivingLicenseBack);
        mVehicleLicenseBackUrl = mData.getVehicleLicenseBackUrl();

        mVehicleUrl = mData.getVehicleUrl();
        GlideLoader.load(mData.getVehicleUrl(), mImgCar);

        mTvEngineNumber.setText(mData.getEngineNumber());

        if(!TextUtils.isEmpty(mData.getVehicleColor())){
            mVehicleColor = mData.getVehicleColor();
            // The color code maps to its label with the same code − 1 index scheme, so "1" shows
            // the first colour in getListCarColour.
            mTvVehicleColor.setText(ListDataUtils.getInstance().getListCarColour().get(Integer.valueOf(mVehicleColor)-1)+" ");//车辆颜色
        }

        setValue(mTvVinCode, mData.getVinCode());

        if(!TextUtils.isEmpty(mData.getLoadNum())){
            // The "人" suffix is added only for display; addCar strips it again when saving.
            setValue(mTvLoadNum, mData.getLoadNum()+"人");
        }

        if(!TextUtils.isEmpty(mData.getUseNature())){
            mTvUseNature.setText(mData.getUseNature().equals("1")?"营运":"非营运");//使用性质
        }

        if(!TextUtils.isEmpty(mData.getVehicleEnergyType())){
            mVehicleEnergyType = mData.getVehicleEnergyType();
            // Energy type, vehicle type and owner type restore both the code field and its label,
            // so saving without reopening their pickers resends the same code.
            mTvVehicleEnergyType.setText(ListDataUtils.getInstance().getListFuel().get(Integer.valueOf(mVehicleEnergyType)-1)+" ");//车辆能源类型
        }
        if(!TextUtils.isEmpty(mData.getVehicleType())){
            mVehicleType = mData.getVehicleType();
            mTvVehicleType.setText(ListDataUtils.getInstance().getListCarType().get(Integer.valueOf(mVehicleType)-1)+" ");//车辆类型
        }
        setValue(mTvVehicleLicenseAuthority, mData.getVehicleLicenseAuthority());

        setValue(mTvVehicleLicenseStartDate, mData.getVehicleLicenseStartDate());

        setValue(mTvVehicleRegisterDate, mData.getVehicleRegisterDate());

        if(!TextUtils.isEmpty(mData.getVehicleOwnerType())){
            mVehicleOwnerType = mData.getVehicleOwnerType();
            mTvVehicleOwnerType.setText(ListDataUtils.getInstance().getVehicleOwnerType().get(Integer.valueOf(mVehicleOwnerType)-1)+" ");//车主类型
        }

        // setValue leaves the owner view untouched when the saved value is empty, which keeps any
        // OCR text already there.
        setValue(mTvVehicleOwner, mData.getVehicleOwner());
    }

    /**
     * 获取字典
     */
    private void getDictionaryData() {
        // Issues two independent dictionary requests, one for vehicle colors and one for transport
        // service types. Each success replaces its parallel value and label lists. Errors are
        // ignored, which leaves the lists null and the matching picker disabled.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "vehicle_color_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        ChargingScreenItemBean mData = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                        // A null or empty data list keeps whatever the fields held before,
                        // including null.
                        if(mData.getData() != null && mData.getData().size()>0){
                            mVehicleColorList = mData.getData();
                            mVehicleColorData = new ArrayList<>();
                            for(int i=0; i<mVehicleColorList.size(); i++){
                                mVehicleColorData.add(mVehicleColorList.get(i).getItemText());
                            }
                        }
                    }

                    @Override
                    public void error(String s) {

                    }
                });

        // Same handling as the color request, but it fills the service-type lists used by the
        // tv_businessServerType picker.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "vehicle_transport_service_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        ChargingScreenItemBean mData = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                        if(mData.getData() != null && mData.getData().size()>0){
                            mBusinessServerTypeList = mData.getData();
                            mBusinessServerData = new ArrayList<>();
                            for(int i=0; i<mBusinessServerTypeList.size(); i++){
                                mBusinessServerData.add(mBusinessServerTypeList.get(i).getItemText());
                            }
                        }
                    }

                    @Override
                    public void error(String s) {

                    }
                });
    }

    /**
     * Loads the saved record for this vehicle. The response is a list of modules, each with a
     * moduleKey and a data object. The insurance and transport modules are restored only when
     * their data has a non-empty id; the license module is restored whenever its data is present.
     * Unknown keys are skipped, and errors are ignored, so a new vehicle simply starts with an
     * empty form.
     */
    private void getData(){
        EasyHttp.get(HttpUrl.getVehicleInfoRecord)
                .params("clueVehicleId", mCarBean.getId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        CarDetailsBean mData = JSONObject.parseObject(response, CarDetailsBean.class);
                        if(mData.getData() != null && mData.getData().size()>0){
                            for(int i=0; i<mData.getData().size(); i++){
                                CarDetailsBean.DataBeanX mItemData = mData.getData().get(i);
                                // Modules with no data or no key are skipped before any key
                                // comparison, which avoids calling equals on a null key.
                                if(mItemData.getData() != null && !TextUtils.isEmpty(mData.getData().get(i).getModuleKey())){
                                    if(mData.getData().get(i).getModuleKey().equals("businessInfo")){//商业险信息回显
                                        if(!TextUtils.isEmpty(mItemData.getData().getId())){
                                            setBusinessInfo(mItemData.getData());
                                        }
                                    }else if(mData.getData().get(i).getModuleKey().equals("compulsoryInfo")){//交强险信息回显
                                        if(!TextUtils.isEmpty(mItemData.getData().getId())){
                                            setCompulsoryInfo(mItemData.getData());
                                        }
                                    }else if(mData.getData().get(i).getModuleKey().equals("vehicleLicenseInfo")){//行驶证信息回显
                                        setVehicleLicenseInfo(mItemData.getData());
                                    }else if(mData.getData().get(i).getModuleKey().equals("transportInfo")){//运输证信息回显
                                        if(!TextUtils.isEmpty(mItemData.getData().getId())){
                                            setTransportInfo(mItemData.getData());
                                        }
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void error(String s) {

                    }
                });
    }

    /**
     * Writes the value only when it is non-empty, so an existing text, such as one filled by OCR,
     * is never cleared.
     */
    private void setValue(TextView mView, String value){
        if(!TextUtils.isEmpty(value)){
            mView.setText(value);
        }
    }


    /**
     * 上传图片
     * */
    private void uploadImg(String path, int imgType) {
        //带进度
        File file = new File(path);
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                //上传进度百分比
                long byteCount = ((bytesRead * 100L) / contentLength);
            }
        };

        // Sends the picked file as a multipart upload with an access token. The imgType parameter
        // captures the type at call time, so a later click that changes `type` cannot redirect
        // this response.
        EasyHttp.post("applet/file/uploadFile")
                .params("file", file, file.getName(), callBack)
                .accessToken(true)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String response) {
                        UpdateImgBean mData = JSONObject.parseObject(response, UpdateImgBean.class);
                        // A response without data leaves the previous URL and preview in place;
                        // imgType values outside 1 to 4 are ignored.
                        if(mData != null && mData.getData() != null){
                            if(imgType == 1){
                                mVehicleUrl = mData.getData().getUrl();
                                GlideLoader.load(mData.getData().getUrl(), mImgCar);
                            }else if(imgType == 2){
                                String mUrl = mData.getData().getUrl();
                                mTransportInfo.setUrl(mUrl);
                                GlideLoader.load(mData.getData().getUrl(), mImgTransportImg);
                            }else if(imgType == 3){
                                mCompulsoryInfo.setCompulsoryUrl(mData.getData().getUrl());
                                GlideLoader.load(mData.getData().getUrl(), mImgCompulsoryUrl);
                            }else if(imgType == 4){
                                mBusinessInfo.setBusinessUrl(mData.getData().getUrl());
                                GlideLoader.load(mData.getData().getUrl(), mImgBusinessUrl);
                            }
                        }
                    }

                });

    }

    private void uploadImg2(File file, boolean isBack) {
        //带进度
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                //上传进度百分比
                long byteCount = ((bytesRead * 100L) / contentLength);
            }
        };

        // Uses the same upload endpoint as uploadImg, but the returned URL goes to the front or
        // back license URL. The OCR callbacks have already shown the preview, so only the URL
        // waits for this response.
        EasyHttp.post("applet/file/uploadFile")
                .params("file", file, file.getName(), callBack)
                .accessToken(true)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String response) {
                        UpdateImgBean mData = JSONObject.parseObject(response, UpdateImgBean.class);
                        if (mData != null && mData.getData() != null) {
                            // isBack false means the front page, matching the flags passed by the
                            // two scan callbacks.
                            if(!isBack){
                                mVehicleLicenseFrontUrl = mData.getData().getUrl();
                            }else{
                                mVehicleLicenseBackUrl = mData.getData().getUrl();
                            }
                        }
                    }

                });

    }

}
