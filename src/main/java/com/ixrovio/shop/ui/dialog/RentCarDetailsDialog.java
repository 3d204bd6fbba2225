/*
 * Bottom popup that lists one store's plans under its name, capped at 80% of the app height.
 * Tapping the name opens CorporationDetailsActivity for that store and closes the popup, and the
 * close icon just dismisses.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RentCarDetailsAdapter2;
import com.ixrovio.shop.bean.RentCarDetailsBean;
import com.ixrovio.shop.ui.rent.CorporationDetailsActivity;

/**
 * des 租车详情弹出框
 */
public class RentCarDetailsDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Passed on unchanged as the "id" extra when the store page is opened.
     */
    private final String mId;
    private TextView mTvName;
    private ImageView mImgX;
    private RecyclerView mRcList;
    private final RentCarDetailsBean.DataBean.PlanListBeanX mData;

    public RentCarDetailsDialog(@NonNull Context context, RentCarDetailsBean.DataBean.PlanListBeanX data,String id) {
        super(context);
        mData = data;
        mId = id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        RentCarDetailsAdapter2 rentCarDetailsAdapter = new RentCarDetailsAdapter2(R.layout.adapter_rent_car_details2);
        mRcList.setAdapter(rentCarDetailsAdapter);
        // The list shows the bean's plan list as given; the name gets a trailing space.
        rentCarDetailsAdapter.setNewInstance(mData.getPlanList());
        mTvName.setText(mData.getName() + " ");
    }

    @Override
    protected int getMaxHeight() {
        // For an app height of 2000 px the popup is at most 1600 px tall.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .8f);
    }

    private void initFindView() {
        mTvName = findViewById(R.id.tv_name);
        mImgX = findViewById(R.id.img_x);
        mRcList = findViewById(R.id.rc_list);
        mImgX.setOnClickListener(this);
        mTvName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_x) {
            dismiss();
        } else if (id == R.id.tv_name) {
            Intent intent = new Intent(getContext(), CorporationDetailsActivity.class);
            // The store id is the plan bean's own id, while mId goes under "id".
            intent.putExtra("storeId", mData.getId());
            intent.putExtra("id", mId);
            getContext().startActivity(intent);
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_rent_car_details;
    }
}
