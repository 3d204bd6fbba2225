/*
 * Shows a centered course purchase confirmation with the price, an agreement checkbox, a cancel
 * button and a buy button. Buying requires the checkbox: if it is unchecked, an AgreementDialog is
 * stacked on top and this popup stays open. Agreeing there ticks the box and replays the buy
 * click, which then calls the pay listener and closes this popup. The agreement link, both here
 * and inside the stacked dialog, opens BalanceRuleActivity with type 5 and the agreement title.
 */
package com.ixrovio.shop.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * @describe：购买课程
 */
public class BuyCourseDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvFinish;
    private TextView mTvBay;
    private TextView mTvMoney;
    private TextView mTvXieyi;
    private final double mAmount;
    private CheckBox mCheckbox;
    private final onClickListener mOnPayClickListener;
    /**
     * The builder for the stacked agreement popup is given this activity.
     */
    private final Activity mActivity;

    public interface onClickListener {
        void onPayClickListener();
    }

    public BuyCourseDialog(@NonNull Activity act, double amount, onClickListener listener) {
        super(act);
        this.mActivity = act;
        this.mAmount = amount;
        this.mOnPayClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();
        // The amount text is whatever MyBigDecimal.BigDecimal returns for mAmount.
        mTvMoney.setText(MyBigDecimal.BigDecimal(mAmount));

    }

    private void initFindView() {
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvBay = (TextView) findViewById(R.id.tv_bay);
        mTvFinish.setOnClickListener(this);
        mTvBay.setOnClickListener(this);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        mTvXieyi.setOnClickListener(this);

        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                //取消
                dismiss();
                break;
            case R.id.tv_bay:
                if (!mCheckbox.isChecked()) {
                    // The agreement popup is released once closed and cannot be closed by tapping
                    // outside it. Its text has no 用户协议, so AgreementDialog takes the single-link
                    // layout, and offsets 9 to 18 make the agreement title the only link.
                    new XPopup.Builder(mActivity)
                            .moveUpToKeyboard(true) //是否移动到软键盘上面
                            .enableDrag(false) //是否启用拖拽
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false) //点击外部是否关闭弹窗
                            .asCustom(new AgreementDialog(mActivity,
                                    "您是否查看并已知晓《付费课程购买协议》用户点击“同意并继续”后直接进入下一步",
                                    9, 18, new AgreementDialog.onClickListener() {
                                @Override
                                public void onItemShowClickListener() {
                                    Intent intent = new Intent(getContext(), BalanceRuleActivity.class);
                                    intent.putExtra("type", 5);
                                    intent.putExtra("title", "付费课程购买协议");
                                    getContext().startActivity(intent);
                                }

                                @Override
                                public void onItemClickListener() {
                                    mCheckbox.setChecked(true);
                                    // performClick re-enters onClick for tv_bay; with the box now
                                    // checked it skips this branch, pays and dismisses this popup,
                                    // and AgreementDialog then dismisses itself.
                                    mTvBay.performClick();
                                }

                                // Not reached with this text, since the single-link layout of
                                // AgreementDialog never calls it.
                                @Override
                                public void onItemShowClickListener2() {

                                }
                            }))
                            .show();
                    // Returning here keeps this popup open beneath the agreement popup.
                    return;
                }

                if (mOnPayClickListener != null) {
                    mOnPayClickListener.onPayClickListener();
                }
                // Closes after the buy step even when no pay listener was given.
                dismiss();
                break;
            case R.id.tv_xieyi:
                //购课协议
                Intent intent = new Intent(getContext(), BalanceRuleActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("title", "付费课程购买协议");
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_buy_course;
    }
}
