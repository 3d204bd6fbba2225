/*
 * Drop-down filter panel whose options depend on type: two sort options for 0, two vehicle kinds
 * for 1, three price ranges for 2, and none for any other value. Types 0 and 2 keep one checked
 * row and take a prior choice as a 1-based position. Type 1 allows several rows and takes prior
 * choices as a list of 1-based strings. The adapter's beans hold the checked state, which row
 * clicks and reset change. The next button reads that state back, reports it through
 * onItemClickListener and dismisses.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CarSynthesisAdapter;
import com.ixrovio.shop.bean.CarSynthesisBean;

import java.util.ArrayList;

/**
 * 汽车综合
 */
public class CarSynthesisDialog extends PartShadowPopupView implements View.OnClickListener {
    private RecyclerView mRcList;
    /*重置*/
    private TextView mTvReset;
    /*下一步*/
    private TextView mTvNext;
    private CarSynthesisAdapter mCarSynthesisAdapter;
    private ArrayList<CarSynthesisBean> mCarSynthesisBeans;
    private final onClickListener mOnClickListener;
    /*type:0汽车综合,1车辆类型(多选),2价格区间*/
    private int mType;
    //上次选中的位置
    private int mSelectPosition;
    /**
     * Holds 1-based positions stored as strings, such as "1" and "2"; null when the
     * single-position constructor was used.
     */
    private ArrayList<String> mSelectListPosition;

    /**
     * Single-choice form: selectPosition is 1-based, with 0 meaning nothing is pre-checked; the
     * list field stays null.
     */
    public CarSynthesisDialog(Context context, int selectPosition, onClickListener onClickListener, int type) {
        super(context);
        this.mSelectPosition = selectPosition;
        this.mOnClickListener = onClickListener;
        this.mType = type;
    }

    /**
     * Multi-choice form: mSelectPosition stays 0, so only the list pre-selection below runs.
     */
    public CarSynthesisDialog(Context context, ArrayList<String> selectListPosition, onClickListener onClickListener, int type) {
        super(context);
        this.mSelectListPosition = selectListPosition;
        this.mOnClickListener = onClickListener;
        this.mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCarSynthesisAdapter = new CarSynthesisAdapter(R.layout.adapter_car_synthesis);
        mRcList.setAdapter(mCarSynthesisAdapter);
        mCarSynthesisBeans = new ArrayList<CarSynthesisBean>();
        if (mType == 0) {
            mCarSynthesisBeans.add(new CarSynthesisBean("最便宜", false));
            mCarSynthesisBeans.add(new CarSynthesisBean("最热门", false));
        } else if (mType == 1) {
            mCarSynthesisBeans.add(new CarSynthesisBean("网约车", false));
            mCarSynthesisBeans.add(new CarSynthesisBean("出租车", false));
        } else if (mType == 2) {
            mCarSynthesisBeans.add(new CarSynthesisBean("3000以下", false));
            mCarSynthesisBeans.add(new CarSynthesisBean("3000-4000", false));
            mCarSynthesisBeans.add(new CarSynthesisBean("4000以上", false));
        }
        mCarSynthesisAdapter.setNewInstance(mCarSynthesisBeans);

        // Turns the 1-based position into a row index: 2 checks row 1 and clears the others, and a
        // value past the row count checks nothing.
        if (mSelectPosition > 0) {
            for (int i = 0; i < mCarSynthesisAdapter.getData().size(); i++) {
                if ((mSelectPosition - 1) == i) {
                    mCarSynthesisAdapter.getItem(i).setCheckBox(true);
                } else {
                    mCarSynthesisAdapter.getItem(i).setCheckBox(false);
                }
            }
            mCarSynthesisAdapter.notifyDataSetChanged();
        }
        // Each string is compared with 1-based row numbers and checks at most one row; a string
        // with no matching row, such as "3" against type 1's two rows, is ignored.
        if (mSelectListPosition != null && mSelectListPosition.size() > 0) {
            for (int i = 0; i < mSelectListPosition.size(); i++) {
                for (int j = 0; j < mCarSynthesisAdapter.getData().size(); j++) {
                    if (mSelectListPosition.get(i).equals("" + (j + 1))) {
                        mCarSynthesisAdapter.getItem(j).setCheckBox(true);
                        break;
                    }
                }
            }

            mCarSynthesisAdapter.notifyDataSetChanged();
        }
        mCarSynthesisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //多选
                if (mType == 1) {
                    mCarSynthesisAdapter.getItem(position).setCheckBox(
                            !mCarSynthesisAdapter.getItem(position).isCheckBox()
                    );
                    mCarSynthesisAdapter.notifyItemChanged(position);
                } else {
                    for (int i = 0; i < mCarSynthesisAdapter.getData().size(); i++) {
                        if (i == position) {
                            mCarSynthesisAdapter.getItem(i).setCheckBox(true);
                        } else {
                            mCarSynthesisAdapter.getItem(i).setCheckBox(false);
                        }
                    }
                    mCarSynthesisAdapter.notifyDataSetChanged();
                }

            }
        });
        mTvReset = (TextView) findViewById(R.id.tv_reset);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvReset.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_car_synthesis;
    }

    //综合选择
    public interface onClickListener {
        void onItemClickListener(int selectPosition, ArrayList<String> selectListPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                //重置
                for (int i = 0; i < mCarSynthesisAdapter.getData().size(); i++) {
                    mCarSynthesisAdapter.getData().get(i).setCheckBox(false);
                }
                mCarSynthesisAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_next:
                //下一步
                //选中位置
                ArrayList<String> mSelect = new ArrayList<>();
                // Stays 0 when nothing is checked, except for type 0, which falls back to position
                // 1.
                int mPosition = 0;
                //所有汽车筛选
                if (mType == 0) {
                    mPosition = 1;
                }

                for (int i = 0; i < mCarSynthesisAdapter.getData().size(); i++) {
                    if (mCarSynthesisAdapter.getData().get(i).isCheckBox()) {
                        if (mType == 1) {
                            mSelect.add("" + (i + 1));
                        }
                        // Keeps the last checked row. For type 1 with both rows checked the result
                        // is position 2 and the list ["1","2"]; for type 2 with the third row
                        // checked it is 3 and an empty list.
                        mPosition = i + 1;
                    }
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(mPosition, mSelect);
                }
                dismiss();
                break;
        }
    }
}
