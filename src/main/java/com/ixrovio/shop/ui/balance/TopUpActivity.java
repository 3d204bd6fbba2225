/*
 * Shows a list of recharge activities loaded from the server and starts a WeChat payment when an
 * item's pay button is tapped. All of the wiring happens in initView. It builds the list and
 * adapter, requests the activity list, subscribes to the "pay_wx_error" bus event, and attaches
 * the pay click handler. A successful pay request is parsed into mWxPayBean and turned into a
 * PayReq for the WeChat SDK. The error observer later reads the order number from that same field,
 * so it depends on a pay response having been stored first.
 */
package com.ixrovio.shop.ui.balance;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.TopUpAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BalanceRechargeBean2;
import com.ixrovio.shop.bean.WxPayBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class TopUpActivity extends BaseActivity {

    /**
     * Looked up in initFindView, which must run before any use of this field.
     */
    private RecyclerView mRcList;
    private TopUpAdapter mTopUpAdapter;
    /**
     * Holds the latest pay response. The pay success callback sets it, each new payment overwrites
     * it, and the pay_wx_error observer reads it to close that order.
     */
    private WxPayBean mWxPayBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_top_up;
    }

    @Override
    protected String getActivityTitle() {
        return "充值活动";
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter here; every request below is made directly with EasyHttp.
        return null;
    }

    @Override
    protected void initView() {
        // This runs first because the next line dereferences mRcList, which is null until views
        // are bound.
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mTopUpAdapter = new TopUpAdapter(R.layout.adapter_top_up);
        mRcList.setAdapter(mTopUpAdapter);
        // The request is asynchronous, so the adapter stays empty until the success callback fills
        // it.
        EasyHttp.get(HttpUrl.queryRechargeActivity)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String response) {
                        BalanceRechargeBean2 jsonBean = JSONObject.parseObject(response, BalanceRechargeBean2.class);
                        // A null response, null data or empty list leaves the adapter as it was.
                        // Otherwise the fetched list replaces its contents.
                        if (jsonBean != null && jsonBean.getData() != null && jsonBean.getData().size() > 0) {
                            List<BalanceRechargeBean2.DataBean> activityList = jsonBean.getData();
                            mTopUpAdapter.setNewInstance(activityList);
                        }
                    }
                });
        // This activity is the lifecycle owner, so the observer is removed when the activity is
        // destroyed.
        LiveDataBus.get().with("pay_wx_error", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showToast("充值失败");
                // Asks the server to close the order from the most recent pay response. Both
                // callbacks are empty, so the outcome is ignored.
                EasyHttp.post(HttpUrl.closeOrder)
                        .params("orderNo", mWxPayBean.getData().getOrderNo())
                        .params("orderType", "2")
                        //2 微信
                        .params("payType", "2")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String error) {
                            }

                            @Override
                            public void success(String response) {

                            }
                        });
            }
        });
        // tv_pay must be registered as a child click view, or onItemChildClick is never called for
        // it.
        mTopUpAdapter.addChildClickViewIds(R.id.tv_pay);
        mTopUpAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The row's activity is looked up by adapter position, and its money and id go
                // into the request.
                BalanceRechargeBean2.DataBean item = mTopUpAdapter.getItem(i);
                if (view.getId() == R.id.tv_pay) {
                    // Both the error and success callbacks hide this loading indicator.
                    showLoading();
                    EasyHttp.post(HttpUrl.wechatPay)
                            .params("money", item.getRechargeMoney())
                            .params("type", "1")
                            //2 微信
                            .params("payType", "2")
                            .params("activityId", item.getId())
                            .timeStamp(true)
                            .execute(new BaseResultCallBack<String>() {
                                @Override
                                public void error(String error) {
                                    hideLoading();
                                    ToastUtils.showToast(error);
                                }

                                @Override
                                public void success(String response) {
                                    hideLoading();
                                    // Stored in the field so the pay_wx_error observer can close
                                    // this same order.
                                    mWxPayBean = JSONObject.parseObject(response, WxPayBean.class);
                                    WxPayBean.DataBean.WechatParamBean wechatParam = mWxPayBean.getData().getWechatParam();
                                    // Without WeChat parameters no payment is launched. Loading
                                    // was already hidden above.
                                    if (wechatParam == null) {
                                        return;
                                    }
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID",
                                            false);
                                    // Each field is copied unchanged from the server's response,
                                    // including the sign, which the app does not compute.
                                    PayReq request = new PayReq();
                                    request.appId = wechatParam.getAppId();
                                    request.partnerId = wechatParam.getPartnerId();
                                    request.prepayId = wechatParam.getPrepayId();
                                    request.packageValue = wechatParam.getPackageValue();
                                    request.nonceStr = wechatParam.getNonceStr();
                                    request.timeStamp = wechatParam.getTimeStamp();
                                    request.sign = wechatParam.getSign();
                                    // The payment outcome is not handled here. This class only
                                    // reacts to the pay_wx_error event.
                                    msgApi.sendReq(request);
                                }
                            });
                }
            }
        });
    }

    /**
     * Binds views by id. Only the recharge list is needed.
     */
    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
    }
}
