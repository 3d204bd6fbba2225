/*
 * Center popup that collects a licence plate number and hands it to the caller through
 * onNextClickListener.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;

/**
 * 车牌号输入弹框
 */
public class CarPlateNumDialog extends CenterPopupView {
    private EditText mEdContent;
    private TextView mTvNext;
    private final onNextClickListener mOnNextClickListener;

    public CarPlateNumDialog(Context context, onNextClickListener onNextClickListener) {
        super(context);
        this.mOnNextClickListener = onNextClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so an entry of only whitespace counts as empty; it
                // is rejected with a toast and the dialog stays open.
                String mPlateNum = mEdContent.getText().toString().trim();
                if (TextUtils.isEmpty(mPlateNum)) {
                    ToastUtils.showToast("车牌号不能为空");
                    return;
                }
                // The listener gets the trimmed text, and the dialog closes only after that call;
                // with a null listener a valid entry is neither reported nor dismissed.
                if (mOnNextClickListener != null) {
                    mOnNextClickListener.onNextClickListener(mPlateNum);
                    dismiss();

                }
            }
        });
    }

    private void initFindView() {
        mEdContent = (EditText) findViewById(R.id.ed_content);
        mTvNext = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_car_platenum;
    }

    //下一步
    public interface onNextClickListener {
        /**
         * Receives the trimmed, non-empty plate text.
         */
        void onNextClickListener(String platenum);
    }
}
