/*
 * Shows the member balance and starts a top-up paid through the WeChat SDK. On start it loads the
 * recharge rule, which gives the limits and the preset amounts for a three-column grid, and it
 * checks for active recharge promotions. Every onResume reloads the account balance into an
 * animated ticker. Tapping a preset fills the input and takes the same path as the next button:
 * check the minimum, ask the server for a payment order, and hand the returned parameters to the
 * WeChat app. Payment results arrive as LiveDataBus events, and a failure also closes the order on
 * the server.
 */
package com.ixrovio.shop.ui.balance;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BalanceRechargeAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BalanceRechargeBean;
import com.ixrovio.shop.bean.BalanceRechargeBean2;
import com.ixrovio.shop.bean.BalanceRechargeItemBean;
import com.ixrovio.shop.bean.UserAccountBean;
import com.ixrovio.shop.bean.WxPayBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class BalanceRechargeActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRcList;
    private EditText mEdMoney;
    private TextView mTvMaxMoney;
    private TickerView mTvTotalBalance;
    private TextView mTvFrozenGiftBalance;
    private TextView mTvNext;
    private LinearLayout mLlLayout;
    /**
     * Holds the recharge rule from queryRechargeRule. It stays null until that request succeeds,
     * and while it is null the next button does nothing.
     */
    private BalanceRechargeBean.DataBean mBalanceBean;
    /**
     * Holds the last payment order returned by wechatPay; the payment-error handler reads its
     * order number to close that order.
     */
    private WxPayBean mWxPayBean;
    private LinearLayout mLlRefund;
    private LinearLayout mLlDetail;
    private ImageView mImg;
    private TextView mTvRule;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_balace_recharge;
    }

    @Override
    protected String getActivityTitle() {
        return "我的余额";
    }

    @Override
    protected void initView() {
        initFindView();
        // The grid shows three preset amounts per row.
        mRcList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        BalanceRechargeAdapter mBalanceRechargeAdapter = new BalanceRechargeAdapter(R.layout.adapter_balance_recharge);
        mRcList.setAdapter(mBalanceRechargeAdapter);
        mBalanceRechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The chosen preset's amount fills the input and then next is clicked, so a preset
                // goes through the same minimum check and payment request as a typed amount.
                mEdMoney.setText(mBalanceRechargeAdapter.getItem(position).getMoney() + "");
                mTvNext.performClick();
            }
        });
        // The loading dialog is tied only to the rule request; the promotion request below runs
        // alongside it without a dialog.
        showLoading();
        ((GetRequest) EasyHttp.get(HttpUrl.queryRechargeRule).timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String result) {
                hideLoading();
                BalanceRechargeBean balanceRechargeBean = JSONObject.parseObject(result, BalanceRechargeBean.class);
                if (balanceRechargeBean == null) {
                    return;
                }
                if (balanceRechargeBean.getData() == null) {
                    return;
                }
                mBalanceBean = balanceRechargeBean.getData();
                // The maximum is only displayed here; the amount check in onClick compares against
                // the minimum alone.
                mTvMaxMoney.setText("1次最多充值" + mBalanceBean.getMaxMoney() + "元");
                // optionList is a JSON array string that is parsed separately into the preset
                // items; when it is empty the grid is left as it is.
                if (TextUtils.isEmpty(mBalanceBean.getOptionList())) {
                    return;
                }
                List<BalanceRechargeItemBean> arrays = JSONObject.parseArray(mBalanceBean.getOptionList(), BalanceRechargeItemBean.class);
                mBalanceRechargeAdapter.setList(arrays);
            }
        });
        ((GetRequest) EasyHttp.get(HttpUrl.queryRechargeActivity).timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String result) {
                BalanceRechargeBean2 balanceRechargeBean = JSONObject.parseObject(result, BalanceRechargeBean2.class);
                if (balanceRechargeBean == null) {
                    return;
                }
                if (balanceRechargeBean.getData() == null) {
                    return;
                }
                // The promotion image is made visible only when at least one promotion comes back;
                // otherwise its visibility is not touched.
                if (balanceRechargeBean.getData().size() > 0) {
                    mImg.setVisibility(View.VISIBLE);
                }
            }
        });
        // These observers are bound to this activity's lifecycle and receive payment results
        // posted under these event names; the String payload is ignored.
        LiveDataBus.get().with("pay_wx_succeed", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String aBoolean) {
                ToastUtils.showToast("充值成功");
            }
        });
        LiveDataBus.get().with("pay_wx_error", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String aBoolean) {
                ToastUtils.showToast("充值失败");
                ((PostRequest) EasyHttp.post(HttpUrl.closeOrder).params("orderNo", mWxPayBean.getData().getOrderNo()).params("orderType", "2").params("payType", "2").timeStamp(true)).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GetRequest) EasyHttp.get(HttpUrl.queryMemberAccount).timeStamp(true)).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void success(String result) {
                UserAccountBean bean = JSONObject.parseObject(result, UserAccountBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.getData() == null) {
                    return;
                }
                UserAccountBean.DataBean data = bean.getData();
                if (data.getMemberBalance() == null) {
                    return;
                }
                // Before the new total is set, the ticker gets digit characters, a 3.5 second
                // overshoot animation and free scroll direction, so the total rolls to its value.
                mTvTotalBalance.setCharacterLists(TickerUtils.provideNumberList());
                mTvTotalBalance.setAnimationDuration(3500L);
                mTvTotalBalance.setAnimationInterpolator(new OvershootInterpolator());
                int gravity = Gravity.FILL;
                mTvTotalBalance.setGravity(gravity);
                mTvTotalBalance.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
                mTvTotalBalance.setText(MyBigDecimal.BigDecimal(bean.getData().getMemberBalance().getTotalBalance()));
                // The gift balance is shown under a label marking it as included in the total, not
                // added to it.
                mTvFrozenGiftBalance.setText("含赠送：" + MyBigDecimal.BigDecimal(bean.getData().getMemberBalance().getGiftBalance()));
            }
        });
    }

    private void initFindView() {
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mEdMoney = (EditText) findViewById(R.id.ed_money);
        mTvMaxMoney = (TextView) findViewById(R.id.tv_max_money);
        mTvTotalBalance = (TickerView) findViewById(R.id.tv_totalBalance);
        mTvFrozenGiftBalance = (TextView) findViewById(R.id.tv_frozenGiftBalance);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mLlRefund = (LinearLayout) findViewById(R.id.ll_refund);
        mLlDetail = (LinearLayout) findViewById(R.id.ll_detail);
        mLlRefund.setOnClickListener(this);
        mLlDetail.setOnClickListener(this);
        mImg = (ImageView) findViewById(R.id.img);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mTvRule.setOnClickListener(this);
        mImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next://去充值
                if (mBalanceBean == null) {
                    return;
                }
                // The trimmed text is both checked and sent as the money parameter, so the server
                // receives exactly what the user typed, such as "50.5".
                String trim = mEdMoney.getText().toString().trim();
                double money;
                try {
                    // Unparseable input, such as empty text or "abc", gets the same minimum-amount
                    // toast as an amount that is too small.
                    money = Double.parseDouble(trim);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("最小充值" + mBalanceBean.getMinMoney());
                    return;
                }
                // Example: with a minimum of 10, "9.99" is rejected here, while "10" goes on to
                // create the order.
                if (money < mBalanceBean.getMinMoney()) {
                    ToastUtils.showToast("最小充值" + mBalanceBean.getMinMoney());
                    return;
                }
                showLoading();
                ((PostRequest) EasyHttp.post(HttpUrl.wechatPay).params("money", trim).params("type", "1").params("payType", "2").timeStamp(true)).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        // The input is cleared as soon as an order comes back, before the payment
                        // itself has finished.
                        mEdMoney.setText("");
                        hideLoading();
                        mWxPayBean = JSONObject.parseObject(result, WxPayBean.class);
                        WxPayBean.DataBean.WechatParamBean wechatParam = mWxPayBean.getData().getWechatParam();
                        // Without WeChat parameters no payment starts, and the loading dialog has
                        // already been hidden.
                        if (wechatParam == null) {
                            return;
                        }
                        // Every PayReq field, the signature included, is copied from the server
                        // response. sendReq hands the request to the WeChat app, and the result
                        // comes back later through the LiveDataBus events.
                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
                        PayReq req = new PayReq();
                        req.appId = wechatParam.getAppId();
                        req.partnerId = wechatParam.getPartnerId();
                        req.prepayId = wechatParam.getPrepayId();
                        req.packageValue = wechatParam.getPackageValue();
                        req.nonceStr = wechatParam.getNonceStr();
                        req.timeStamp = wechatParam.getTimeStamp();
                        req.sign = wechatParam.getSign();
                        api.sendReq(req);
                    }
                });
                break;
            case R.id.ll_refund://退款记录
                // Each of the remaining buttons opens another screen without passing any data.
                goActivity(RefundBalanceActivity.class);
                break;
            case R.id.ll_detail://余额明细
                goActivity(BalanceDetailActivity.class);
                break;
            case R.id.img:
                goActivity(TopUpActivity.class);
                break;
            case R.id.tv_rule:
                goActivity(BalanceRuleActivity.class);
                break;

        }
    }
}
