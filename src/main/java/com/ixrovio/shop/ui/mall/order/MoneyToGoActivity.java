/*
 * Shows where the money for a single order went. In initView it reads the orderId extra, fetches
 * the fund-flow record, and fills in the payment type, amount, ub count and buyer account. It also
 * fills a two-entry timeline in the same order of steps: views are found first, then the request
 * is sent, and every view is filled only when the response succeeds.
 */
package com.ixrovio.shop.ui.mall.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ExpressInformationAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.LogisticsBean;
import com.ixrovio.shop.bean.MoneyToGoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class MoneyToGoActivity extends BaseActivity {

    private TextView mTvPayTypeName;
    private TextView mTvAmount;
    private TextView mTvUbCount;
    private LinearLayout mLlUd;
    private TextView mTvPayType;
    private TextView mTvBuyerAccount;
    private RecyclerView mRcList;

    @Override
    protected int getLayout() {
        return R.layout.activity_money_to_go;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "钱款去向";
    }

    @Override
    protected void initView() {
        initFindView();
        // The orderId extra is put there by MallOrderFragment's tv_money button.
        String orderId = getIntent().getStringExtra("orderId");
        showLoading();
        EasyHttp.get(HttpUrl.getFundsFlow)
                .params("orderId", orderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        MoneyToGoBean moneyToGoBean = JSONObject.parseObject(data, MoneyToGoBean.class);
                        MoneyToGoBean.DataBean dataBean = moneyToGoBean.getData();
                        if (moneyToGoBean.getData() != null) {
                            // A payType of 2 hides the ll_ud row and sets the WeChat labels. Any
                            // other value sets only the balance-payment label, leaving
                            // tv_pay_type_name and the row as the layout defines them.
                            if (dataBean.getPayType() == 2) {
                                mLlUd.setVisibility(View.GONE);
                                mTvPayTypeName.setText("微信");
                                mTvPayType.setText("微信支付");
                            } else {
                                mTvPayType.setText("余额支付");
                            }
                            // The amount is passed through MyBigDecimal.BigDecimal and prefixed
                            // with the yuan sign.
                            mTvAmount.setText("￥" + MyBigDecimal.BigDecimal(dataBean.getAmount()));
                            mTvUbCount.setText(dataBean.getUbCount());
                            mTvBuyerAccount.setText(dataBean.getBuyerAccount());

                            // The refund entry is added first, so it sits above the
                            // platform-initiated entry dated by createDate in the timeline.
                            List<LogisticsBean> mList = new ArrayList<>();
                            mList.add(new LogisticsBean(dataBean.getRefundDate(), "退款成功 退回原账户"));
                            mList.add(new LogisticsBean(dataBean.getCreateDate(), "平台发起退款 请耐心等待"));

                            // The adapter is created and attached only once the data has arrived,
                            // so the list stays empty if the request fails or the response has no
                            // data.
                            mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
                            ExpressInformationAdapter mExpressInformationAdapter = new ExpressInformationAdapter(R.layout.adapter_express_information);
                            mRcList.setAdapter(mExpressInformationAdapter);
                            mExpressInformationAdapter.setNewInstance(mList);
                        }
                    }
                });

    }

    private void initFindView() {
        mTvPayTypeName = (TextView) findViewById(R.id.tv_pay_type_name);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTvUbCount = (TextView) findViewById(R.id.tv_ubCount);
        mLlUd = (LinearLayout) findViewById(R.id.ll_ud);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvBuyerAccount = (TextView) findViewById(R.id.tv_buyerAccount);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);

    }
}
