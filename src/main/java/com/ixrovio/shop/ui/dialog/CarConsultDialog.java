/*
 * Shows a bottom sheet that asks the user to confirm a rental consultation for one car model and,
 * once confirmed, records the visit on the server. The car data passed to the constructor fills
 * the header, the spec row and the request. onCreate must find the views before anything is bound.
 * The logged-in user and the current location are read from Constants at bind time and click time,
 * and each field they feed is left out when it is null. The consult button and the close icon both
 * end the dialog; the consult call dismisses it once the server replies, whatever the result.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RentCarItemAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CarInfoItem;
import com.ixrovio.shop.bean.RentCarDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RoundImgView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;

/**
 *  租车咨询弹框
 */
public class CarConsultDialog extends BottomPopupView implements View.OnClickListener {
    private RoundImgView mImg;
    private TextView mTvBrandNameAndSerialName;
    private TextView mTvModelName;
    private TextView mTvConsult;
    private RecyclerView mRcList;
    private TextView mTv1;
    /**
     * Kept for the dialog's lifetime and read both in onCreate and in the consult click, so it
     * must be non-null.
     */
    private final RentCarDetailsBean.DataBean mData;
    private TextView mTvPhone;
    private ImageView mImgX;
    /**
     * The index is the model's powerType code: codes 1 to 9 map to the names here, and index 0 is
     * an empty label. For example, powerType 4 picks the fifth entry, 纯电动.
     */
    private String[] powerTypeName = {"", "汽油", "柴油", "油电混合", "纯电动", "天然气", "增程式", "插电混合动力", "汽油+48V轻混系统", "汽油+24V轻混系统"};

    public CarConsultDialog(Context context, RentCarDetailsBean.DataBean data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // Only the first image from the converted list is shown; an empty list leaves the image
        // view unloaded.
        ArrayList<String> imgList = Utils.commaChangeList(mData.getImgUrl());
        if (imgList.size() > 0) {
            GlideLoader.load(imgList.get(0), mImg);
        }
        mTvBrandNameAndSerialName.setText(mData.getBrandName() + " " + mData.getSerialName());
        mTvModelName.setText(mData.getModelName());
        if (Constants.mUserInfo != null) {
            // With no logged-in user the phone row keeps its layout default; otherwise the stored
            // mobile number goes through Utils.phoneNumberEncrypt before it is shown.
            mTvPhone.setText(Utils.phoneNumberEncrypt(Constants.mUserInfo.getMobile()));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcList.setLayoutManager(manager);
        RentCarItemAdapter mRent = new RentCarItemAdapter(R.layout.adapter_rent_car_item);
        mRcList.setAdapter(mRent);
        ArrayList<CarInfoItem> mItem = new ArrayList<>();
        // Energy type is always the first item; codes above 9 fall outside the name table and show
        // an empty value instead.
        if (mData.getPowerType() <= 9) {
            mItem.add(new CarInfoItem("能源类型", powerTypeName[mData.getPowerType()]));
        } else {
            mItem.add(new CarInfoItem("能源类型", ""));
        }
        // The other specs are added only when non-empty, so the row holds one to five items,
        // always in this order.
        if (!TextUtils.isEmpty(mData.getFuel())) {
            mItem.add(new CarInfoItem("油耗", mData.getFuel()));
        }
        if (!TextUtils.isEmpty(mData.getEndurance())) {
            mItem.add(new CarInfoItem("纯电续航", mData.getEndurance()));
        }
        if (!TextUtils.isEmpty(mData.getChargingTime())) {
            mItem.add(new CarInfoItem("充电时间", mData.getChargingTime()));
        }
        if (!TextUtils.isEmpty(mData.getGearBox())) {
            mItem.add(new CarInfoItem("变速箱类型", mData.getGearBox()));
        }
        mRent.setNewInstance(mItem);


        // The clickable and coloured spans use character offsets 33 to 41, end exclusive, which
        // cover the eight characters 《电话销售说明》 in this sentence; any change to the wording means
        // recounting them.
        SpannableString spanString = new SpannableString("为了您的信息安全，手机号将会以虚拟的形式给到顾问，详细规则请看查看《电话销售说明》。");
        //设置点击事件
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent mIntent = new Intent(getContext(), BalanceRuleActivity.class);
                mIntent.putExtra("type", 9);
                getContext().startActivity(mIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//不显示下划线

            }
        }, 33, 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.view_FF6713)), 33, 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTv1.setText(spanString);
        // Without LinkMovementMethod the ClickableSpan would still be drawn, but taps on it would
        // not reach its onClick.
        mTv1.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void initFindView() {
        mImg = (RoundImgView) findViewById(R.id.img);
        mTvBrandNameAndSerialName = (TextView) findViewById(R.id.tv_brandName_and_serialName);
        mTvModelName = (TextView) findViewById(R.id.tv_modelName);
        mTvConsult = (TextView) findViewById(R.id.tv_consult);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvConsult.setOnClickListener(this);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mImg.setOnClickListener(this);
        mImgX = (ImageView) findViewById(R.id.img_x);
        mImgX.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_car_consult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_consult:
                //租车咨询
                //保存用户租赁信息
                JSONObject request = new JSONObject();
                // modelId is always sent; cityCode, mobile and userId are added only when location
                // or user info exists, so the body may carry the model id alone.
                request.put("modelId", mData.getModelId());
                if (Constants.mLocation != null) {
                    request.put("cityCode", Constants.mLocation.getAdCode());
                }
                if (Constants.mUserInfo != null) {
                    request.put("mobile", Constants.mUserInfo.getMobile());
                    request.put("userId", Constants.mUserInfo.getUserId());
                }
                // The JSON object is sent as a string body with a JSON content type. Both
                // callbacks close the dialog, so each opening gives one attempt and one toast.
                EasyHttp.post(HttpUrl.saveCarVisit)
                        .upString(request.toJSONString(), "application/json; charset=utf-8")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {

                            @Override
                            public void success(String json) {
                                ToastUtils.showToast("已为您提交，请注意接听客服来电！");
                                dismiss();
                            }

                            @Override
                            public void error(String message) {
                                ToastUtils.showToast(message);
                                dismiss();
                            }
                        });
                break;
            case R.id.img_x:
                dismiss();
                break;
        }
    }
}
