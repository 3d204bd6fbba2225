/*
 * Lets the buyer choose how many 优豆 to spend on an order in a bottom popup. There are three
 * choices: none (mRadioButton1), one preset row from the list, or a custom count typed after
 * mRadioButton2 or the edit-count link. Each of those handlers clears the other choices, so at
 * most one is active, and each rewrites mEdNumber, the single value 下一步 reads. Two watchers on
 * that field refresh the offset texts and the limit colour on every change, including changes made
 * from code. 下一步 checks the count, hands the count divided by the rate to the listener and
 * dismisses.
 */
package com.ixrovio.shop.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PayOrderDialogAdapter;
import com.ixrovio.shop.bean.PayOrderBean;
import com.zhouyou.http.utils.MyBigDecimal;

public class PayOrderDialog extends BottomPopupView {

    private RadioButton mRadioButton1, mRadioButton2;
    private TextView mTvMaxUbCount, mTvEditCount;
    private TextView mTvTotalUb;
    private TextView mTvNext;
    private TextView mTv1;
    private ImageView mImgX;
    private RecyclerView mRcList;
    private EditText mEdNumber;
    private LinearLayout mLlLayout;
    private final Activity mActivity;
    /**
     * Supplies the preset list, the order maximum, the total held and the rate, and every
     * recalculation below reads it.
     */
    private final PayOrderBean.DataBean.MemberUbVoBean mData;
    /**
     * May be null, in which case 下一步 does nothing and the popup stays open.
     */
    private final onNextClickListener mOnNextClickListener;
    private TextView mTvOffsetMoney;
    private TextView mTvOffsetMoney2;
    private TextView mTvOffsetCount;

    public PayOrderDialog(Activity context, PayOrderBean.DataBean.MemberUbVoBean data, onNextClickListener onNextClickListener) {
        super(context);
        this.mActivity = context;
        this.mData = data;
        this.mOnNextClickListener = onNextClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The count field starts unfocusable; Utils.showInput makes it focusable once the custom
        // row is opened by the second radio button or the edit-count link.
        mEdNumber.setFocusable(false); //禁止
        mEdNumber.setFocusableInTouchMode(false); //禁止触摸
        Utils.hideKeyBoard(mActivity);
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        PayOrderDialogAdapter payOrderDialogAdapter = new PayOrderDialogAdapter(R.layout.adapter_dialog_pay_order);
        mRcList.setAdapter(payOrderDialogAdapter);
        payOrderDialogAdapter.setNewInstance(mData.getUbList());

        mTvTotalUb.setText("剩余" + mData.getTotalUb());
        mTvMaxUbCount.setText("您本单最多可以使用" + mData.getMaxUbCount() + "优豆");
        // The cast makes the division floating-point whatever the getter types, so a max of 150 at
        // a rate of 100 gives 1.5 rather than 1.
        mTvOffsetMoney2.setText("￥" + MyBigDecimal.BigDecimal((double) mData.getMaxUbCount() / mData.getUbRate()));
        mTvOffsetCount.setText("使用" + mData.getMaxUbCount() + " 优豆");

        mRadioButton1.setChecked(true);
        mRadioButton2.setChecked(false);
        mLlLayout.setVisibility(GONE);
        // Opens with no preset row selected, matching the 'use none' radio that is checked just
        // above.
        for (int i = 0; i < payOrderDialogAdapter.getData().size(); i++) {
            payOrderDialogAdapter.getData().get(i).setCheckbox(false);
        }
        payOrderDialogAdapter.notifyDataSetChanged();

        // Registers the row's radio button as a child view, so taps on it reach onItemChildClick
        // below.
        payOrderDialogAdapter.addChildClickViewIds(R.id.radioButton);
        payOrderDialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.radioButton) {
                    PayOrderBean.DataBean.MemberUbVoBean.UbListBean item = payOrderDialogAdapter.getItem(position);
                    mTvOffsetMoney.setText("￥" + MyBigDecimal.BigDecimal(item.getPrice()));
                    // Writing the row's number fires both watchers, so the offset texts and the
                    // limit colour follow the chosen row.
                    mEdNumber.setText("" + item.getNumber());
                    mLlLayout.setVisibility(GONE);
                    for (int i = 0; i < payOrderDialogAdapter.getData().size(); i++) {
                        if (position == i) {
                            // Tapping the checked item again unchecks it; the count field is then
                            // cleared below, so 下一步 asks for a count instead of submitting it.
                            payOrderDialogAdapter.getData().get(i).setCheckbox(!payOrderDialogAdapter.getData().get(i).isCheckbox());
                        } else {
                            payOrderDialogAdapter.getData().get(i).setCheckbox(false);
                        }
                    }
                    if (!item.isCheckbox()) {
                        mEdNumber.setText("");
                    }
                    payOrderDialogAdapter.notifyDataSetChanged();
                    // Both radios are cleared, so at 下一步 the limit check applies to a preset
                    // number just as it does to a typed one.
                    mRadioButton1.setChecked(false);
                    mRadioButton2.setChecked(false);
                }
            }
        });

        mRadioButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field zeroes the offset amount and count texts, while the other
                // mEdNumber watcher skips its update, so the red or black colour and the offset
                // money keep their last values.
                mRadioButton2.setChecked(false);
                mEdNumber.setText("");
                mLlLayout.setVisibility(GONE);
                for (int i = 0; i < payOrderDialogAdapter.getData().size(); i++) {
                    payOrderDialogAdapter.getData().get(i).setCheckbox(false);
                }
                payOrderDialogAdapter.notifyDataSetChanged();
            }
        });

        // Custom mode opens the input row, drops any preset selection and prefills the order
        // maximum, which the watchers then turn into the offset texts.
        mRadioButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRadioButton1.setChecked(false);
                mLlLayout.setVisibility(VISIBLE);
                for (int i = 0; i < payOrderDialogAdapter.getData().size(); i++) {
                    payOrderDialogAdapter.getData().get(i).setCheckbox(false);
                }
                payOrderDialogAdapter.notifyDataSetChanged();
                Utils.showInput(mActivity, mEdNumber);
                mEdNumber.setText(mData.getMaxUbCount() + "");
            }
        });

        // Does the same as the second radio button, but also checks that button, because the tap
        // came from the link and not from the radio.
        mTvEditCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLayout.setVisibility(VISIBLE);
                mRadioButton2.setChecked(true);
                mRadioButton1.setChecked(false);
                for (int i = 0; i < payOrderDialogAdapter.getData().size(); i++) {
                    payOrderDialogAdapter.getData().get(i).setCheckbox(false);
                }
                payOrderDialogAdapter.notifyDataSetChanged();
                Utils.showInput(mActivity, mEdNumber);
                mEdNumber.setText(mData.getMaxUbCount() + "");
            }
        });

        // Keeps the offset amount and count texts in step with the count field.
        mEdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit_text) {
                if (TextUtils.isEmpty(edit_text.toString().trim())) {
                    mTvOffsetMoney2.setText("￥0");
                    mTvOffsetCount.setText("使用0优豆");
                } else {
                    String trim = edit_text.toString().trim();
                    Double aDouble;
                    try {
                        // Double.valueOf accepts decimals and exponents, so 12.5 or 1e2 pass,
                        // while text such as 1.2.3 throws and the early return leaves the previous
                        // texts.
                        aDouble = Double.valueOf(trim);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Shown through MyBigDecimal, as the initial display is.
                    mTvOffsetMoney2.setText("￥" + MyBigDecimal.BigDecimal(aDouble / mData.getUbRate()));
                    // The count is echoed as typed after trimming, so 050 shows as 使用050优豆.
                    mTvOffsetCount.setText("使用" + trim + "优豆");
                }
            }
        });

        mTvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextClickListener != null) {
                    if (mRadioButton1.isChecked()) {
                        // In 'use none' mode the field is forced to 0 first, so 0 is submitted
                        // whatever was typed; this setText also fires both watchers.
                        mEdNumber.setText("0");
                    }
                    String trim = mEdNumber.getText().toString().trim();
                    // An empty field means nothing was chosen, for example a preset row was tapped
                    // off or the custom count was erased.
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.showToast("请输入数量");
                        return;
                    }
                    Double aDouble;
                    try {
                        aDouble = Double.valueOf(trim);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的数量");
                        return;
                    }
                    // The limit is skipped in 'use none' mode; otherwise the count may exceed
                    // neither the order maximum nor the total held. With a max of 500 and a total
                    // of 300, 400 is refused, and the toast still quotes 500.
                    if ((aDouble > mData.getMaxUbCount() || aDouble > mData.getTotalUb()) &&
                            !mRadioButton1.isChecked()) {
                        ToastUtils.showToast("您本单最多可以使用" + mData.getMaxUbCount() + "优豆");
                        return;
                    }
                    // The listener gets the money value, not the count: 250 at a rate of 100
                    // passes 2.5. dismiss runs only after the callback returns.
                    mOnNextClickListener.onNextClickListener(aDouble / mData.getUbRate());
                    dismiss();
                }
            }
        });

        mEdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit_text) {
                String trim = edit_text.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    double count;
                    try {
                        count = Double.valueOf(trim);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Only the total held sets the colour, not the order maximum: with a total of
                    // 300, 301 turns the max line red and 300 keeps it black.
                    if (count > mData.getTotalUb()) {
                        mTvMaxUbCount.setTextColor(getContext().getResources().getColor(R.color.text_red));
                    } else {
                        mTvMaxUbCount.setTextColor(getContext().getResources().getColor(R.color.text_black));
                    }
                    // An empty or non-numeric field leaves the previous amount on screen.
                    mTvOffsetMoney.setText("￥" + MyBigDecimal.BigDecimal(count / mData.getUbRate()));
                }
            }
        });
        // The close icon dismisses without calling the listener.
        mImgX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Binds every view field; onCreate calls it first because all later setup uses these fields.
     */
    private void initFindView() {
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvTotalUb = (TextView) findViewById(R.id.tv_totalUb);
        mRadioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        mTvOffsetCount = (TextView) findViewById(R.id.tv_offset_count);
        mRadioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        mEdNumber = (EditText) findViewById(R.id.ed_number);
        mTvOffsetMoney = (TextView) findViewById(R.id.tv_offset_money);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvMaxUbCount = (TextView) findViewById(R.id.tv_maxUbCount);
        mTvOffsetMoney2 = (TextView) findViewById(R.id.tv_offset_money2);
        mTvEditCount = (TextView) findViewById(R.id.tv_edit_count);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mImgX = (ImageView) findViewById(R.id.img_x);
    }

    public interface onNextClickListener {
        /**
         * Receives the 优豆 count already divided by the rate, which is a money amount despite the
         * parameter name.
         */
        void onNextClickListener(double count);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_order;
    }
}
