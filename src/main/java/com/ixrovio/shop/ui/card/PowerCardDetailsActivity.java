/*
 * Shows the details of one power card record that the list screen passes in under the "data"
 * extra. initView sets up a transparent status bar and offsets the title bar. If a record arrived,
 * it fills each text view from it: card type, use method, amounts, validity dates, usage time
 * window and eligible stations. Nothing is loaded from the network; everything comes from the
 * serialized record.
 */
package com.ixrovio.shop.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.PowerCardBean;

public class PowerCardDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private TextView mTvCardType;
    private TextView mTvCardName;
    private TextView mTvUseNumber;
    private TextView mTvTime;
    private TextView mTvTvCardName2;
    private TextView mTvTvCardType2;
    private TextView mTvUserType;
    private TextView mTvUseChargingMoney;
    private TextView mTvChargingMoney;
    private TextView mTvUseTime;
    private TextView mTvCardUseTime;
    private TextView mTvUseStationType;

    @Override
    protected int getLayout() {
        return R.layout.activity_power_card_details;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();
        // Same status-bar offset as the list screen; the cast requires rl_title2 to have a
        // LinearLayout parent.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);// 修改控件的位置，top
        mRlTitle2.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件mRlTitle2
        PowerCardBean.DataBean.RecordsBean data = (PowerCardBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        // Without a record, the method stops after the title setup and the text views keep their
        // layout defaults.
        if (data == null) return;
        // cardType 1 is shown as a balance card (余额卡); any other value is shown as an electricity
        // card (电量卡).
        if (data.getCardType() == 1) {
            mTvCardType.setText("余额卡");
            mTvTvCardType2.setText("卡券类型: 余额卡");
        } else {
            mTvCardType.setText("电量卡");
            mTvTvCardType2.setText("卡券类型: 电量卡");
        }

        setTextValue(mTvCardName, data.getCardName());
        setTextValue(mTvTvCardName2, "卡券名称: " + data.getCardName());

        // useType 1 is a count card (次数卡): only the remaining number of uses matters, so the
        // single-use limit line is hidden. Any other value is treated as a remainder card (余量卡).
        if (data.getUseType() == 1) {
            mTvUserType.setText("卡券使用方式: 次数卡");
            mTvUseNumber.setText("可用次数: " + data.getUseNumber() + "次");
            mTvUseChargingMoney.setText("剩余次数： " + data.getUseNumber());
            mTvChargingMoney.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches, so the line's state follows the record rather
            // than the layout default.
            mTvChargingMoney.setVisibility(View.VISIBLE);

            mTvUserType.setText("卡券使用方式: 余量卡");
            // Amounts follow cardType: balance cards use money in yuan (元), others use power in
            // kWh (度).
            if (data.getCardType() == 1) {
                mTvUseNumber.setText("可用额度: " + data.getChargingMoney() + "元");
                mTvChargingMoney.setText("单次最高可用额度: " + data.getChargingMoney() + "元");
                // The remaining amount is total minus used, so a chargingMoney of 50 with
                // useChargingMoney 20 shows a remainder of 30.
                mTvUseChargingMoney.setText("最高可用额度： " + (data.getChargingMoney() - data.getUseChargingMoney()) + "元");
            } else {
                mTvUseNumber.setText("可用额度: " + data.getChargingPower() + "度");
                mTvChargingMoney.setText("单次最高可用额度: " + data.getChargingPower() + "度");
                mTvUseChargingMoney.setText("最高可用额度： " + (data.getChargingPower() - data.getUseChargingPower()) + "度");
            }
        }



        // The validity range useTime to expireTime appears in two places on the layout.
        mTvTime.setText(data.getUseTime() + " - " + data.getExpireTime());
        mTvUseTime.setText(data.getUseTime() + " - " + data.getExpireTime());


        // The usage time window is shown whenever the record carries one, whatever stations the
        // card is valid at.
        if (!TextUtils.isEmpty(data.getCardUseTime())) {
            mTvCardUseTime.setText(data.getCardUseTime());
        } else {
            // An empty or null cardUseTime means no time restriction, shown as 任意时间 (any time).
            mTvCardUseTime.setText("任意时间");
        }

        // useStationType 1 means every station (全部电站); otherwise the record's own station text is
        // shown.
        if (data.getUseStationType() == 1) {
            mTvUseStationType.setText("全部电站");
        } else {
            setTextValue(mTvUseStationType, data.getUseStationStr());
        }
    }


    private void initFindView() {
        mImgLeft2 = findViewById(R.id.img_left2);
        mTvTitle = findViewById(R.id.tv_title);
        mRlTitle2 = findViewById(R.id.rl_title2);
        mTvCardType = findViewById(R.id.tv_card_type);
        mTvCardName = findViewById(R.id.tv_cardName);
        mTvUseNumber = findViewById(R.id.tv_useNumber);
        mTvTime = findViewById(R.id.tv_time);
        mTvTvCardName2 = findViewById(R.id.tv_tv_cardName2);
        mTvTvCardType2 = findViewById(R.id.tv_tv_card_type2);
        mTvUserType = findViewById(R.id.tv_user_type);
        mTvUseChargingMoney = findViewById(R.id.tv_useChargingMoney);
        mTvChargingMoney = findViewById(R.id.tv_chargingMoney);
        mTvUseTime = findViewById(R.id.tv_useTime);
        mTvCardUseTime = findViewById(R.id.tv_cardUseTime);
        mTvUseStationType = findViewById(R.id.tv_useStationType);

        mImgLeft2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_left2) {
            finish();
        }
    }
}
