/*
 * Loads the member's balances and shows the total, the refundable recharge balance and a notice
 * about the gift balance. The loaded data is kept in mData, and the refund button checks the typed
 * amount against its recharge balance. The check runs before a confirm dialog posts the refund
 * request. A second button opens the refund records list.
 */
package com.ixrovio.shop.ui.balance;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.RefundBalanceBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
* 余额退款
*/
public class RefundBalanceActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTotalBalance;
    private TextView mTvFrozenGiftBalance;
    private EditText mEdMoney;
    /**
     * Stays null until the balance request succeeds, and the refund button does nothing while it
     * is null.
     */
    private RefundBalanceBean.DataBean mData;
    private TextView mTvTvTotalBalance2;
    private TextView mTvNext;
    private TextView mTvRecords;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_balance;
    }

    @Override
    protected String getActivityTitle() {
        return "余额退款";
    }

    @Override
    protected void initView() {
        initFindView();

        GetRequest getRequest = EasyHttp.get(HttpUrl.queryMemberBalance).timeStamp(true);
        getRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String result) {
                RefundBalanceBean data = JSONObject.parseObject(result, RefundBalanceBean.class);
                if (data.getData() != null) {
                    mData = data.getData();
                    // Rounded to two places with HALF_UP, so a balance of 7.5 is shown as 7.50.
                    BigDecimal bigDecimal = new BigDecimal(mData.getTotalBalance()).setScale(2, RoundingMode.HALF_UP);
                    mTvTotalBalance.setText(bigDecimal.toString());
                    mTvTvTotalBalance2.setText(MyBigDecimal.BigDecimal(mData.getRechargeBalance()));
                    // The gift balance only appears in this notice text and is never part of the
                    // refund check.
                    mTvFrozenGiftBalance.setText("赠送余额￥" + MyBigDecimal.BigDecimal(mData.getGiftBalance()) + "仅支持消费不可退款");
                }
            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initFindView() {
        mTvTotalBalance = findViewById(R.id.tv_totalBalance);
        mTvFrozenGiftBalance = findViewById(R.id.tv_frozenGiftBalance);
        mEdMoney = findViewById(R.id.ed_money);
        mTvTvTotalBalance2 = findViewById(R.id.tv_tv_totalBalance2);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mTvRecords = findViewById(R.id.tv_records);
        mTvRecords.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            String money = mEdMoney.getText().toString().trim();
            // nothing to compare without an amount or a loaded balance
            if (TextUtils.isEmpty(money) || mData == null) {
                return;
            }
            // Input that isn't a number, such as a lone ".", is ignored; the check uses the
            // recharge balance, so gift money can never be requested.
            double amount;
            try {
                amount = Double.valueOf(money);
            } catch (NumberFormatException e) {
                return;
            }
            // For example, with a recharge balance of 50, an input of 50.01 shows the toast, while
            // 50 goes on to the dialog.
            if (amount > mData.getRechargeBalance()) {
                ToastUtils.showToast("退款金额不能大于最大退款金额");
                return;
            }
            DialogUtils.getInstance().showConfirmDialog(mActivity, "温馨提示",
                    "退款后充值金额将按照充值订单原路退回奖励余额也将退回",
                    "取消", "确认", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The loading indicator is hidden in both the error and success callbacks.
                    showLoading();
                    // Sends the trimmed text as typed, not the parsed double, so "10.50" goes as
                    // "10.50"; key is always "1".
                    PostRequest postRequest = EasyHttp.post(HttpUrl.refund).params("refundMoney", money + "").params("key", "1")
                            .timeStamp(true);
                    postRequest.execute(new BaseResultCallBack<String>() {
                        @Override
                        public void error(String errorMsg) {
                            hideLoading();
                            ToastUtils.showToast(errorMsg);
                        }

                        @Override
                        public void success(String result) {
                            hideLoading();
                            ToastUtils.showToast("退款已成功发起，将在3个工作日为您处理，请耐心等待！");
                            // The screen closes only on success; after an error it stays open so
                            // the user can try again.
                            finish();
                        }
                    });
                }
            });

        } else if (view.getId() == R.id.tv_records) {
            // Opens the list of earlier refund requests.
            goActivity(RefundBalanceRecordsActivity.class);
        }
    }
}
