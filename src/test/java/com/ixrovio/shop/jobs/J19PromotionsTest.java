/*
 * Each test registers JSON answers for the paths one promotion flow uses and opens a screen
 * directly or through login(). It then finds and taps visible text much as a user does, checking
 * shown text, the extras of started activities and the parameters or bodies the app sent. find and
 * search look through the whole decor view, so popups count, and tap climbs to the nearest
 * clickable ancestor. opened waits for an activity start before following it, answered gives a
 * response time to be handled, and allow plays the user's side of a runtime permission request.
 * Some tests also drive the calendar provider, the clipboard and the activity lifecycle through
 * Robolectric shadows, and one decodes a QR bitmap with ZXing.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.bargain.BargainActivity;
import com.ixrovio.shop.ui.mall.bargain.BargainDetailsActivity;
import com.ixrovio.shop.ui.mall.bargain.BargainShopActivity;
import com.ixrovio.shop.ui.mall.crowdfunding.CrowdfundingActivity;
import com.ixrovio.shop.ui.mall.crowdfunding.CrowdfundingDetailsActivity;
import com.ixrovio.shop.ui.mall.rebate.CommissionWithdrawActivity;
import com.ixrovio.shop.ui.mall.rebate.MyCommissionActivity;
import com.ixrovio.shop.ui.mall.rebate.RebateActivity;
import com.ixrovio.shop.ui.mall.seckill.SeckillActivity;
import com.ixrovio.shop.ui.mall.share.ShareShopActivity;
import com.ixrovio.shop.ui.splash.SplashActivity;
import com.ixrovio.shop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J19–J24: group buy, bargain, crowdfunding, flash sale, rebate commission, sharing a product. */
public class J19PromotionsTest extends ShopTestBase {

    /** Logs in the way SplashActivity restores a stored session, and returns the MainActivity it opens. */
    private static MainActivity login() {
        // Written before SplashActivity is built, since setup() runs its start-up at once;
        // user_info comes from the promo user answer.
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t9");
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, json("promo/user.json"));
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    /** The shown TextView under the activity's window (popups included) whose text contains the given text. */
    private static TextView find(Activity activity, String text) {
        // A one-element array lets the lambda hand back the match, since a lambda can only capture
        // effectively final locals.
        TextView[] found = new TextView[1];
        try {
            // Searching the decor view rather than the content view includes popups attached to
            // the window.
            waitFor(text, () -> (found[0] = search(activity.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            // On a miss the error is rethrown with every text on the window, which shows what was
            // there instead.
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    private static TextView search(View view, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching uses contains rather than equals, so find(product, "Ann") hits any label that
        // includes Ann.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are visited last to first, so a view added later, such as a popup over the
            // page, wins over an earlier one with the same text.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView hit = search(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view around it that listens for clicks. */
    private static void tap(Activity activity, String text) {
        View view = find(activity, text);
        // The climb stops at the first view with a click listener, e.g. the row or button wrapping
        // a plain label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The screen that the activity starts once a response has come back. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // peekNextStartedActivity leaves the intent queued so follow can take it; the wait covers
        // screens started only after a network answer.
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, screen);
    }

    /** Waits until the app has had the answer to its request to the path (the stand-in answers at once). */
    private static void answered(String path) {
        // waitForRequest only shows the request was sent; the extra 300 ms of wall-clock time lets
        // the answer be delivered and handled before the test taps anything that needs it.
        waitForRequest(path);
        long settled = System.currentTimeMillis() + 300;
        waitFor(path, () -> System.currentTimeMillis() > settled);
    }

    /** The user allows what the activity asked for in the system's permission dialog. */
    private static void allow(Activity activity) {
        // The permission request is recorded both as a start for result and as a plain start; both
        // are taken off the shadow's queues so later checks of started activities don't see it.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        String[] names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granting in the shadow application makes later permission checks pass, and the callback
        // is then called by hand with the activity's own request code.
        shadowOf(activity.getApplication()).grantPermissions(names);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported granted.
        activity.onRequestPermissionsResult(ask.requestCode, names, new int[names.length]);
    }

    @Test
    public void j19GroupBuyListAndInvite() {
        api.register(HttpUrl.getGoodsInfo, json("promo/product.json"));
        api.register(HttpUrl.getSpellGoods, json("promo/spell.json"));
        api.register(HttpUrl.getSpellInfo, json("promo/spellInfo.json"));
        api.register(HttpUrl.queryDictList, json("promo/specTypes.json"));
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("goodsId", "g1")).setup().get();
        // each open group counts down its time left
        String ann = texts((View) find(product, "Ann").getParent());
        // The parent row's texts give a group's fields in order: name, a number, time left and
        // action. The last second may read 00 or 01 because the countdown can tick once before the
        // check.
        assertTrue(ann, ann.matches("Ann\n2\n1天 01:01:0[01]\n邀请好友\n"));
        String bob = texts((View) find(product, "Bob").getParent());
        assertTrue(bob, bob.matches("Bob\n1\n01:01:0[01]\n去拼单\n"));
        assertEquals("g1", api.lastRequest(HttpUrl.getSpellGoods).queryParams().get("goodsId"));

        // 去拼单 joins Bob's group: the order it places carries the group's id
        api.register(HttpUrl.checkOrder, json("promo/ok.json"));
        // Waiting for the spec types answer first means the dialog opened by the tap below has its
        // types.
        answered(HttpUrl.queryDictList);
        // 去拼单 opens the spec dialog and 确定 confirms it; the order check is answered with ok.json.
        tap(product, "去拼单");
        tap(product, "确定");
        waitFor("the order page", () -> shadowOf(product).peekNextStartedActivity() != null);
        // sp2 is Bob's group, the one whose button was tapped.
        assertEquals("sp2", shadowOf(product).getNextStartedActivity().getStringExtra("storeSpellId"));

        // 邀请好友 appears on Ann's row, so this opens the share screen for her group, sp1.
        tap(product, "邀请好友");
        ShareShopActivity share = follow(product, ShareShopActivity.class);
        // The count and its labels are separate views, so the wait matches the three pieces joined
        // by newlines.
        waitFor("the group info", () -> texts(share.getWindow().getDecorView()).contains("还差\n2\n人"));
        assertEquals("sp1", api.lastRequest(HttpUrl.getSpellInfo).queryParams().get("spellId"));
        String shown = texts(share.getWindow().getDecorView());
        assertTrue(shown, shown.contains("还差\n2\n人 赶快邀请好友拼单吧") && shown.contains("单买￥88.00"));
        find(share, "已售5件");
        answered(HttpUrl.queryDictList);
        tap(share, "邀请好友拼单");
        // With no WeChat client on the device, sharing stops at a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        api.register(HttpUrl.getSpellInfo, json("promo/fail.json"));
        // A second share screen for sp2 gets the fail answer; showedToast checks every toast
        // shown, not only the latest.
        Robolectric.buildActivity(ShareShopActivity.class, new Intent().putExtra("spellId", "sp2")).setup();
        waitFor("the failure toast", () -> ShadowToast.showedToast("Not available"));
    }

    @Test
    public void j22FlashSaleFromTheHomeGrid() {
        api.register(HttpUrl.queryHomeList, json("promo/nav.json"));
        api.register(HttpUrl.getSeckillTimeList, json("promo/seckillTimes.json"));
        api.register(HttpUrl.getSeckillList, json("promo/seckillList.json"));
        MainActivity main = login();
        // Flash sale is an entry in the home nav answer.
        tap(main, "Flash sale");
        SeckillActivity sale = follow(main, SeckillActivity.class);
        find(sale, "即将售罄");
        // The list for the first slot, starting at 10:00:00, is the one requested on opening.
        assertEquals("10:00:00", api.lastRequest(HttpUrl.getSeckillList).queryParams().get("startTime"));
        RecyclerView slots = sale.findViewById(R.id.rc_list);
        View first = slots.getChildAt(0);
        // The countdown fields are joined in the order tv_h, tv_s, tv_m, giving 01:01:01.
        assertEquals("01:01:01", ((TextView) first.findViewById(R.id.tv_h)).getText() + ":"
                + ((TextView) first.findViewById(R.id.tv_s)).getText() + ":" + ((TextView) first.findViewById(R.id.tv_m)).getText());
        String rows = texts(sale.findViewById(R.id.rc_list_content));
        // Each row's texts run from status to price; the sold share shows one decimal, as in
        // 50.0%.
        assertTrue(rows, rows.contains("12人下单\n火爆开抢\n66.00") && rows.contains("已抢50.0%\n59.00") && rows.contains("即将售罄\n9.90"));

        api.register(HttpUrl.getSeckillList, json("promo/fail.json"));
        // Tapping the 14:00 slot requests its list with startTime 14:00:00, and the fail answer is
        // toasted.
        tap(sale, "14:00");
        waitFor("the 14:00 list", () -> ShadowToast.showedToast("Not available"));
        assertEquals("14:00:00", api.lastRequest(HttpUrl.getSeckillList).queryParams().get("startTime"));
        // The rows from the first slot are still listed after the failed load, and tapping one
        // opens g2.
        tap(sale, "Seat cover");
        ProductDetailsActivity product = follow(sale, ProductDetailsActivity.class);
        assertEquals("g2", product.getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void j20BargainStartShareAndPayEarly() throws Exception {
        api.register(HttpUrl.queryHomeList, json("promo/nav.json"));
        api.register(HttpUrl.queryStoreGoodsList, json("promo/goods.json"));
        api.register(HttpUrl.getBargainByGoods, json("promo/bargainBy.json"));
        api.register(HttpUrl.getGoodsInfo, json("promo/product.json"));
        api.register(HttpUrl.queryDictList, json("promo/specTypes.json"));
        api.register(HttpUrl.checkOrder, json("promo/ok.json"));
        api.register(HttpUrl.create_bargain, json("promo/fail.json"));
        api.register(HttpUrl.bargain_info, json("promo/bargain.json"));
        MainActivity main = login();
        tap(main, "Bargain");
        BargainActivity list = follow(main, BargainActivity.class);
        // The bargain list is loaded with goodsType 4.
        find(list, "12人+砍过");
        assertEquals("4", api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams().get("goodsType"));
        tap(list, "Tyre pump");
        BargainShopActivity shop = follow(list, BargainShopActivity.class);
        find(shop, "优惠前:￥88.00");
        find(shop, "Cy");
        answered(HttpUrl.queryDictList);
        shop.findViewById(R.id.ll_layout).performClick();
        tap(shop, "发起砍价");
        // The first create_bargain answer is the fail file; after the create answer is registered,
        // the same tap succeeds and opens the details.
        waitFor("the refusal", () -> ShadowToast.showedToast("Not available"));
        api.register(HttpUrl.create_bargain, json("promo/create.json"));
        tap(shop, "发起砍价");
        BargainDetailsActivity bargain = opened(shop, BargainDetailsActivity.class);
        // The create body is JSON, and its skuId is the default SKU k1.
        assertEquals("k1", JSONObject.parseObject(api.lastRequest(HttpUrl.create_bargain).bodyText()).getString("skuId"));

        find(bargain, "1天 01:01:01后结束");
        String shown = texts(bargain.getWindow().getDecorView());
        // The progress shows one decimal, 60.0%, next to the floor price ￥9.90.
        assertTrue(shown, shown.contains("60.0%") && shown.contains("最低￥9.90") && shown.contains("已砍至最优惠价格，赶快付款吧！"));
        find(bargain, "Dee");
        tap(bargain, "邀请好友砍");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        // tv_pay opens a confirmation whose 直接付款 button starts the order page.
        bargain.findViewById(R.id.tv_pay).performClick();
        tap(bargain, "直接付款");
        Intent order = shadowOf(bargain).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order carries the bargain id b1 and source 4.
        assertEquals("b1", order.getStringExtra("bargainId"));
        assertEquals(4, order.getIntExtra("source", 0));
    }

    @Test
    public void j21CrowdfundingReminderAndLotterySupport() throws Exception {
        api.register(HttpUrl.queryHomeList, json("promo/nav.json"));
        api.register(HttpUrl.queryStoreGoodsList, json("promo/goods.json"));
        api.register(HttpUrl.getGoodsInfo, json("promo/product.json"));
        api.register(HttpUrl.queryDictList, json("promo/specTypes.json"));
        api.register(HttpUrl.getInfo, json("promo/fail.json"));
        api.register(HttpUrl.checkOrder, json("promo/ok.json"));
        MainActivity main = login();
        tap(main, "Crowdfunding");
        CrowdfundingActivity funding = follow(main, CrowdfundingActivity.class);
        // The shown text keeps its leading space, so find must include it.
        find(funding, " 已筹2.50万元");
        String header = texts(funding.getWindow().getDecorView());
        assertTrue(header, header.contains(" 37.6%\n 8人支持\n 已筹2.50万元"));
        assertEquals("3", api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams().get("goodsType"));
        // 37.6% becomes a progress of 38, so the bar's value is rounded rather than truncated.
        assertEquals(38, ((ProgressBar) funding.findViewById(R.id.progress)).getProgress());

        // the next one has not started: its button sets a reminder in the phone's calendar, once the user allows it
        RoboCursor calendars = new RoboCursor();
        // The calendar query answers one row with _ID 3, so the reminder is inserted into calendar
        // 3.
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{3L}});
        shadowOf(funding.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        tap(funding, "设置提醒");
        allow(funding);
        assertEquals("已设置提醒", ShadowToast.getTextOfLatestToast());
        // The insert for the Events table is picked out of all inserts recorded on the resolver.
        ContentValues event = shadowOf(funding.getContentResolver()).getInsertStatements().stream()
                .filter(st -> st.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get().getContentValues();
        assertEquals("[示例商城]Seat cover", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(3L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // The expected start is parsed with SimpleDateFormat in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2098-12-01 10:00:00").getTime(),
                (long) event.getAsLong(CalendarContract.Events.DTSTART));

        // img_icon opens the details of the crowdfunding item.
        funding.findViewById(R.id.img_icon).performClick();
        CrowdfundingDetailsActivity details = follow(funding, CrowdfundingDetailsActivity.class);
        find(details, "中奖用户奖获得“Red”商品一件");
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1. One winner\n2. Draw at the end") && shown.contains("2.50万元")
                && shown.contains(" 7天无理由  众筹结束后24小时发货"));
        // The details screen's getInfo request gets the fail answer, whose msg is toasted.
        waitFor("the shop's failure", () -> ShadowToast.showedToast("Not available"));
        answered(HttpUrl.queryDictList);
        // Prize draw chooses the support option priced ￥1.00, and 抽奖支持 then starts the order.
        tap(details, "Prize draw");
        find(details, "￥1.00");
        tap(details, "抽奖支持");
        waitFor("the order page", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        // This path hands the order page isSupport 2.
        assertEquals(2, order.getIntExtra("isSupport", 0));
    }

    @Test
    public void j23RebateCommissionAndWithdraw() {
        api.register(HttpUrl.commission, json("promo/rebate.json"));
        api.register(HttpUrl.commission_list, json("promo/rebateList.json"));
        api.register(HttpUrl.commissionAccount, json("promo/account.json"));
        api.register(HttpUrl.commissionAccountList, json("promo/rebateOrders.json"));
        api.register(HttpUrl.getWxOpenId, json("promo/openid.json"));
        api.register(HttpUrl.withdraw, json("promo/fail.json"));
        MainActivity main = login();
        // radioButton5 switches to the tab holding the 我的佣金 entry.
        main.findViewById(R.id.radioButton5).performClick();
        tap(main, "我的佣金");
        RebateActivity rebate = follow(main, RebateActivity.class);
        find(rebate, "￥8.8");
        // getText returns a CharSequence, so contentEquals compares it without toString.
        waitFor("the totals", () -> "2.5w+".contentEquals(((TextView) rebate.findViewById(R.id.tv_totalOrder)).getText()));
        assertEquals("12.5", ((TextView) rebate.findViewById(R.id.tv_totalAmount)).getText().toString());
        tap(rebate, "Share");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        rebate.findViewById(R.id.img_my_rebate).performClick();
        MyCommissionActivity mine = follow(rebate, MyCommissionActivity.class);
        find(mine, "已经通过返佣商品提现30元");
        tap(mine, "即将到账明细");
        // paid out 15 days after the goods were received
        find(mine, "预计02-04 10:30到账");
        find(mine, "已返佣");
        mine.findViewById(R.id.tv_withdraw).performClick();
        CommissionWithdrawActivity withdraw = follow(mine, CommissionWithdrawActivity.class);
        EditText money = withdraw.findViewById(R.id.ed_money);
        // Each pair is input then expected toast, checked in order: empty, a lone dot, below 0.1,
        // above 200, above the withdrawable amount, and finally 100, which passes every amount
        // check.
        String[][] checks = {{"", "请输入提现金额"}, {".", "请输入正确的提现金额"}, {"0.05", "提现金额不能小于0.1"}, {"300", "提现金额不能大于200"},
                {"160", "提现金额不可大于可提现金额"}, {"100", "您的设备未安装微信客户端"}};
        for (String[] check : checks) {
            money.setText(check[0]);
            tap(withdraw, "Next");
            // The input is the assertion message, so a failure names the row.
            assertEquals(check[0], check[1], ShadowToast.getTextOfLatestToast());
        }

        // WeChat answers the sign-in: its callback screen hands the code on
        SendAuth.Resp resp = new SendAuth.Resp();
        // The SDK's sign-in response with code c9 is written into a bundle the way the SDK
        // delivers it.
        resp.code = "c9";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The extra keys are those the SDK's entry activity reads to accept a message, and
        // create() alone runs its handling in onCreate.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(withdraw, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))).create();
        waitForRequest(HttpUrl.withdraw);
        // The code goes to getWxOpenId, and the returned openId o9 is sent with the amount 100 in
        // the withdraw form.
        assertEquals("c9", api.lastRequest(HttpUrl.getWxOpenId).queryParams().get("code"));
        assertEquals("100", api.lastRequest(HttpUrl.withdraw).formParams().get("amount"));
        assertEquals("o9", api.lastRequest(HttpUrl.withdraw).formParams().get("openId"));
        waitFor("the refusal", () -> ShadowToast.showedToast("Not available"));
    }

    @Test
    public void j24ShareAProductAndOpenTheCopiedLink() throws Exception {
        api.register(HttpUrl.getGoodsInfo, json("promo/product.json"));
        api.register(HttpUrl.copyGoodUrl, json("promo/shareUrl.json"));
        api.register(HttpUrl.shareGoods, json("promo/ok.json"));
        api.register(HttpUrl.queryGoodShareDetails, json("promo/shareDetails.json"));
        // The controller is kept so the lifecycle can be driven again later.
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("goodsId", "g1")).setup();
        ProductDetailsActivity product = controller.get();
        find(product, "已售7件");
        product.findViewById(R.id.img_share).performClick();
        find(product, "复制链接");
        // The QR image lives in the share popup, so it is found through the decor view.
        Bitmap qr = ((BitmapDrawable) ((ImageView) product.getWindow().getDecorView().findViewById(R.id.img_code)).getDrawable()).getBitmap();
        // ZXing reads the ARGB pixels through RGBLuminanceSource and HybridBinarizer; the decoded
        // text holds the code, goodsId and skuId.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("https://qrcode.shop.example/good/details?code=123&goodsId=g1&skuId=k1", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // Waiting for the copy-link answer makes sure the link exists before it is copied.
        answered(HttpUrl.copyGoodUrl);
        tap(product, "复制链接");
        waitForRequest(HttpUrl.shareGoods);
        ClipboardManager clipboard = (ClipboardManager) product.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip joins the shop name, the product name and the link with fixed text around them.
        assertEquals("【示例商城】Tyre pumphttps://h5.shop.example/g?code=AB12 (30天内有效)请点击链接直接打开 或 复制到示例商城APP打开",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the user leaves the app and comes back: the copied link opens its goods
        controller.pause().stop();
        // After pause().stop() above, restart().resume() plays the return to the app.
        controller.restart().resume();
        // Idling a second of looper time runs delayed work posted on resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        allow(product); // the app asks for the permission it reads the clipboard with
        waitForRequest(HttpUrl.queryGoodShareDetails);
        // The random code AB12 is taken from the link in the clip.
        assertEquals("AB12", api.lastRequest(HttpUrl.queryGoodShareDetails).queryParams().get("randomCode"));
        // The clip's text is emptied once the code has been read.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        find(product, "Wiper");
        // The share details list Wiper, and tapping Look opens g3.
        tap(product, "Look");
        assertEquals("g3", follow(product, ProductDetailsActivity.class).getIntent().getStringExtra("goodsId"));
    }
}
