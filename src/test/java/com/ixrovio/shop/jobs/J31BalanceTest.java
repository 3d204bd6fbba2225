/*
 * Runs the balance screens end to end in one Robolectric test. It registers a JSON answer for each
 * endpoint the screens call, logs in through the J08CarsTest helpers, then goes from the my-tab
 * balance entry through recharge, the offers screen, the detail list and the refund form.
 * wechatPayAnswers stands in for WeChat's side of each payment by building the reply bundle and
 * opening WXPayEntryActivity with it. Every later stage starts from the BalanceRechargeActivity
 * opened first, and registers its extra endpoints just before opening the screen that calls them.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceDetailActivity;
import com.ixrovio.shop.ui.balance.BalanceRechargeActivity;
import com.ixrovio.shop.ui.balance.RefundBalanceActivity;
import com.ixrovio.shop.ui.balance.TopUpActivity;
import com.ixrovio.shop.wxapi.WXPayEntryActivity;
import com.robinhood.ticker.TickerView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J31: my balance: recharge through WeChat, top-up offers, balance details, refund. */
public class J31BalanceTest extends ShopTestBase {

    /** WeChat's answer to a payment, sent to the app's WXPayEntryActivity the way WeChat sends it. */
    private static void wechatPayAnswers(int errCode) {
        // Only errCode is set on the response, and toBundle copies it into the bundle that the
        // entry activity reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Adds the token pair that WeChat's own messages carry next to the response fields.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // Under Robolectric, send only records an activity start, so the next line takes that
        // intent and builds WXPayEntryActivity from it, running its create-start-resume with
        // WeChat's bundle.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Each stage checks what the screen shows and also the form or query values the app sent,
     * which are read back through api.lastRequest.
     */
    @Test
    public void rechargeOffersDetailsAndRefund() {
        // These five answers serve the recharge screen and both payment outcomes; the detail,
        // balance and refund endpoints are added further down.
        api.register(HttpUrl.queryRechargeRule, json("cars/rule.json"));
        api.register(HttpUrl.queryRechargeActivity, json("cars/offers.json"));
        api.register(HttpUrl.queryMemberAccount, json("cars/account.json"));
        api.register(HttpUrl.wechatPay, json("cars/wxpay.json"));
        api.register(HttpUrl.closeOrder, json("cars/ok.json"));
        MainActivity main = J08CarsTest.loginToMyTab();
        J08CarsTest.myTab(main).findViewById(R.id.ll_balance).performClick();
        BalanceRechargeActivity balance = follow(main, BalanceRechargeActivity.class);
        TextView gift = balance.findViewById(R.id.tv_frozenGiftBalance);
        // The gift line is waited for because the account answer arrives asynchronously, and the
        // total is asserted once the gift line shows.
        waitFor("the balance", () -> "含赠送：20.00".equals(gift.getText().toString()));
        assertEquals("123.46", ((TickerView) balance.findViewById(R.id.tv_totalBalance)).getText());
        // The presets must read exactly 50 then 99.50, in that order.
        waitFor("the presets", () -> texts(balance.findViewById(R.id.rc_list)).equals("50\n99.50\n"));
        assertEquals("1次最多充值5000.0元", ((TextView) balance.findViewById(R.id.tv_max_money)).getText().toString());
        waitFor("the offers image", () -> balance.findViewById(R.id.img).getVisibility() == View.VISIBLE);

        EditText amount = balance.findViewById(R.id.ed_money);
        // 9.9 is below the 10.0 minimum, so next only shows the minimum toast and places no order.
        amount.setText("9.9");
        balance.findViewById(R.id.tv_next).performClick();
        assertEquals("最小充值10.0", ShadowToast.getTextOfLatestToast());
        // Tapping the first preset (50) places the order; the amount field emptying is the sign
        // that the order went through.
        J08CarsTest.row(balance, R.id.rc_list, 0).performClick();
        waitFor("the order", () -> amount.getText().length() == 0);
        Map<String, String> pay = api.lastRequest(HttpUrl.wechatPay).formParams();
        // The three form values are joined so that one assertion checks money 50, type 1 and
        // payType 2 together.
        assertEquals("50 1 2", pay.get("money") + " " + pay.get("type") + " " + pay.get("payType"));
        // A cancelled payment must make the app close its order, so the test waits for closeOrder
        // and checks that it names R001.
        wechatPayAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitForRequest(HttpUrl.closeOrder);
        assertEquals("R001", api.lastRequest(HttpUrl.closeOrder).formParams().get("orderNo"));
        assertTrue(ShadowToast.showedToast("充值失败"));
        // A second reply, now ERR_OK, must bring the success toast.
        wechatPayAnswers(BaseResp.ErrCode.ERR_OK);
        waitFor("the paid toast", () -> ShadowToast.showedToast("充值成功"));

        balance.findViewById(R.id.img).performClick();
        TopUpActivity offers = follow(balance, TopUpActivity.class);
        View offer = J08CarsTest.row(offers, R.id.rc_list, 0);
        assertTrue(texts(offer), texts(offer).contains("200.00\n") && texts(offer).contains("限购3次/已购1次"));
        offer.findViewById(R.id.tv_pay).performClick();
        // The test waits for activityId a1 because until the offer's order is sent, the last
        // wechatPay request is still the earlier recharge.
        waitFor("the offer's payment", () -> "a1".equals(api.lastRequest(HttpUrl.wechatPay).formParams().get("activityId")));
        assertEquals("200", api.lastRequest(HttpUrl.wechatPay).formParams().get("money"));

        // Registered only now, so this endpoint answers just the detail screen.
        api.register(HttpUrl.queryMemberBalanceList, json("cars/balance-list.json"));
        balance.findViewById(R.id.ll_detail).performClick();
        BalanceDetailActivity details = follow(balance, BalanceDetailActivity.class);
        String rows = texts(J08CarsTest.row(details, R.id.rc_list, 0)) + texts(J08CarsTest.row(details, R.id.rc_list, 1));
        assertTrue(rows, rows.contains("-￥50.00\n") && rows.contains("订单消费") && rows.contains("+￥8.00\n") && rows.contains("活动赠送"));
        // The detail list starts from page 1.
        assertEquals("1", api.lastRequest(HttpUrl.queryMemberBalanceList).queryParams().get("pageNum"));

        api.register(HttpUrl.queryMemberBalance, json("cars/balance.json"));
        // refund answers with the failure fixture, so the flow ends on the failure toast rather
        // than a success.
        api.register(HttpUrl.refund, json("cars/fail.json"));
        balance.findViewById(R.id.ll_refund).performClick();
        RefundBalanceActivity refund = follow(balance, RefundBalanceActivity.class);
        TextView most = refund.findViewById(R.id.tv_tv_totalBalance2);
        // The refundable 100.00 is lower than the total 123.46, and the form's limit uses the
        // refundable figure.
        waitFor("the refundable amount", () -> "100.00".equals(most.getText().toString()));
        assertEquals("123.46", ((TextView) refund.findViewById(R.id.tv_totalBalance)).getText().toString());
        ((EditText) refund.findViewById(R.id.ed_money)).setText(".");
        refund.findViewById(R.id.tv_next).performClick(); // not a number: ignored
        // The "." input sent no refund request.
        assertEquals(null, api.lastRequest(HttpUrl.refund));
        ((EditText) refund.findViewById(R.id.ed_money)).setText("100.01");
        // 100.01 is one cent over the 100.00 limit, so only the limit toast shows.
        refund.findViewById(R.id.tv_next).performClick();
        assertEquals("退款金额不能大于最大退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.ed_money)).setText("80");
        refund.findViewById(R.id.tv_next).performClick();
        // A valid amount still needs the confirm dialog before the refund request goes out.
        J08CarsTest.confirm(refund);
        waitForRequest(HttpUrl.refund);
        // The amount is sent as typed, "80" with no decimals.
        assertEquals("80", api.lastRequest(HttpUrl.refund).formParams().get("refundMoney"));
        waitFor("the failure toast", () -> ShadowToast.showedToast("操作失败"));
    }
}
