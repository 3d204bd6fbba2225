/*
 * Bottom sheet showing a store's profile: logo, name, description, and three policy lines chosen
 * from label arrays by the store's numeric codes. A two-column grid shows the license images from
 * a comma-separated URL string. Tapping one opens the full list in an image viewer starting at
 * that image.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ShopDetailsImgAdapter;
import com.ixrovio.shop.bean.ShopDetailsBean;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;

import java.util.ArrayList;

public class ShopDetailsDialog extends BottomPopupView implements View.OnClickListener {

    private RoundImgView mImgIcon;
    private ImageView mImgFinish;
    private RecyclerView mRcList;
    private TextView mTvName;
    private TextView mTvFreeFreightType;
    private TextView mTvReturnPolicyType;
    private TextView mTvDispatchTimeType;
    private TextView mTvStoreDesc;
    private final ShopDetailsBean.DataBean mData;
    private ShopDetailsImgAdapter mShopDetailsImgAdapter;
    /**
     * Index 0 is an empty label, so code 0 shows blank text. Codes 1 to 3 map straight to the
     * labels.
     */
    private String[] freeFreightType = {"", "全部商品包邮", "部分商品包邮", "不包邮"};
    private String[] returnPolicyType = {"", "全部商品支持 7天无理由退货", "部分商品支持 7天无理由退货", "不支持7天无理由退换货"};
    /**
     * Codes 1 to 4 map to dispatch-time labels; 0 shows blank text.
     */
    private String[] dispatchTimeType = {"", "最快当天发货", "最快24小时发货", "最快48小时发货", "最快一周内发货"};

    public ShopDetailsDialog(@NonNull Context context, ShopDetailsBean.DataBean data) {
        super(context);
        mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        GlideLoader.load(mData.getLogo(), mImgIcon);
        mTvName.setText(mData.getName());
        // Codes above the last index are clamped to it. For example, freeFreightType 5 shows index
        // 3, while 2 shows index 2.
        mTvFreeFreightType.setText(freeFreightType[mData.getFreeFreightType() > 3 ? 3 : mData.getFreeFreightType()]);
        // Here the upper bound is 4, since this array has five entries.
        mTvDispatchTimeType.setText(dispatchTimeType[mData.getDispatchTimeType() > 4 ? 4 : mData.getDispatchTimeType()]);
        mTvReturnPolicyType.setText(returnPolicyType[mData.getReturnPolicyType() > 3 ? 3 : mData.getReturnPolicyType()]);
        mTvStoreDesc.setText(mData.getStoreDesc());
        mRcList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mShopDetailsImgAdapter = new ShopDetailsImgAdapter(R.layout.adapter_shop_details_img);
        mRcList.setAdapter(mShopDetailsImgAdapter);
        // With no license URLs the grid stays empty and no item click listener is set.
        if (!TextUtils.isEmpty(mData.getLicenseImgUrl())) {
            // Splits the comma-separated URLs into one list entry per image.
            ArrayList<String> strings = Utils.commaChangeList(mData.getLicenseImgUrl());
            mShopDetailsImgAdapter.setNewInstance(strings);
            mShopDetailsImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Passes the same list the grid shows, so tap index i opens the viewer at the
                    // image the user tapped.
                    DialogUtils.getInstance().showImgBigList(getContext(), mRcList, strings, i);
                }
            });
        }
    }

    /**
     * Must run before onCreate fills the views, since every view field is assigned here.
     */
    private void initFindView() {
        mImgIcon = findViewById(R.id.img_icon);
        mTvName = findViewById(R.id.tv_name);
        mImgFinish = findViewById(R.id.img_finish);
        mTvFreeFreightType = findViewById(R.id.tv_freeFreightType);
        mTvReturnPolicyType = findViewById(R.id.tv_returnPolicyType);
        mTvDispatchTimeType = findViewById(R.id.tv_dispatchTimeType);
        mTvStoreDesc = findViewById(R.id.tv_storeDesc);
        mImgFinish.setOnClickListener(this);
        mRcList = findViewById(R.id.rc_list);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_finish) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_details;
    }
}
