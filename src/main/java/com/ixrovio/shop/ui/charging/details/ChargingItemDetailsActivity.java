/*
 * Shows one charging terminal's status, prices, balances, the user's vehicles and a power card,
 * and starts a charging order on it. The launching intent supplies the terminal code and the
 * device id. Each onResume reloads the details, and a load that carries device data then looks up
 * a card for the station. Starting a charge checks the balance and the chosen vehicle, then asks
 * the server for an unfinished order; only when none blocks it does a confirm dialog appear, and
 * confirming it posts the order and opens the in-charge screen. The steps share state through
 * fields: the loaded details, the chosen vehicle and the card with its checked flag, which decides
 * whether the order carries a card id.
 */
package com.ixrovio.shop.ui.charging.details;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ChargingItemDetailsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingItemDetailsBean;
import com.ixrovio.shop.bean.ChargingItemNoFinishBean;
import com.ixrovio.shop.bean.ChargingItemOrderBean;
import com.ixrovio.shop.bean.MenberOptimalCardBean;
import com.ixrovio.shop.bean.PowerCardBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.car.AddCarActivity;
import com.ixrovio.shop.ui.card.PowerCardActivity2;
import com.ixrovio.shop.ui.dialog.StartChargingDialog;
import com.ixrovio.shop.ui.my.order.PayOrderActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.io.Serializable;
import java.util.List;

/**
 * The activity is its own View.OnClickListener, so every view wired in initFindView is handled by
 * the one switch in onClick.
 */
public class ChargingItemDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvPriceDetails;
    private RecyclerView mRcList;
    private LinearLayout mLlLayout;
    private TextView mTvStartCharging;
    private ImageView mImg;
    private TextView mTvStatus;
    private RelativeLayout mRlLayout;
    private TextView mTvDeviceName;
    private TextView mTvDeviceType;
    private TextView mTvDeviceCode;
    private TextView mTvDevice;
    private TextView mTvCurrentPrice;
    private TextView mTvCurrentName;
    private TextView mTvBasePrice;
    private TextView mTvMinPrice;
    private TextView mTvMinName;
    private TextView mTv;
    private TextView mTvTotalBalance;
    private TextView mTvUbPrice;
    private TextView mTvRefresh;
    /**
     * Terminal code read from the launching intent and sent as interfaceCode on every details
     * reload.
     */
    private String mInterfaceCode;
    /**
     * Last parsed details payload. It stays null until a load returns data, which is why the
     * price-details and power-card clicks return early while it is null.
     */
    private ChargingItemDetailsBean.DataBean mData;
    private ChargingItemDetailsAdapter mChargingItemDetailsAdapter;
    private TextView mTvAddCar;
    private TextView mTvBalanceRecharge;
    private TextView mTvPowerCard;
    private TextView mTvCardType;
    private TextView mTvCardName;
    private TextView mTvCardFreeType;
    private TextView mTvCardPower;
    private ImageView mImgSelect;
    private TextView mTvTime;
    private LinearLayout mLlLayout2;
    private LinearLayout mLlLayout3;
    private TextView mTvParkingRemark;
    /**
     * Card shown in the card panel: the server's suggestion or the card returned by the picker.
     * Its checkbox flag decides whether createOrder adds a cardId to the order body.
     */
    private PowerCardBean.DataBean.RecordsBean mCardSelectData;
    private String mCardId = "";
    /**
     * Set to true when the picker returns a card, and nothing in this class sets it back. From
     * then on, reloads keep showing the picked card instead of the server's suggestion.
     */
    private boolean mCardPicked;
    /**
     * Device id from the launching intent, used only as deviceId in the order body.
     */
    private String mDeviceId;
    private TextView mTvNoCard;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_charging_item_details;
    }

    @Override
    protected String getActivityTitle() {
        return "充电详情";
    }

    @Override
    protected void initView() {
        initFindView();
        // The extras are read after initFindView because the adapter setup below needs mRcList to
        // be bound.
        mInterfaceCode = getIntent().getStringExtra("interfaceCode");
        mDeviceId = getIntent().getStringExtra("deviceId");
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mChargingItemDetailsAdapter = new ChargingItemDetailsAdapter(R.layout.adapter_charging_item_details);
        mRcList.setAdapter(mChargingItemDetailsAdapter);
        // Single-choice selection. The tapped row gets isDefault 2 and every other row gets 1;
        // tapping row 1 of three gives 1, 2, 1. toCharging later takes the first row with
        // isDefault above 1 as the charging vehicle.
        mChargingItemDetailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < mChargingItemDetailsAdapter.getData().size(); i++) {
                    if (i == position) {
                        mChargingItemDetailsAdapter.getData().get(i).setIsDefault(2);
                    } else {
                        mChargingItemDetailsAdapter.getData().get(i).setIsDefault(1);
                    }
                }
                // A full refresh is used because every row's flag was rewritten, not only the
                // tapped one.
                mChargingItemDetailsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Fetches the terminal details by interfaceCode and fills the status, device, price, balance
     * and vehicle sections. A successful load with a device block then chains into
     * queryMemberOptimalCard, so the card panel is redrawn on every reload. It is called from
     * onResume, the refresh view and the clickable span.
     */
    private void initHttp() {
        EasyHttp.get(HttpUrl.queryChargeDetails)
                .params("interfaceCode", mInterfaceCode)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        // hideLoading runs in both callbacks so the spinner shown by the span
                        // click is closed. Calls from onResume and from the refresh view show no
                        // spinner first.
                        hideLoading();
                        ChargingItemDetailsBean chargingItemDetailsBean = JSONObject.parseObject(response, ChargingItemDetailsBean.class);
                        mData = chargingItemDetailsBean.getData();
                        // Nothing is drawn unless both the data and its station device are
                        // present; otherwise the views keep what the previous load showed.
                        if (mData != null) {
                            if (mData.getStationDevice() != null) {
                                ChargingItemDetailsBean.DataBean.StationDeviceBean stationDevice = mData.getStationDevice();
                                //设备状态（1：离线,2：空闲,3：充电,4：占用,5：故障）
                                switch (stationDevice.getStatus()) {
                                    case 1:
                                        mRlLayout.setBackground(getResources().getDrawable(R.drawable.shape_yuan_hui));
                                        mTvStatus.setText("断联中");
                                        mTvRefresh.setText("设备断联中，换一台设备使用吧");
                                        mTvStatus.setTextColor(getResources().getColor(R.color.text_gray));
                                        break;
                                    case 2:
                                        mRlLayout.setBackground(getResources().getDrawable(R.drawable.shape_yuan_lv));
                                        mTvStatus.setText("空闲中");
                                        mTvRefresh.setText("请插枪后点击刷新状态显示插枪后开始充电");
                                        mTvStatus.setTextColor(getResources().getColor(R.color.text_green));
                                        break;
                                    case 3:
                                        mRlLayout.setBackground(getResources().getDrawable(R.drawable.shape_yuan_juse));
                                        mTvStatus.setText("充电中");
                                        mImg.setVisibility(View.VISIBLE);
                                        mTvRefresh.setText("充电中");
                                        mTvStatus.setTextColor(getResources().getColor(R.color.text_orange));
                                        break;
                                    case 4:
                                        // This is the only case that touches the start button,
                                        // turning it enabled and clickable.
                                        mTvStartCharging.setEnabled(true);
                                        mTvStartCharging.setClickable(true);
                                        mRlLayout.setBackground(getResources().getDrawable(R.drawable.shape_yuan_lanse));
                                        mTvStatus.setText("占用中");
                                        mTvRefresh.setText("设备准备就绪了，开始充电吧");
                                        mTvStatus.setTextColor(getResources().getColor(R.color.text_blue));
                                        break;
                                    case 5:
                                        mRlLayout.setBackground(getResources().getDrawable(R.drawable.shape_yuan_hui));
                                        mTvStatus.setText("故障中");
                                        mTvRefresh.setText("设备出现故障，换一台设备使用吧");
                                        mTvStatus.setTextColor(getResources().getColor(R.color.text_gray));
                                        break;
                                }
                                //设备信息
                                mTvDeviceName.setText(stationDevice.getDeviceName());
                                // Device types 1, 2 and 3 map to DC, AC and combined AC/DC labels;
                                // any other value shows the generic "其他" label.
                                switch (stationDevice.getDeviceType()) {
                                    case 1:
                                        mTvDeviceType.setText("直流");
                                        break;
                                    case 2:
                                        mTvDeviceType.setText("交流");
                                        break;
                                    case 3:
                                        mTvDeviceType.setText("交直流一体");
                                        break;
                                    default:
                                        mTvDeviceType.setText("其他");
                                        break;
                                }
                                mTvDeviceCode.setText("终端编号: " + stationDevice.getInterfaceCode());
                                // The text is built by plain concatenation. For example,
                                // ratedPower 7, total 60, min voltage 200 and max voltage 750 give
                                // "7Kw-60Kw   200v-750".
                                mTvDevice.setText(stationDevice.getRatedPower() + "Kw-" + stationDevice.getDeviceTotalPower() + "Kw   " + stationDevice.getRatedMinVoltage() + "v-" + stationDevice.getRatedMaxVoltage());
                                if (mData.getPriceResult() != null) {
                                    mTvBasePrice.setText(mData.getPriceResult().getBasePrice() + "元/度");
                                    // setFlags replaces all paint flags, so anti-aliasing is set
                                    // again together with strike-through to draw the base price
                                    // crossed out.
                                    mTvBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    // Each member price row is filled only when its map is
                                    // present. When a map is absent, its name and price views keep
                                    // their earlier text.
                                    if (mData.getPriceResult().getCurrentMemberMap() != null) {
                                        ChargingItemDetailsBean.DataBean.PriceResultBean.CurrentMemberMapBean currentMemberMap = mData.getPriceResult().getCurrentMemberMap();
                                        mTvCurrentName.setText(currentMemberMap.getName());
                                        mTvCurrentPrice.setText(currentMemberMap.getPrice());
                                    }
                                    if (mData.getPriceResult().getMinMemberMap() != null) {
                                        ChargingItemDetailsBean.DataBean.PriceResultBean.MinMemberMapBean minMemberMap = mData.getPriceResult().getMinMemberMap();
                                        mTvMinPrice.setText(minMemberMap.getPrice());
                                        mTvMinName.setText(minMemberMap.getName());
                                    }
                                }
                                // Both balances go through MyBigDecimal.BigDecimal before the yuan
                                // suffix is appended. toCharging uses the raw getter values of
                                // these two balances for its balance check.
                                mTvUbPrice.setText(MyBigDecimal.BigDecimal(mData.getUbPrice()) +"元");
                                mTvTotalBalance.setText(MyBigDecimal.BigDecimal(mData.getTotalBalance())+"元");
                                // The span below covers characters 6 to 9 (end exclusive), the
                                // four characters "刷新状态", so only that word of the prompt is
                                // tappable.
                                SpannableStringBuilder builder = new SpannableStringBuilder("请插枪后点击刷新状态显示插枪后开始充电");
                                builder.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull final View view) {
                                        // A tap on the span shows the spinner and then reloads;
                                        // the callbacks of the reload close the spinner again.
                                        showLoading();
                                        initHttp();
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Draws the tappable word in green with no underline, so
                                        // it stands out from the rest of the prompt.
                                        ds.setColor(getResources().getColor(R.color.text_green));
                                        ds.setUnderlineText(false);
                                    }
                                }, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // A ClickableSpan gets taps only when the TextView uses
                                // LinkMovementMethod, so this must stay set for the refresh word
                                // to work.
                                mTvRefresh.setMovementMethod(LinkMovementMethod.getInstance());
                                mTvRefresh.setText(builder);
                                if (mData.getVehicleList() != null) {
                                    List<ChargingItemDetailsBean.DataBean.VehicleListBean> records = mData.getVehicleList();
                                    // setNewInstance swaps in the server's list, so the
                                    // preselected vehicle comes from each row's isDefault as sent.
                                    // A null list leaves the old rows in place.
                                    mChargingItemDetailsAdapter.setNewInstance(records);
                                }
                                // The card lookup reads mData's station id, so it can only run
                                // after mData has been set above.
                                queryMemberOptimalCard();
                            }
                        }
                    }

                    @Override
                    public void error(String message) {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initHttp();
    }

    /**
     * Asks the server for the member's best card at this station and fills the card panel. If the
     * user already picked a card, the response body is not parsed and the picked card is shown
     * instead.
     */
    private void queryMemberOptimalCard() {
        EasyHttp.get(HttpUrl.queryMemberOptimalCard)
                .params("stationId", mData.getStationId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        // Both callbacks call hideLoading, and an error also shows the server
                        // message as a toast.
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        // A card returned from the picker wins: it is redrawn with its own checked
                        // state, which the user may have toggled.
                        if (mCardPicked && mCardSelectData != null) {
                            mLlLayout2.setVisibility(View.VISIBLE);
                            mTvNoCard.setVisibility(View.GONE);
                            setCardDate(mCardSelectData);
                            return;
                        }
                        // The response is parsed only when no picked card is kept. A null bean or
                        // null data both lead to the "no card" hint.
                        MenberOptimalCardBean carBean = JSONObject.parseObject(response, MenberOptimalCardBean.class);
                        if (carBean != null) {
                            if (carBean.getData() != null) {
                                mLlLayout2.setVisibility(View.VISIBLE);
                                mTvNoCard.setVisibility(View.GONE);
                                mCardSelectData = carBean.getData();
                                // The server's suggested card starts out checked, so it is applied
                                // to the order unless the user taps to uncheck it. Every reload
                                // resets it to checked until the user picks a card.
                                mCardSelectData.setCheckbox(true);
                                setCardDate(mCardSelectData);
                            } else {
                                // With no suggested card the panel is hidden and the hint is
                                // shown. mCardSelectData is not cleared here, so it keeps any
                                // earlier card.
                                mLlLayout2.setVisibility(View.GONE);
                                mTvNoCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLlLayout2.setVisibility(View.GONE);
                            mTvNoCard.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Redraws the card panel from the bean and copies its id into mCardId. The order body reads
     * the id from mCardSelectData, not from mCardId.
     */
    private void setCardDate(PowerCardBean.DataBean.RecordsBean bean) {
        // The icon reflects the checkbox flag, which the panel click toggles and createOrder
        // reads.
        if (bean.isCheckbox()) {
            mImgSelect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_charging_xuanzhong));
        } else {
            mImgSelect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_charging_weixuanzhong));
        }
        //卡类型（1：余额卡 2：电量卡）
        if (bean.getCardType() == 1) {
            mTvCardType.setText("余额卡");
            //使用方式（1：一次性 2：循环）
            if (bean.getUseType() == 1) {
                mLlLayout2.setBackground(getResources().getDrawable(R.mipmap.icon_chongdian_bg1));
            } else {
                mLlLayout2.setBackground(getResources().getDrawable(R.mipmap.icon_chongdian_bg2));
            }
        } else {
            mTvCardType.setText("电量卡");
            if (bean.getUseType() == 1) {
                mLlLayout2.setBackground(getResources().getDrawable(R.mipmap.icon_chongdian_bg4));
            } else {
                mLlLayout2.setBackground(getResources().getDrawable(R.mipmap.icon_chongdian_bg3));
            }
        }
        mTvCardName.setText(bean.getCardName());
        // Free type 3 shows the service-fee label and 2 the electricity-fee label. Any other
        // value, including 1, falls through to the total-fee label.
        if (bean.getCardFreeType() == 3) {
            mTvCardFreeType.setText("减免服务费");
        } else if (bean.getCardFreeType() == 2) {
            mTvCardFreeType.setText("减免电费");
        } else {
            mTvCardFreeType.setText("减免充电费总额");
        }
        //（卡类型）1：余额卡 2：电量卡\（使用方式）1：一次性 2：循环充值
        if (bean.getUseType() == 1) {
            mTvCardPower.setText("可用次数: " + bean.getUseNumber() + "次");
        } else {
            if (bean.getCardType() == 1) {
                mTvCardPower.setText("可用额度: " + bean.getChargingMoney() + "元");
            } else {
                mTvCardPower.setText("可用额度: " + bean.getChargingPower() + "度");
            }
        }
        mTvTime.setText(bean.getExpireTime());
        mCardId = bean.getId();
    }

    /**
     * Binds every view field and wires the click listeners. initView calls it first, and every
     * other method relies on these fields being non-null.
     */
    private void initFindView() {
        mTvPriceDetails = (TextView) findViewById(R.id.tv_price_details);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvStartCharging = (TextView) findViewById(R.id.tv_start_charging);
        mTvStartCharging.setOnClickListener(this);
        mImg = (ImageView) findViewById(R.id.img);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mRlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        mTvDeviceName = (TextView) findViewById(R.id.tv_deviceName);
        mTvDeviceType = (TextView) findViewById(R.id.tv_device_type);
        mTvDeviceCode = (TextView) findViewById(R.id.tv_device_code);
        mTvDevice = (TextView) findViewById(R.id.tv_device);
        mTvCurrentPrice = (TextView) findViewById(R.id.tv_current_price);
        mTvCurrentName = (TextView) findViewById(R.id.tv_current_name);
        mTvBasePrice = (TextView) findViewById(R.id.tv_basePrice);
        mTvMinPrice = (TextView) findViewById(R.id.tv_min_price);
        mTvMinName = (TextView) findViewById(R.id.tv_min_name);
        mTv = (TextView) findViewById(R.id.tv_);
        mTvTotalBalance = (TextView) findViewById(R.id.tv_totalBalance);
        mTvUbPrice = (TextView) findViewById(R.id.tv_ubPrice);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        mTvRefresh.setOnClickListener(this);
        mTvPriceDetails.setOnClickListener(this);
        mTvAddCar = (TextView) findViewById(R.id.tv_add_car);
        mTvBalanceRecharge = (TextView) findViewById(R.id.tv_balance_recharge);
        mTvPowerCard = (TextView) findViewById(R.id.tv_power_card);
        mTvAddCar.setOnClickListener(this);
        mTvBalanceRecharge.setOnClickListener(this);
        mTvPowerCard.setOnClickListener(this);
        mTvCardType = (TextView) findViewById(R.id.tv_card_type);
        mTvCardName = (TextView) findViewById(R.id.tv_cardName);
        mTvCardFreeType = (TextView) findViewById(R.id.tv_cardFreeType);
        mTvCardPower = (TextView) findViewById(R.id.tv_card_power);
        mImgSelect = (ImageView) findViewById(R.id.img_select);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mLlLayout2.setOnClickListener(this);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mTvParkingRemark = (TextView) findViewById(R.id.tv_parkingRemark);
        mTvNoCard = (TextView) findViewById(R.id.tv_no_card);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_details:
                // Needs the station id from a finished load, so the tap does nothing before the
                // first load.
                if (mData == null) return;
                Bundle mBundle = new Bundle();
                mBundle.putString("id", mData.getStationId());
                goActivity(PriceDetailsActivity.class, mBundle);
                break;
            case R.id.tv_start_charging:
                toCharging();
                break;
            case R.id.tv_add_car:
                goActivity(AddCarActivity.class);
                break;
            case R.id.tv_balance_recharge:
                //余额充值
                goActivity(BalanceRechargeActivity.class);
                break;
            case R.id.tv_power_card:
                //电力卡
                if (mData == null) return;
                Bundle mBundle2 = new Bundle();
                mBundle2.putString("id", mData.getStationId());
                // Request code 1000 is the one onActivityResult matches to take back the picked
                // card.
                goActivity(PowerCardActivity2.class, mBundle2, 1000);
                break;
            case R.id.tv_refresh:
                //刷新
                initHttp();
                break;
            case R.id.ll_layout2:
                if (mCardSelectData != null) {
                    // Flips the checked flag and redraws the panel. The flag then decides whether
                    // createOrder sends the card's id.
                    mCardSelectData.setCheckbox(!mCardSelectData.isCheckbox());
                    setCardDate(mCardSelectData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Vehicle chosen by the last toCharging call; createOrder reads its plate and model. Each
     * toCharging call clears it before scanning, so a stale choice is not reused.
     */
    private ChargingItemDetailsBean.DataBean.VehicleListBean mCarBean;

    //充电
    private void toCharging() {
        // Charging is refused when the two balances together are below 1. For example, 0.5 plus
        // 0.3 gives 0.8, so the dialog offers to go to balance recharge instead.
        if ((mData.getTotalBalance() + mData.getUbPrice()) < 1) {
            DialogUtils.getInstance().showConfirmDialog(mActivity, "余额不足", null, "再等等", "去充值", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    goActivity(BalanceRechargeActivity.class);
                }
            });
            return;
        }
        // An empty list asks the user to add a vehicle. A non-empty list with no row above
        // isDefault 1 asks the user to pick one.
        if (mChargingItemDetailsAdapter.getData().size() > 0) {
            mCarBean = null;
            for (int i = 0; i < mChargingItemDetailsAdapter.getData().size(); i++) {
                if (mChargingItemDetailsAdapter.getData().get(i).getIsDefault() > 1) {
                    mCarBean = mChargingItemDetailsAdapter.getData().get(i);
                    break;
                }
            }
            if (mCarBean == null) {
                ToastUtils.showToast("请选择充电车辆");
                return;
            }
        } else {
            ToastUtils.showToast("请添加爱车");
            return;
        }
        // Before ordering, asks for the member's unfinished order using the user id held in
        // Constants.mUserInfo.
        showLoading();
        EasyHttp.get(HttpUrl.queryUserNoFinishOrder)
                .params("memberId", Constants.mUserInfo.getUserId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        ChargingItemNoFinishBean chargingItemNoFinishBean = JSONObject.parseObject(response, ChargingItemNoFinishBean.class);
                        if (chargingItemNoFinishBean.getData() != null) {
                            // Order status 6 with pay status 1 leads to the payment prompt, which
                            // opens PayOrderActivity with that order id.
                            if (chargingItemNoFinishBean.getData().getOrderStatus() == 6 && chargingItemNoFinishBean.getData().getPayStatus() == 1) {
                                //待支付
                                DialogUtils.getInstance().showConfirmDialog(mActivity, "去支付", "您有一笔历史订单未支付,请您先进行支付!", "等等再去", "去支付", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(mActivity, PayOrderActivity.class);
                                        intent.putExtra("orderId", chargingItemNoFinishBean.getData().getId());
                                        startActivity(intent);
                                    }
                                });
                            } else if (chargingItemNoFinishBean.getData().getOrderStatus() == 4 || chargingItemNoFinishBean.getData().getOrderStatus() == 2) {
                                DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示", "您有未完成的订单，请结束订单后再次使用", "等等再去", "查看订单", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", chargingItemNoFinishBean.getData().getId());
                                        goActivity(InTheChargingActivity.class, bundle);
                                    }
                                });
                            } else {
                                // Any other order status lets charging go ahead: the start dialog
                                // is shown, and its next button calls createOrder.
                                new XPopup.Builder(mActivity)
                                        .moveUpToKeyboard(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(true)
                                        .dismissOnTouchOutside(true)
                                        .asCustom(new StartChargingDialog(mActivity, new StartChargingDialog.onNextClickListener() {
                                            @Override
                                            public void onNextClickListener() {
                                                createOrder();
                                            }
                                        }))
                                        .show();

                            }
                        } else {
                            // No unfinished order at all leads to the same start dialog as the
                            // branch above.
                            new XPopup.Builder(mActivity)
                                    .moveUpToKeyboard(true)
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(true)
                                    .asCustom(new StartChargingDialog(mActivity, new StartChargingDialog.onNextClickListener() {
                                        @Override
                                        public void onNextClickListener() {
                                            createOrder();
                                        }
                                    }))
                                    .show();

                        }
                    }
                });

    }

    /**
     * Builds the JSON order body and posts it. It reads mCarBean, which only toCharging sets, so
     * it must run after toCharging has picked a vehicle.
     */
    private void createOrder() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", mDeviceId);
        // The card id is sent only when a card exists and is checked; an unchecked card means the
        // order is placed without one.
        if (mCardSelectData != null) {
            if (mCardSelectData.isCheckbox()) {
                jsonObject.put("cardId", mCardSelectData.getId());
            }
        }
        // categoryId and chargingType are fixed strings sent the same way with every order.
        jsonObject.put("categoryId", "1795013232497868803");
        jsonObject.put("plateNum", mCarBean.getPlateNum());
        jsonObject.put("vehicleModel", mCarBean.getVehicleModel());
        jsonObject.put("chargingType", "1");
        // The body is sent as a JSON string with a UTF-8 JSON content type.
        EasyHttp.post(HttpUrl.createOrder)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        ChargingItemOrderBean chargingItemOrderBean = JSONObject.parseObject(response, ChargingItemOrderBean.class);
                        Bundle bundle = new Bundle();
                        // The new order's id is handed to InTheChargingActivity under "orderId",
                        // the same key the unfinished-order dialog uses.
                        bundle.putString("orderId", chargingItemOrderBean.getData().getId());
                        goActivity(InTheChargingActivity.class, bundle);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles only the card picker started with request 1000 and returning result 100.
        // Android runs onActivityResult before onResume, so the reload that follows finds
        // mCardPicked set and keeps this card.
        if (requestCode == 1000 && resultCode == 100) {
            Serializable serializableExtra = data.getSerializableExtra("data");
            if (serializableExtra != null) {
                mCardSelectData = (PowerCardBean.DataBean.RecordsBean) serializableExtra;
                mCardPicked = true;
                // The picked card is drawn with the checkbox flag it came back with. Unlike the
                // server's suggestion, it is not forced to checked.
                setCardDate(mCardSelectData);
            }
        }
    }
}
