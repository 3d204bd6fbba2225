/*
 * Binds each rental-car record to a list row: the first of its comma-separated image URLs, the
 * formatted minimum price, brand, series and model names, the inquiry count and a type badge. Each
 * row also gets its own horizontal RecyclerView. That list is driven by a RentCarItemAdapter and
 * filled with label/value spec entries built from the record. The flag passed to the constructor
 * decides whether the row shows a seller count or a fixed "more plans" label.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CarInfoItem;
import com.ixrovio.shop.bean.RentCarBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RoundImgView;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;

public class RentCarAdapter extends BaseQuickAdapter<RentCarBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Display labels for energy types, indexed by the record's power-type code; index 0 is an
     * empty label, so code 0 shows no text.
     */
    private String[] powerTypeName = new String[]{
            "",
            "汽油",
            "柴油",
            "油电混合",
            "纯电动",
            "天然气",
            "增程式",
            "插电混合动力",
            "汽油+48V轻混系统",
            "汽油+24V轻混系统",
    };
    /**
     * Set once in the constructor; when true, the store-count view shows the fixed "more plans"
     * text instead of the record's store count.
     */
    private boolean mIsCorporation;

    public RentCarAdapter(int layoutResId, boolean mIsCorporation) {
        super(layoutResId);
        this.mIsCorporation = mIsCorporation;
    }

    @Override
    protected void convert(BaseViewHolder helper, RentCarBean.DataBean.RecordsBean item) {
        RoundImgView imgView = helper.findView(R.id.img);
        // A missing or empty image list falls back to loading an empty URL, so the image view is
        // always handed to the loader.
        ArrayList<String> imgUrlList = Utils.commaChangeList(item.getImgUrl());
        GlideLoader.load(imgUrlList != null && imgUrlList.size() > 0 ? imgUrlList.get(0) : "", imgView);
        helper.setText(R.id.tv_minPrice, MyBigDecimal.BigDecimal(item.getMinPrice()));
        helper.setText(R.id.tv_brandName_and_serialName, item.getBrandName() + " " + item.getSerialName());
        helper.setText(R.id.tv_modelName, item.getModelName());
        RecyclerView rcList = helper.findView(R.id.rc_list);
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // never keeps the previous record's spec list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rcList.setLayoutManager(manager);
        RentCarItemAdapter adapter = new RentCarItemAdapter(R.layout.adapter_rent_car_item);
        rcList.setAdapter(adapter);
        ArrayList<CarInfoItem> carInfoList = new ArrayList<>();
        // Codes up to 9 pick their label from powerTypeName; a code above 9 still adds the
        // energy-type entry but with an empty value, so this entry is always first in the spec
        // row.
        if(item.getPowerType() <= 9){
            carInfoList.add(new CarInfoItem("能源类型",powerTypeName[item.getPowerType()]));
        }else {
            carInfoList.add(new CarInfoItem("能源类型","" ));
        }
        TextView tvCarType = helper.findView(R.id.tv_car_type);
        helper.setText(R.id.tv_consultNum,item.getAskNumber() + "人咨询");
        if (mIsCorporation) {
            helper.setText(R.id.tv_storeNum,"更多方案 ");
        } else {
            helper.setText(R.id.tv_storeNum, item.getStoreNum() + "个商家在售 ");
        }
        // Each remaining spec is added only when its text is non-empty, and always in this order:
        // fuel use, electric range, charging time, gearbox.
        if(!TextUtils.isEmpty(item.getFuel())) carInfoList.add(new CarInfoItem("油耗",item.getFuel()));
        if(!TextUtils.isEmpty(item.getEndurance())) carInfoList.add(new CarInfoItem("纯电续航",item.getEndurance()));
        if(!TextUtils.isEmpty(item.getChargingTime())) carInfoList.add(new CarInfoItem("充电时间",item.getChargingTime()));
        if(!TextUtils.isEmpty(item.getGearBox())) carInfoList.add(new CarInfoItem("变速箱类型",item.getGearBox()));
        adapter.setNewInstance(carInfoList);
        // Only type 1 gets the ride-hailing badge; every other value, including 0, falls through
        // to the taxi badge and its colors.
        if (item.getType() == 1) {
            tvCarType.setText("网约车");
            tvCarType.setBackground(getContext().getResources().getDrawable(R.drawable.shape_wangyueche_bg));
            tvCarType.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvCarType.setText("出租车");
            tvCarType.setBackground(getContext().getResources().getDrawable(R.drawable.shape_chuzuche_bg));
            tvCarType.setTextColor(getContext().getResources().getColor(R.color.text_90600D));
        }
    }
}
