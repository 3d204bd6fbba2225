/*
 * Shows car brands as a two-column multi-select grid in a part-shadow popup and returns the chosen
 * brand ids through onClickListener. When there are more than four brands, only the first four are
 * bound until the show-all button is tapped, and ids chosen last time are pre-checked. Checkbox
 * flags live on the caller's brand beans, and mBrandIdList is rebuilt from them on every tap.
 * Reset clears both the flags and the list, and confirm hands the list over and dismisses.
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
import com.ixrovio.shop.adapter.RentCarBrandAdapter;
import com.ixrovio.shop.bean.CarStoreBrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * des 租车品牌弹出框
 */
public class RentCarBrandDialog extends PartShadowPopupView implements View.OnClickListener {

    /**
     * The caller's list itself, so flags are written onto its beans, and each rebuild scans all of
     * it, including brands not yet shown.
     */
    private final List<CarStoreBrandBean.DataBean> mData;
    private RentCarBrandAdapter mRentCarBrandAdapter;
    private RecyclerView mRcList;
    private TextView mTvAll;
    private TextView mTvReset;
    private TextView mTvNext;
    /**
     * Filled only when there are more than four brands; it holds the same bean objects as mData,
     * so a toggle here also changes mData.
     */
    private List<CarStoreBrandBean.DataBean> mNewData;
    private ArrayList<String> mBrandIdList;
    private final onClickListener mOnClickListener;
    /**
     * May be null or empty, in which case nothing is pre-checked.
     */
    private final ArrayList<String> mOldBrandIdList;

    public interface onClickListener {
        void onItemClickListener(ArrayList<String> brandIdList);
    }

    public RentCarBrandDialog(@NonNull Context context, List<CarStoreBrandBean.DataBean> data, ArrayList<String> oldBrandIdList, onClickListener onClickListener) {
        super(context);
        mData = data;
        mOnClickListener = onClickListener;
        mOldBrandIdList = oldBrandIdList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRentCarBrandAdapter = new RentCarBrandAdapter(R.layout.adapter_rent_car_brand);
        mRcList.setAdapter(mRentCarBrandAdapter);
        mBrandIdList = new ArrayList<>();
        // With six brands the grid starts with brands 0 to 3 and the show-all button visible; with
        // four or fewer the whole list is bound and the button is hidden.
        if (mData.size() > 4) {
            mTvAll.setVisibility(View.VISIBLE);
            mNewData = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                mNewData.add(mData.get(i));
            }
            mRentCarBrandAdapter.setNewInstance(mNewData);
        } else {
            mRentCarBrandAdapter.setNewInstance(mData);
            mTvAll.setVisibility(View.GONE);
        }
        //添加上次选择
        if (mOldBrandIdList != null && mOldBrandIdList.size() > 0) {
            // Each old id checks the first brand with an equal id; unmatched ids check nothing but
            // still enter mBrandIdList and the button count until the next tap rebuilds the list.
            for (int i = 0; i < mOldBrandIdList.size(); i++) {
                for (int j = 0; j < mData.size(); j++) {
                    if (mOldBrandIdList.get(i).equals(mData.get(j).getBrandId())) {
                        mData.get(j).setCheckbox(true);
                        break;
                    }
                }
            }
            mBrandIdList.addAll(mOldBrandIdList);
            mTvNext.setText("确认(已选)" + mBrandIdList.size());
            mRentCarBrandAdapter.notifyDataSetChanged();
        }

        mRentCarBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The selection list is rebuilt from all items after each toggle, so hidden
                // old ids are kept.
                mRentCarBrandAdapter.getItem(i).setCheckbox(!mRentCarBrandAdapter.getItem(i).isCheckbox());
                mRentCarBrandAdapter.notifyItemChanged(i);
                // Rebuilding from mData instead of adding or removing one id keeps the list free
                // of duplicates and in brand order.
                mBrandIdList.clear();
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j).isCheckbox()) {
                        mBrandIdList.add(mData.get(j).getBrandId());
                    }
                }
                if (mBrandIdList.size() == 0) {
                    mTvNext.setText("确认");
                } else {
                    mTvNext.setText("确认(已选)" + mBrandIdList.size());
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
        if (id == R.id.tv_all) {
            // mNewData is null when all brands were bound from the start; its beans are the first
            // mData beans, so the flags are copied onto the same objects.
            if (mNewData != null && mNewData.size() > 0) {
                for (int i = 0; i < mNewData.size(); i++) {
                    //老数据赋值新数据中的选择状态
                    mData.get(i).setCheckbox(mNewData.get(i).isCheckbox());
                }
            }
            // Binding mData shows every brand with its current flags, so checks made in the
            // preview carry over.
            mRentCarBrandAdapter.setNewInstance(mData);
            mTvAll.setVisibility(View.GONE);
        } else if (id == R.id.tv_reset) {
            //重置
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setCheckbox(false);
            }
            mRentCarBrandAdapter.notifyDataSetChanged();
            mBrandIdList.clear();
            mTvNext.setText("确认");
        } else if (id == R.id.tv_next) {
            // Passes the field itself rather than a copy.
            mOnClickListener.onItemClickListener(mBrandIdList);
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_rent_car_brand;
    }
}
