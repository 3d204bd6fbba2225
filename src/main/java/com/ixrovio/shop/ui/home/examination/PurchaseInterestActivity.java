/*
 * Sells time-limited VIP access to an exam's paid materials through WeChat Pay. The price and
 * validity period come from one of two fee tiers in Constants, chosen by the intent's allCity
 * value, and the intent's examId is kept for the order. Paying requires the agreement checkbox,
 * with a dialog offered to accept it. The app then posts an order and hands the returned payment
 * parameters to the WeChat SDK. Success is seen only through the pay_wx_succeed event on
 * LiveDataBus, which shows a toast and closes the screen.
 */
package com.ixrovio.shop.ui.home.examination;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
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
import com.ixrovio.shop.bean.WxPayBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.dialog.AgreementDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

public class PurchaseInterestActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private RelativeLayout mRlTitle2;
    private TextView mTvPrice2;
    private TextView mTvPayDay;
    private CheckBox mCheckbox;
    private TextView mTvXieyi;
    private TextView mTvPayDay2;
    private LinearLayout mLlPay;
    private LinearLayout mLlLayout;

    private String mExamId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_interest;
    }


    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)   //修改状态栏字体为黑色
                .navigationBarDarkIcon(true)   //修改虚拟导航栏字体为黑色
                .init();

        initFindView();

        int allCity = getIntent().getIntExtra("allCity", 0);
        mExamId = getIntent().getStringExtra("examId");

        // allCity 2 selects the second fee tier; any other value, including the default 0, selects
        // the first. A day count of 365 shows as 有效期365天.
        if (allCity == 2) {
            // The fee constant passes through MyBigDecimal.BigDecimal before it is joined with the
            // yuan sign and the buy label.
            mTvPrice2.setText("￥" + MyBigDecimal.BigDecimal(Constants.mExam_Fee_Amount2) + "  立即购买");
            mTvPayDay.setText("有效期" + Constants.mExam_Fee_Day2 + "天");
            mTvPayDay2.setText("vip服务有效期从您购买之日算起，有效期" + Constants.mExam_Fee_Day2 + "天");
        } else {
            mTvPrice2.setText("￥" + MyBigDecimal.BigDecimal(Constants.mExam_Fee_Amount) + "  立即购买");
            mTvPayDay.setText("有效期" + Constants.mExam_Fee_Day + "天");
            mTvPayDay2.setText("vip服务有效期从您购买之日算起，有效期" + Constants.mExam_Fee_Day + "天");
        }

        // Same status bar offset as the home screen, but here the title bar's parent must be a
        // RelativeLayout for the cast to hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);


        // Delivery is tied to this activity's lifecycle; the payload string is ignored, and any
        // value posted on the key counts as success.
        LiveDataBus.get()
                .with("pay_wx_succeed", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String result) {
                        ToastUtils.showToast("支付成功");
                        finish();
                    }
                });

    }

    /**
     * Creates a WeChat Pay order for mExamId and launches the payment; it returns before payment
     * finishes and reports nothing itself on success.
     */
    private void wxPayOrder() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("examId", mExamId);
        jsonObject.put("payType", 2);

        // The body is posted as UTF-8 JSON with payType fixed at 2.
        EasyHttp.post(HttpUrl.examWechatPay)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        hideLoading();
                        // The reply is parsed down to its wechatParam; when that is null, the
                        // method returns quietly with no toast.
                        WxPayBean.DataBean.WechatParamBean wechatParam = JSONObject.parseObject(result, WxPayBean.class).getData().getWechatParam();
                        if (wechatParam == null) return;
                        // The API object is created per payment from this activity, with signature
                        // checking turned off by the false argument.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(PurchaseInterestActivity.this, "YOUR_WECHAT_APP_ID", false);

                        // Every PayReq field, including the signature, is copied from the server
                        // reply, so the client computes none of them.
                        PayReq req = new PayReq();
                        req.appId = wechatParam.getAppId();
                        req.partnerId = wechatParam.getPartnerId();
                        req.prepayId = wechatParam.getPrepayId();
                        req.packageValue = wechatParam.getPackageValue();
                        req.nonceStr = wechatParam.getNonceStr();
                        req.timeStamp = wechatParam.getTimeStamp();
                        req.sign = wechatParam.getSign();

                        // sendReq only hands the request to WeChat; this screen reacts to the
                        // outcome solely through the pay_wx_succeed observer set in initView.
                        iwxapi.sendReq(req);
                    }

                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }
                });
    }


    private void initFindView() {

        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mTvPrice2 = (TextView) findViewById(R.id.tv_price2);
        mTvPayDay = (TextView) findViewById(R.id.tv_pay_day);
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mTvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        mTvPayDay2 = (TextView) findViewById(R.id.tv_pay_day2);
        mLlPay = (LinearLayout) findViewById(R.id.ll_pay);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);

        mTvXieyi.setOnClickListener(this);
        mLlPay.setOnClickListener(this);
        mImgLeft2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_left2) {
            finish();

        } else if (id == R.id.ll_pay) {
            // When the box is unticked, a dialog offers acceptance, and the return below keeps the
            // payment from starting until the user agrees in it.
            if (!mCheckbox.isChecked()) {
                // The dialog cannot be dismissed by an outside tap or a drag and is destroyed on
                // dismiss, so each unticked pay tap builds a new one.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new AgreementDialog(mActivity, "您是否查看并已知晓《付费课程购买协议》用户点击“同意并继续”后直接进入下一步", 9, 18, new AgreementDialog.onClickListener() {
                            @Override
                            public void onItemClickListener() {
                                // Agreeing ticks the checkbox, so later taps skip the dialog, and
                                // starts the payment at once.
                                mCheckbox.setChecked(true);
                                wxPayOrder();
                            }

                            @Override
                            public void onItemShowClickListener() {
                                // Opens the same agreement page as the tv_xieyi link, with type 5
                                // and the agreement title.
                                Intent intent1 = new Intent(mActivity, BalanceRuleActivity.class);
                                intent1.putExtra("type", 5);
                                intent1.putExtra("title", "付费课程购买协议");
                                startActivity(intent1);
                            }

                            @Override
                            public void onItemShowClickListener2() {

                            }
                        }))
                        .show();
                return;
            }

            // Reached only with the box already ticked; each tap posts a new order.
            wxPayOrder();


        } else if (id == R.id.tv_xieyi) {
            Intent intent = new Intent(mActivity, BalanceRuleActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("title", "付费课程购买协议");
            startActivity(intent);

        }
    }


}
