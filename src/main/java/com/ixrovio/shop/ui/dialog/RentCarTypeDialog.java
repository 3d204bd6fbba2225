/*
 * Shows power-type options as a two-column multi-select grid in a part-shadow popup and returns
 * the chosen values through onClickListener. All options are bound at once, and values chosen last
 * time are pre-checked. Each item tap flips the checkbox flag on the bean and rebuilds
 * mPowerTypeList from the adapter's items. Reset clears every flag, and confirm hands the list to
 * the callback and dismisses. The flags are set on the caller's beans, since the adapter is given
 * mData itself.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RentCarTypeAdapter;
import com.ixrovio.shop.bean.ChargingScreenItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * des 租车类型弹出框
 */
public class RentCarTypeDialog extends PartShadowPopupView implements View.OnClickListener {

    private final List<ChargingScreenItemBean.DataBean> mData;
    private RentCarTypeAdapter mRentCarTypeAdapter;
    private RecyclerView mRcList;
    private TextView mTvAll;
    private TextView mTvReset;
    private TextView mTvNext;
    /**
     * Values sent on confirm; after the first toggle it lists the checked items' values in adapter
     * order.
     */
    private ArrayList<String> mPowerTypeList;
    private final onClickListener mOnClickListener;
    /**
     * Values chosen last time, matched against each item's value; null or empty skips
     * pre-checking.
     */
    private final ArrayList<String> mOldPowerTypeList;

    public interface onClickListener {
        void onItemClickListener(ArrayList<String> powerTypeList);
    }

    public RentCarTypeDialog(@NonNull Context context, List<ChargingScreenItemBean.DataBean> data, ArrayList<String> oldPowerTypeList, onClickListener onClickListener) {
        super(context);
        mData = data;
        mOnClickListener = onClickListener;
        mOldPowerTypeList = oldPowerTypeList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRentCarTypeAdapter = new RentCarTypeAdapter(R.layout.adapter_rent_car_type);
        mRcList.setAdapter(mRentCarTypeAdapter);
        mRentCarTypeAdapter.setNewInstance(mData);
        mPowerTypeList = new ArrayList<>();

        //添加上次选择
        if (mOldPowerTypeList != null && mOldPowerTypeList.size() > 0) {
            // Each old value checks the first item with an equal value. Values with no match check
            // nothing but still enter mPowerTypeList and the button count until the next toggle
            // rebuilds the list. For example, two old values with one match show a count of 2.
            for (int i = 0; i < mOldPowerTypeList.size(); i++) {
                for (int j = 0; j < mRentCarTypeAdapter.getData().size(); j++) {
                    if (mOldPowerTypeList.get(i).equals(mRentCarTypeAdapter.getItem(j).getItemValue())) {
                        mRentCarTypeAdapter.getItem(j).setCheckbox(true);
                        break;
                    }
                }
            }
            mPowerTypeList.addAll(mOldPowerTypeList);
            mTvNext.setText("确认(已选)" + mPowerTypeList.size());
            mRentCarTypeAdapter.notifyDataSetChanged();
        }

        mRentCarTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                boolean checkbox = mRentCarTypeAdapter.getItem(i).isCheckbox();
                mRentCarTypeAdapter.getItem(i).setCheckbox(!checkbox);
                mRentCarTypeAdapter.notifyItemChanged(i);
                // Rebuilding from all items, rather than adding or removing one value, keeps the
                // list free of duplicates and in item order.
                mPowerTypeList.clear();
                for (int j = 0; j < mRentCarTypeAdapter.getData().size(); j++) {
                    if (mRentCarTypeAdapter.getItem(j).isCheckbox()) {
                        mPowerTypeList.add(mRentCarTypeAdapter.getItem(j).getItemValue());
                    }
                }
                // An empty selection drops the count from the button label.
                if (mPowerTypeList.size() == 0) {
                    mTvNext.setText("确认");
                } else {
                    mTvNext.setText("确认(已选)" + mPowerTypeList.size());
                }
            }
        });
    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvAll = findViewById(R.id.tv_all);
        mTvReset = findViewById(R.id.tv_reset);
        mTvNext = findViewById(R.id.tv_next);

        mTvAll.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reset) {
            //重置
            for (int i = 0; i < mRentCarTypeAdapter.getData().size(); i++) {
                mRentCarTypeAdapter.getItem(i).setCheckbox(false);
            }
            mRentCarTypeAdapter.notifyDataSetChanged();
            mPowerTypeList.clear();
            mTvNext.setText("确认");
        } else if (id == R.id.tv_next) {
            // Passes the field itself rather than a copy.
            mOnClickListener.onItemClickListener(mPowerTypeList);
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_rent_car_type;
    }
}
