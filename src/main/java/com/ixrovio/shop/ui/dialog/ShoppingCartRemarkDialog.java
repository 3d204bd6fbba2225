/*
 * Bottom sheet for editing a shopping cart item's remark. It opens pre-filled with any existing
 * remark, and a counter shows the typed length against 200. The next button trims the text and
 * passes it to the caller's callback, and the sheet then closes whether or not a listener was
 * given. The close icon dismisses without reporting anything.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.shop.R;

/**
 * 描述：购物车商品备注界面
 */
public class ShoppingCartRemarkDialog extends BottomPopupView implements View.OnClickListener {

    private ImageView mImgFinish;
    private EditText mEdRemark;
    private TextView mTvCount;
    private TextView mTvNext;
    private final onNextClickListener mOnNextClickListener;
    private final String mRemark;

    public ShoppingCartRemarkDialog(Context context, String remark, onNextClickListener onNextClickListener) {
        super(context);
        this.mOnNextClickListener = onNextClickListener;
        this.mRemark = remark;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        if (!TextUtils.isEmpty(mRemark)) {
            mEdRemark.setText(mRemark);
            // Places the cursor after the pre-filled remark so typing continues at its end.
            mEdRemark.setSelection(mRemark.length());
        }
        mEdRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts characters before trimming, so typing " hi " shows 4/200 even
                // though the submitted remark is "hi".
                mTvCount.setText(s.toString().length() + "/200");
            }
        });
    }


    private void initFindView() {
        mImgFinish = (ImageView) findViewById(R.id.img_finish);
        mEdRemark = (EditText) findViewById(R.id.ed_remark);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mImgFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                dismiss();
                break;
            case R.id.tv_next:
                // Trimming means a remark of only spaces is reported as an empty string.
                String remark = mEdRemark.getText().toString().trim();
                if (mOnNextClickListener != null) {
                    mOnNextClickListener.onNextClickListener(remark);
                }
                // Dismissal happens outside the null check, so this button always closes the sheet
                // even when no listener was supplied.
                dismiss();
                break;

        }
    }

    public interface onNextClickListener {
        void onNextClickListener(String remarks);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shopping_cart_remark;
    }
}
