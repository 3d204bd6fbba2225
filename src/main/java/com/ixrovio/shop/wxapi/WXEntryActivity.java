package com.ixrovio.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.base.LiveDataBusKey;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen for sign-in, share and payout requests. A granted sign-in posts its
 * auth code on "wx_login" (login, profile binding, withdrawals); every other result just closes
 * this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signature checking is off for this API object.
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        // An intent that does not come from WeChat carries no response: nothing to handle.
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This makes getIntent() return the latest WeChat reply instead of the first one.
        setIntent(intent);
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a granted sign-in has a code; a cancel or a denial posts nothing.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Listeners on "wx_login" get only the auth code, as a String.
            LiveDataBus.get().with(LiveDataBusKey.WX_LOGIN).postValue(((SendAuth.Resp) baseResp).code);
        }
        // Every path ends here, so this invisible screen never stays open.
        finish();
    }
}
