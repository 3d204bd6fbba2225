/*
 * Lets the user withdraw commission to WeChat. It shows the withdrawable balance passed in the
 * "price" extra, checks the typed amount, then starts a WeChat authorization. When an auth code
 * arrives on the LiveDataBus "wx_login" channel, it exchanges the code for an openId. It then
 * posts the amount and openId to the withdraw endpoint and hands the returned merchant transfer
 * data to WeChat as an open-business request. The IWXAPI created in regToWx is shared by the
 * authorization and the transfer request, so it must exist before either runs.
 */
package com.ixrovio.shop.ui.mall.rebate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.GetWxOpenIdBean;
import com.ixrovio.shop.bean.TransferMoneyBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.user.UserInfoActivity;
import com.zhouyou.http.EasyHttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommissionWithdrawActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private TextView mTvPrice;
    private EditText mEdMoney;
    private TextView mTvNext;
    /**
     * Created in regToWx during initView. Both wxLogin and the transfer request call it, so
     * regToWx has to run before any click or bus message can reach them, which initView ensures by
     * calling it before registering the observer.
     */
    private IWXAPI mIWXAPI;

    @Override
    protected int getLayout() {
        return R.layout.activity_commission_withdraw;
    }

    @Override
    protected void initView() {
        // The status bar is made transparent and the layout draws under it, which is why the title
        // bar below gets a top margin equal to the status bar height.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
        initFindView();
        // The cast requires the title bar's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        params.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(params);

        // This text is parsed again in onClick as the upper limit for the amount, so the extra
        // must hold numeric text; MyCommissionActivity passes the withdrawable amount under this
        // key.
        String price = getIntent().getStringExtra("price");
        mTvPrice.setText(price);

        regToWx();

        // Each String posted to wx_login is treated as a WeChat authorization code and starts the
        // openId lookup, sent with type 2. The loading indicator covers only this lookup.
        LiveDataBus.get().with("wx_login", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showLoading();
                EasyHttp.get(HttpUrl.getWxOpenId)
                        .params("code", s)
                        .params("type","2")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String err) {
                                hideLoading();
                                ToastUtils.showToast(err);
                            }

                            @Override
                            public void success(String data) {
                                // Loading is hidden before parsing, so the withdraw request that
                                // follows runs without the indicator.
                                hideLoading();
                                GetWxOpenIdBean getWxOpenIdBean = JSONObject.parseObject(data,GetWxOpenIdBean.class);
                                GetWxOpenIdBean.DataBean data1 = getWxOpenIdBean.getData();

                                // The amount is read from the input field again here, when the
                                // openId response arrives, rather than taken from the value
                                // checked in onClick.
                                EasyHttp.post(HttpUrl.withdraw)
                                        .params("amount",mEdMoney.getText().toString().trim())
                                        .params("openId", data1.getOpenid())
                                        .timeStamp(true)
                                        .execute(new BaseResultCallBack<String>() {
                                            @Override
                                            public void error(String err) {
                                                ToastUtils.showToast(err);
                                            }

                                            @Override
                                            public void success(String data) {
                                                TransferMoneyBean transferMoneyBean = JSONObject.parseObject(data, TransferMoneyBean.class);
                                                TransferMoneyBean.DataBean data2 = transferMoneyBean.getData();
                                                // If the response carries no data, nothing is sent
                                                // to WeChat and no message is shown.
                                                if (data2 != null) {
                                                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                                                    req.businessType = "requestMerchantTransfer";
                                                    try {
                                                        // The package info is URL-encoded because it sits as
                                                        // one value inside the query string; an '&' or '='
                                                        // inside it would otherwise split it into extra
                                                        // parameters. The mchId and the app id are placed
                                                        // unencoded.
                                                        req.query = "mchId=" + data2.getMchId() + "&appId=YOUR_WX_APP_ID&package=" + URLEncoder.encode(data2.getPackage_info(), "UTF-8");
                                                        mIWXAPI.sendReq(req);
                                                    } catch (UnsupportedEncodingException e) {
                                                        // Java requires every platform to support UTF-8, so
                                                        // this branch is not reached in practice.
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            }
        });

    }

    private void initFindView(){
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mImgLeft2.setOnClickListener(this);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mEdMoney = (EditText) findViewById(R.id.ed_money);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_next:
                // The checks run in this order: empty, not a number, below 0.1, above 200, above
                // the displayed balance, and finally the WeChat binding. Only the first failure is
                // toasted.
                String trim = mEdMoney.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    ToastUtils.showToast("请输入提现金额");
                    return;
                }
                double amount;
                try {
                    amount = Double.parseDouble(trim);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("请输入正确的提现金额");
                    return;
                }
                // Examples: "0.05" stops here. "150" with a displayed balance of "120.5" passes
                // this check and the 200 check, then stops at the balance check. "abc" was already
                // stopped by the parse above.
                if (amount < 0.1){
                    ToastUtils.showToast("提现金额不能小于0.1");
                    return;
                }
                if (Double.valueOf(trim) > 200){
                    ToastUtils.showToast("提现金额不能大于200");
                    return;
                }
                // The limit is whatever the balance text shows, so that text must parse as a
                // number at this point.
                if (Double.valueOf(trim) > Double.valueOf(mTvPrice.getText().toString().trim())){
                    ToastUtils.showToast("提现金额不可大于可提现金额");
                    return;
                }
                // An empty union id in the shared user info counts as no WeChat binding, and the
                // user is sent to UserInfoActivity instead of starting authorization.
                if (TextUtils.isEmpty(Constants.mUserInfo.getUnionId())){
                    ToastUtils.showToast("微信未绑定,请绑定后再试");
                    goActivity(UserInfoActivity.class);
                    return;
                }
                // This only starts authorization; the withdraw itself runs later from the wx_login
                // observer registered in initView.
                wxLogin();
                break;
        }
    }

    /**
     * No presenter is used; the network calls go straight through EasyHttp.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * Without the WeChat client installed, only a toast is shown. Otherwise it sends a SendAuth
     * request with the snsapi_userinfo scope and a fixed state string.
     */
    private void wxLogin(){
        if (!mIWXAPI.isWXAppInstalled()){
            Toast.makeText(mActivity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Creates the API object with signature checking on and registers the app id again whenever
     * the ACTION_REFRESH_WXAPP broadcast arrives. The same app id string is placed in the transfer
     * query.
     */
    private void regToWx(){
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mIWXAPI.registerApp("YOUR_WX_APP_ID");
            }
        },new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}
