package com.ixrovio.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.LiveDataBusKey;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen for payments. A paid result posts "pay_wx_succeed"; a failed or
 * cancelled one posts "pay_wx_error" with WeChat's message. The paying screens react to these.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // The same app id the payment requests are sent with (PayOrderActivity, TopUpActivity...).
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false when the intent carries no WeChat message for this app; the
        // screen then closes rather than sitting on an empty layout.
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest callback when WeChat reuses this instance.
        setIntent(intent);
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses post to the bus; any other response type just closes the screen
        // below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                LiveDataBus.get().with(LiveDataBusKey.PAY_WX_SUCCEED).postValue("");
            } else {
                // A null errStr is posted as an empty message, so observers of PAY_WX_ERROR never
                // receive null.
                LiveDataBus.get().with(LiveDataBusKey.PAY_WX_ERROR).postValue(baseResp.errStr == null ? "" : baseResp.errStr);
            }
        }
        // Closes on every response, paid or not, so the screen never stays open after WeChat
        // answers.
        finish();
    }
}
