/*
 * Centred popup with one input field and a confirm button. Confirming passes the trimmed text to
 * the supplied callback and closes the popup. When the constructor is given a non-empty hint, the
 * field shows that hint and masks its input as a password.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class ShopCartSetNumDialog extends CenterPopupView implements View.OnClickListener {

    private onClickListener mOnClickListener;
    private EditText mEdNumber;
    private TextView mTvNext;
    private String mHint;

    public ShopCartSetNumDialog(Context context, onClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
    }

    public ShopCartSetNumDialog(Context context, String hint, onClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
        mHint = hint;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_cart_set_num;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // An empty or null hint leaves the layout's own hint and input type unchanged.
        if (!TextUtils.isEmpty(mHint)) {
            mEdNumber.setHint(mHint);
            mEdNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void initFindView() {
        mEdNumber = findViewById(R.id.ed_number);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // With no listener the tap does nothing and the popup stays open.
            if (mOnClickListener != null) {
                // Trimmed text is passed even when empty; any checking is left to the callback.
                mOnClickListener.onItemClickListener(mEdNumber.getText().toString().trim());
                dismiss();
            }
        }
    }

    /**
     * Receives the entered text when the confirm button is tapped.
     */
    public interface onClickListener {
        void onItemClickListener(String number);
    }
}
