/*
 * Drop-down panel with three price checkboxes that act as a single choice and report each tap to
 * the caller. The starting flag checks the matching box once onCreate has found the views; 1 to 3
 * pick a box, any other value checks none. Each tap rewrites the flag, unchecks the other two
 * boxes, then calls onItemClickListener with the tapped box's label.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixrovio.shop.R;

/**
 * 价格弹框
 */
public class CarPriceDialog extends PartShadowPopupView implements View.OnClickListener {
    private CheckBox mCheckbox1;
    private CheckBox mCheckbox2;
    private CheckBox mCheckbox3;
    private final String mSelectName;
    /**
     * Holds 1, 2 or 3 for the checked box, or 0 when the tapped box ends up unchecked.
     */
    private int mPriceFlag;
    private final onClickListener mOnClickListener;

    public CarPriceDialog(Context context, int priceFlag, String selectName, onClickListener onClickListener) {
        super(context);
        this.mSelectName = selectName;
        // The passed-in flag is stored and the checkboxes are set from it once the views are
        // found.
        this.mPriceFlag = priceFlag;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
    }

    private void initFindView() {
        mCheckbox1 = (CheckBox) findViewById(R.id.checkbox1);
        mCheckbox2 = (CheckBox) findViewById(R.id.checkbox2);
        mCheckbox3 = (CheckBox) findViewById(R.id.checkbox3);
        mCheckbox1.setOnClickListener(this);
        mCheckbox2.setOnClickListener(this);
        mCheckbox3.setOnClickListener(this);
        mCheckbox1.setChecked(mPriceFlag == 1);
        mCheckbox2.setChecked(mPriceFlag == 2);
        mCheckbox3.setChecked(mPriceFlag == 3);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_car_price;
    }

    //价格选择，未选中时标记为0
    public interface onClickListener {
        void onItemClickListener(String name, int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox1:
                // A CheckBox toggles itself before its click listener runs, so isChecked gives the
                // new state. With flag 2 at open, tapping the second box unchecks it, sets the
                // flag to 0 and reports that box's label with 0.
                mPriceFlag = mCheckbox1.isChecked() ? 1 : 0;
                mCheckbox2.setChecked(false);
                mCheckbox3.setChecked(false);
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(mCheckbox1.getText().toString(), mPriceFlag);
                }
                break;
            case R.id.checkbox2:
                mPriceFlag = mCheckbox2.isChecked() ? 2 : 0;
                mCheckbox1.setChecked(false);
                mCheckbox3.setChecked(false);
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(mCheckbox2.getText().toString(), mPriceFlag);
                }
                break;
            case R.id.checkbox3:
                mPriceFlag = mCheckbox3.isChecked() ? 3 : 0;
                mCheckbox1.setChecked(false);
                mCheckbox2.setChecked(false);
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(mCheckbox3.getText().toString(), mPriceFlag);
                }
                break;
        }
    }
}
