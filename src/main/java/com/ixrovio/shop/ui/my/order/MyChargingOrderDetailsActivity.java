/*
 * Shows the details of one charging order and lets the user fix its plate number. initView binds
 * the views, reads the "orderId" extra and posts it to queryChargingOrder; the success callback
 * parses the reply, keeps its DataBean in mData and fills every label and visibility from it.
 * onClick sends taps on the bound views to copying, navigation, payment or plate editing, and
 * plate editing posts to updatePlateNum and then switches back between two plate rows. mData stays
 * null until the first query succeeds, and the device and order-number taps return early while it
 * is null.
 */
package com.ixrovio.shop.ui.my.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ChargingOrderDetailsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.MyChargingOrderDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.details.ChargingItemDetailsActivity;
import com.ixrovio.shop.ui.charging.details.InTheChargingActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

/**
 * 我的充电订单详情
 */
public class MyChargingOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvPayStatus;
    private TextView mTvChargingOrderNo;
    private TextView mTvDeviceNameDeviceId;
    private TextView mTvStationName;
    private TextView mTvPlateNum;
    private TextView mTvVehicleModel;
    private TextView mTvChargingStartTime;
    private TextView mTvChargingStartTime2;
    private TextView mTvChargingEndTime;
    private TextView mTvChargingEndTime2;
    private TextView mTvChargingPower;
    private TextView mTvBasePrice;
    private TextView mTvServerPrice;
    private TextView mTvOrderAmount;
    private TextView mTvRechargeAmount;
    private TextView mTvGiftAmount;
    private TextView mTvReturnUbCount;
    private TextView mTvActualAmount;
    private TextView mTvChargingTime;
    private TextView mTvDelayTime;
    private TextView mTvDelayPrice;
    private TextView mTvPay;
    private LinearLayout mLlPay;
    private TextView mTvCardPrice;
    private TextView mTvCardId;
    /**
     * Assigned only in the query's success callback and read afterwards by the click handlers.
     */
    private MyChargingOrderDetailsBean.DataBean mData;
    private RecyclerView mRcList;
    private TextView mTvDelayPriceDetails;
    private TextView mTvDelayPrice2;
    private LinearLayout mLlDelayPrice;
    private TextView mTvPayAmount;
    private LinearLayout mLlDevice;
    private TextView mTvCarCode;
    private EditText mEdPlateNum;
    private TextView mTvNextPlate;
    private LinearLayout mLlPlateNum1;
    private LinearLayout mLlPlateNum2;
    /**
     * Order id taken from the launching intent; the same value is sent by the details query and by
     * the plate update.
     */
    private String mOrderId;

    /**
     * No presenter is used; both network calls are made directly with EasyHttp in this class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "订单详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_charging_order_details;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.title).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.title));
        // Views must be bound first, because the following lines use mRcList and mEdPlateNum.
        initFindView();
        mOrderId = getIntent().getStringExtra("orderId");
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is a local that the success callback captures; it starts empty and only gets
        // the price list once the query returns.
        ChargingOrderDetailsAdapter mChargingOrderDetailsAdapter = new ChargingOrderDetailsAdapter(R.layout.adapter_charging_order_details);
        mRcList.setAdapter(mChargingOrderDetailsAdapter);
        VehicleKeyboardHelper.bind(mEdPlateNum);
        // Every request outcome calls hideLoading, in both error and success, so the indicator
        // cannot stay up after a reply.
        showLoading();
        EasyHttp.post(HttpUrl.queryChargingOrder)
                .params("orderId", mOrderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        MyChargingOrderDetailsBean bean = JSONObject.parseObject(data, MyChargingOrderDetailsBean.class);
                        mData = bean.getData();
                        // Only payStatus 2 shows the paid text; every other value, including 1,
                        // shows the pending text.
                        if (mData.getPayStatus() == 2) {
                            mTvPayStatus.setText(" 已支付");
                        } else {
                            mTvPayStatus.setText(" 待支付");
                        }
                        if (!TextUtils.isEmpty(mData.getOrderNo())) {
                            mTvChargingOrderNo.setText("订单编号： " + mData.getOrderNo() + "  ");
                        }
                        // The device line is written only when a name is present, for example name
                        // "A", type 2 and id 5 give "A 交流 (5)"; type values other than 1 to 3 fall
                        // to "其他".
                        if (!TextUtils.isEmpty(mData.getDeviceName())) {
                            int deviceType = mData.getDeviceType();
                            String deviceTypeStr;
                            switch (deviceType) {
                                case 1:
                                    deviceTypeStr = "直流";
                                    break;
                                case 2:
                                    deviceTypeStr = "交流";
                                    break;
                                case 3:
                                    deviceTypeStr = "交直流一体";
                                    break;
                                default:
                                    deviceTypeStr = "其他";
                                    break;
                            }

                            mTvDeviceNameDeviceId.setText(mData.getDeviceName() + " " + deviceTypeStr + " (" + mData.getDeviceId() + ")");
                        }
                        setTextValue(mTvStationName, mData.getStationName());
                        setTextValue(mTvPlateNum, mData.getPlateNum());
                        // The prefix is joined before setTextValue sees the value, so this label
                        // is never passed an empty string.
                        setTextValue(mTvVehicleModel, "充电车型为" + mData.getVehicleModel());
                        // The server gives times as "yyyy-MM-dd HH:mm:ss"; each parsed time is
                        // split into a month-day label via format1 and a time-of-day label via
                        // format2.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
                        if (!TextUtils.isEmpty(mData.getChargingStartTime())) {
                            Date date;
                            try {
                                // If parsing fails the exception is only printed and both labels
                                // keep whatever the layout holds.
                                date = format.parse(mData.getChargingStartTime());
                                mTvChargingStartTime.setText(format1.format(date));
                                mTvChargingStartTime2.setText(format2.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!TextUtils.isEmpty(mData.getChargingEndTime())) {
                            Date date;
                            try {
                                date = format.parse(mData.getChargingEndTime());
                                mTvChargingEndTime.setText(format1.format(date));
                                mTvChargingEndTime2.setText(format2.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The charging time is read by parseTime as a minute count and then shown
                        // as hours and minutes, for example "90" becomes 01:30 and prints as
                        // "01小时30分钟". Because HH shows the hour of day, 1500 minutes shows as
                        // "01小时00分钟".
                        if (!TextUtils.isEmpty(mData.getChargingTime())) {
                            Date date = parseTime(mData.getChargingTime());
                            if (date != null) {
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format3 = new SimpleDateFormat("HH小时mm分钟", Locale.getDefault());
                                mTvChargingTime.setText(format3.format(date));
                            }
                        }

                        // Energy and amounts go through the MyBigDecimal helpers before their unit
                        // suffix is added.
                        mTvChargingPower.setText(MyBigDecimal.BigDecima2(mData.getChargingPower()) + "度");
                        mTvOrderAmount.setText(MyBigDecimal.BigDecimal(mData.getOrderAmount()) + "元");
                        // A null or empty price list leaves the adapter with its initial empty
                        // data.
                        if (mData.getChargingOrderPriceList() != null && mData.getChargingOrderPriceList().size() > 0) {
                            mChargingOrderDetailsAdapter.setNewInstance(mData.getChargingOrderPriceList());
                        }
                        // The delay details arrive as a JSON string and are parsed only when they
                        // mention "price". The row is made visible after getDouble succeeds, so a
                        // missing or non-numeric price throws first and the row keeps its layout
                        // visibility.
                        if (!TextUtils.isEmpty(mData.getDelayPriceDetails()) && mData.getDelayPriceDetails().contains("price")) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(mData.getDelayPriceDetails());
                                double price = jsonObject.getDouble("price");
                                mLlDelayPrice.setVisibility(View.VISIBLE);
                                mTvDelayPriceDetails.setText("延时费（" + MyBigDecimal.BigDecimal(price) + "元/分钟）");
                                mTvDelayPrice2.setText(MyBigDecimal.BigDecimal(mData.getDelayPrice()) + "元");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Parsed the same way as the charging time, minutes shown as hours and
                        // minutes.
                        if (!TextUtils.isEmpty(mData.getDelayTime())) {
                            Date date = parseTime(mData.getDelayTime());
                            if (date != null) {
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format3 = new SimpleDateFormat("HH小时mm分钟", Locale.getDefault());
                                mTvDelayTime.setText(format3.format(date));
                            }
                        }

                        // These payment texts are always written; their visibility is decided by
                        // the blocks below.
                        mTvDelayPrice.setText("待支付: " + MyBigDecimal.BigDecimal(mData.getDelayPrice()) + "元");
                        mTvRechargeAmount.setText("充值余额支付: " + MyBigDecimal.BigDecimal(mData.getRechargeAmount()) + "元");
                        mTvGiftAmount.setText("赠送余额支付： " + MyBigDecimal.BigDecimal(mData.getGiftAmount()) + "元");
                        mTvReturnUbCount.setText("优豆抵扣： " + mData.getUbCount() + "豆");
                        mTvActualAmount.setText("付款金额: " + MyBigDecimal.BigDecimal(mData.getActualAmount()) + "元");
                        mTvPayAmount.setText("普通支付: " + MyBigDecimal.BigDecimal(mData.getPayAmount()) + "元");


                        // The pay row appears only for an unpaid order with a positive delay fee,
                        // for example payStatus 1 and delayPrice 3.5. In that case it replaces the
                        // paid-amount line; in all other cases the line shows and the pay row
                        // hides.
                        if (mData.getPayStatus() == 1 && mData.getDelayPrice() > 0) {
                            // 待支付,延时费
                            mLlPay.setVisibility(View.VISIBLE);
                            mTvActualAmount.setVisibility(View.GONE);
                        } else {
                            mLlPay.setVisibility(View.GONE);
                            mTvActualAmount.setVisibility(View.VISIBLE);
                        }


                        // Card lines show only for a positive card deduction; zero or negative
                        // hides both.
                        if (mData.getCardPrice() <= 0) {
                            mTvCardPrice.setVisibility(View.GONE);
                            mTvCardId.setVisibility(View.GONE);
                        } else {
                            mTvCardPrice.setVisibility(View.VISIBLE);
                            mTvCardId.setVisibility(View.VISIBLE);
                            mTvCardPrice.setText("充电卡抵扣: " + mData.getCardPrice());
                            mTvCardId.setText("充电卡ID: " + mData.getCardId());
                        }

                        // Runs last, so for orderStatus 6 with payStatus 1 it hides all five
                        // payment lines even where the block above made the paid-amount line
                        // visible.
                        if (mData.getOrderStatus() == 6 && mData.getPayStatus() == 1) {
                            mTvRechargeAmount.setVisibility(View.GONE);
                            mTvGiftAmount.setVisibility(View.GONE);
                            mTvReturnUbCount.setVisibility(View.GONE);
                            mTvActualAmount.setVisibility(View.GONE);
                            mTvPayAmount.setVisibility(View.GONE);
                        }
                        
                    }
                });

    }

    /**
     * Reads the string with the single pattern "mm", so the whole value is taken as minutes and
     * the lenient parser carries overflow into hours. It returns null when parsing fails, which
     * both callers check before formatting.
     */
    public Date parseTime(String time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("mm", Locale.getDefault());
        Date parse = null;
        try {
            parse = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * Binds every view field and wires taps for five views: the order number, the device row, the
     * pay button, the plate edit button and the plate submit button, matching the ids handled in
     * onClick.
     */
    private void initFindView() {
        mTvPayStatus = findViewById(R.id.tv_payStatus);
        mTvChargingOrderNo = findViewById(R.id.tv_chargingOrderNo);
        mTvChargingOrderNo.setOnClickListener(this);
        mTvDeviceNameDeviceId = findViewById(R.id.tv_deviceName_deviceId);
        mTvStationName = findViewById(R.id.tv_stationName);
        mTvPlateNum = findViewById(R.id.tv_plateNum);
        mTvVehicleModel = findViewById(R.id.tv_vehicleModel);
        mTvChargingStartTime = findViewById(R.id.tv_chargingStartTime);
        mTvChargingStartTime2 = findViewById(R.id.tv_chargingStartTime2);
        mTvChargingEndTime = findViewById(R.id.tv_chargingEndTime);
        mTvChargingEndTime2 = findViewById(R.id.tv_chargingEndTime2);
        mTvChargingPower = findViewById(R.id.tv_chargingPower);
        mTvBasePrice = findViewById(R.id.tv_basePrice);
        mTvServerPrice = findViewById(R.id.tv_serverPrice);
        mTvOrderAmount = findViewById(R.id.tv_orderAmount);
        mTvRechargeAmount = findViewById(R.id.tv_rechargeAmount);
        mTvGiftAmount = findViewById(R.id.tv_giftAmount);
        mTvReturnUbCount = findViewById(R.id.tv_returnUbCount);
        mTvActualAmount = findViewById(R.id.tv_actualAmount);
        mTvChargingTime = findViewById(R.id.tv_chargingTime);
        mTvDelayTime = findViewById(R.id.tv_delayTime);
        mTvDelayPrice = findViewById(R.id.tv_delayPrice);
        mTvPay = findViewById(R.id.tv_pay);
        mLlPay = findViewById(R.id.ll_pay);
        mTvCardPrice = findViewById(R.id.tv_cardPrice);
        mTvCardId = findViewById(R.id.tv_cardId);
        mRcList = findViewById(R.id.rc_list);
        mTvDelayPriceDetails = findViewById(R.id.tv_delayPriceDetails);
        mTvDelayPrice2 = findViewById(R.id.tv_delayPrice2);
        mLlDelayPrice = findViewById(R.id.ll_delayPrice);
        mTvPayAmount = findViewById(R.id.tv_payAmount);
        mLlDevice = findViewById(R.id.ll_device);
        mLlDevice.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mTvCarCode = findViewById(R.id.tv_car_code);
        mTvCarCode.setOnClickListener(this);
        mLlPlateNum1 = findViewById(R.id.ll_plateNum1);
        mEdPlateNum = findViewById(R.id.ed_plateNum);
        mTvNextPlate = findViewById(R.id.tv_next_plate);
        mLlPlateNum2 = findViewById(R.id.ll_plateNum2);
        mTvNextPlate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap is handled only when Utils.isFastClick() returns true; otherwise it is ignored.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_car_code:
                    // Swaps the plate display row for the edit row so the user can type a new
                    // plate with the vehicle keyboard bound in initView.
                    mLlPlateNum2.setVisibility(View.VISIBLE);
                    mLlPlateNum1.setVisibility(View.GONE);
                    mEdPlateNum.setFocusable(true);
                    break;

                case R.id.tv_next_plate:
                    // The input is trimmed, so an entry of only spaces is rejected as empty and no
                    // request is sent.
                    String plateNum = mEdPlateNum.getText().toString().trim();
                    if (TextUtils.isEmpty(plateNum)) {
                        ToastUtils.showToast("车牌号不能为空");
                        return;
                    }
                    updatePlateNum(plateNum);
                    break;

                case R.id.ll_device:
                    if (mData == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The device screen receives the interface code and the order data's id under
                    // the key "deviceId".
                    bundle.putString("interfaceCode", mData.getInterfaceCode());
                    bundle.putString("deviceId", mData.getId());
                    goActivity(ChargingItemDetailsActivity.class, bundle);
                    break;

                case R.id.tv_chargingOrderNo:
                    if (mData == null) {
                        return;
                    }
                    // Copies the order number shown in the header; the tap is ignored until the
                    // order data has loaded.
                    Utils.copyContentToClipboard(mData.getOrderNo(), mActivity);
                    break;

                case R.id.tv_pay:
                    // An order with orderStatus 2 opens InTheChargingActivity; any other status
                    // opens PayOrderActivity. Both receive the order data's id as "orderId".
                    if (mData.getOrderStatus() == 2) {
                        Bundle extras = new Bundle();
                        extras.putString("orderId", mData.getId());
                        goActivity(InTheChargingActivity.class, extras);
                    } else {
                        Intent intent = new Intent(mActivity, PayOrderActivity.class);
                        intent.putExtra("orderId", mData.getId());
                        startActivity(intent);
                    }
                    break;

            }
        }
    }

    /**
     * Sends the order id and new plate as a JSON body. Both outcomes hide the keyboard and return
     * to the display row, but only success writes the submitted plate into the label, so after an
     * error the old plate stays shown.
     */
    private void updatePlateNum(final String plateNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", mOrderId);
        jsonObject.put("plateNum", plateNum);
        EasyHttp.post(HttpUrl.updatePlateNum)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        Utils.hideKeyBoard(mActivity);
                        ToastUtils.showToast(error);
                        mLlPlateNum2.setVisibility(View.GONE);
                        mLlPlateNum1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void success(String data) {
                        Utils.hideKeyBoard(mActivity);
                        setTextValue(mTvPlateNum, plateNum);
                        mLlPlateNum2.setVisibility(View.GONE);
                        mLlPlateNum1.setVisibility(View.VISIBLE);
                    }
                });
    }
}
