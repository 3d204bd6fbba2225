/*
 * Exercises the mall order flows end to end: placing and paying an order, managing delivery
 * addresses, the order list and order detail, logistics and the funds flow, and after-sale
 * requests and returns. Each test registers canned JSON on the stub server, opens a screen with
 * the intent extras its caller would pass, taps through the views, and checks shown text and the
 * JSON bodies the stub recorded, parsed with fastjson. popup() finds the topmost non-loading
 * popup, and find() searches the view tree for picker parts that have no ids. Some lists and
 * pickers load asynchronously, so the tests poll with waitFor, sometimes reading private fields
 * through ReflectionHelpers. They sleep a real second between taps where the app drops fast
 * repeats.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.MyApplication;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.PaySucceedActivity;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.ui.mall.address.CompileAddressActivity;
import com.ixrovio.shop.ui.mall.address.DeliveryAddressActivity;
import com.ixrovio.shop.ui.mall.order.LookLogisticsActivity;
import com.ixrovio.shop.ui.mall.order.MallOrderActivity;
import com.ixrovio.shop.ui.mall.order.MallOrderDetailsActivity;
import com.ixrovio.shop.ui.mall.order.MoneyToGoActivity;
import com.ixrovio.shop.ui.mall.order.TrackingNumberActivity;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleActivity;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleDetailsActivity;
import com.ixrovio.stub.server.RecordedRequest;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J14–J18: place and pay an order, addresses, mall orders, logistics, after-sale. */
public class J14OrdersTest extends ShopTestBase {

    /** The popup shown on top of the activity (the loading popup aside), or null. */
    private static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The scan runs from the last child back, so the popup added most recently is returned.
        // The loading popup that can cover it during a request is skipped.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof BasePopupView && !(child instanceof LoadingPopupView)) {
                return (BasePopupView) child;
            }
        }
        return null;
    }

    /** The first view under root (depth first) that matches. */
    static View find(View root, Predicate<View> match) {
        // The search is pre-order: root is tested before its children, and children in index
        // order. On a tie, the match with the lowest indices along its path wins.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the screen with the string extras (key, value, ...) its caller in the app passes. */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(MyApplication.getContext(), screen);
        // Extras must come in key/value pairs. With an odd count, extras[i + 1] runs past the end
        // of the array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PlaceOrderActivity placeOrder() {
        // as ShoppingCartActivity.submitOrder passes the checked cart entries
        ArrayList<GoodsSkuInfoBean> skus = new ArrayList<>();
        // One sku entry, passed as the serialised list extra "data" in the way the cart submits
        // its checked entries.
        skus.add(new GoodsSkuInfoBean("s1", "g1", "k1", 2));
        Intent intent = new Intent(MyApplication.getContext(), PlaceOrderActivity.class)
                .putExtra("data", skus).putExtra("source", 1).putExtra("isSpell", 1);
        return Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
    }

    @Test
    public void j14PayWithBalanceAndBeans() {
        api.register(HttpUrl.getAddressList, json("orders/addresses.json"));
        api.register(HttpUrl.queryDictList, json("orders/empty.json"));
        api.register(HttpUrl.balance, json("orders/balance.json"));
        api.register(HttpUrl.createShopOrder, json("orders/create.json"));
        api.register(HttpUrl.payShopOrder, json("orders/ok.json"));

        PlaceOrderActivity order = placeOrder();
        // The sku list is filled only after the balance request prices the order, so waiting for
        // the item name also waits for the price.
        waitFor("the priced order", () -> texts(order.findViewById(R.id.rc_list)).contains("Tea"));
        assertEquals("￥30.00", text(order, R.id.tv_orderAmount));
        assertTrue(text(order, R.id.tv_address).contains("No. 1 Road"));
        // With no address chosen, the order is priced for the default address a1 from
        // addresses.json.
        assertTrue(api.lastRequest(HttpUrl.balance).bodyText().contains("\"id\":\"a1\""));  // priced for the default

        order.findViewById(R.id.tv_submit).performClick();
        waitFor("the cashier", () -> popup(order) != null);
        BasePopupView cashier = popup(order);
        assertEquals("余额不足，去充值", text(cashier, R.id.tv_pay));      // balance 26 < price 30

        cashier.findViewById(R.id.tv_ub).performClick();               // spend beans
        BasePopupView beans = popup(order);
        // Picking the custom count fills in the maximum of 500 beans.
        beans.findViewById(R.id.radioButton2).performClick();           // custom count: the maximum
        assertEquals("￥5.00", text(beans, R.id.tv_offset_money));     // 500 beans at 100 a yuan
        beans.findViewById(R.id.tv_next).performClick();

        // 30.00 less 5.00 from beans leaves 25.00 to pay from balance.
        assertEquals("¥25.00", text(cashier, R.id.tv_pay_amount));     // price − beans from balance
        // A balance of 26 against 25 due leaves 1, so a gift amount of 10 yields 9.00 used on this
        // order.
        assertEquals("本单使用9.00赠送余额", text(cashier, R.id.tv_orderGiftAmount)); // gift − surplus 1
        assertEquals("去支付", text(cashier, R.id.tv_pay));
        cashier.findViewById(R.id.tv_pay).performClick();

        waitForRequest(HttpUrl.payShopOrder);
        JSONObject pay = JSONObject.parseObject(api.lastRequest(HttpUrl.payShopOrder).bodyText());
        assertEquals("o1", pay.getString("orderId"));
        assertEquals(1, pay.getIntValue("payType"));
        // The bean count is sent as a number that parses to exactly 500.0, so a zero delta is
        // used.
        assertEquals(500.0, pay.getDoubleValue("ubCount"), 0);
        // peek leaves the intent queued for follow to start.
        waitFor("the success page", () -> shadowOf(order).peekNextStartedActivity() != null);
        PaySucceedActivity done = follow(order, PaySucceedActivity.class);
        assertEquals("NO1", text(done, R.id.tv_code));
        assertEquals("余额支付", text(done, R.id.tv_pay_type));
    }

    @Test
    public void j14NoAddressPromptsAndServerRefusalShows() {
        api.register(HttpUrl.getAddressList, json("orders/empty.json"));
        api.register(HttpUrl.queryDictList, json("orders/empty.json"));
        api.register(HttpUrl.balance, json("orders/fail.json"));

        // The last create request is captured before the screen opens; it may be null. assertSame
        // later proves that no new create call was made.
        RecordedRequest created = api.lastRequest(HttpUrl.createShopOrder);
        PlaceOrderActivity order = placeOrder();
        // The failed balance call shows the busy toast, and the empty address list separately
        // raises the add-address prompt.
        waitFor("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(popup(order)).contains("您还没有添加地址，去新增一个吧!"));
        popup(order).dismiss();
        // Submitting with no address brings the prompt back instead of creating an order.
        order.findViewById(R.id.tv_submit).performClick();                // still no address
        assertTrue(popup(order) != null);
        assertSame(created, api.lastRequest(HttpUrl.createShopOrder));
    }

    @Test
    public void j15DefaultEditDeleteAndAddBySmartPaste() {
        api.register(HttpUrl.getAddressList, json("orders/addresses.json"));
        api.register(HttpUrl.setDefaultAddress, json("orders/ok.json"));
        api.register(HttpUrl.deleteMemberAddress, json("orders/fail.json"));
        api.register(HttpUrl.queryCityTreeList, json("orders/cityTree.json"));
        api.register(HttpUrl.parseAddress, json("orders/parse.json"));
        api.register(HttpUrl.addShopAddress, json("orders/fail.json"));
        api.register(HttpUrl.updateMemberAddress, json("orders/ok.json"));
        DeliveryAddressActivity list = Robolectric.buildActivity(DeliveryAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_list);
        waitFor("the addresses", () -> texts(rows).contains("Han Mei"));
        // The default address's row has its checkbox ticked when loaded.
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        waitForRequest(HttpUrl.setDefaultAddress);
        // Ticking another row's checkbox makes that address the default, sent as the form field
        // id.
        assertEquals("a2", api.lastRequest(HttpUrl.setDefaultAddress).formParams().get("id"));

        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        CompileAddressActivity old = follow(list, CompileAddressActivity.class);
        assertEquals("13800000001", text(old, R.id.ed_phone));
        // Deletion is refused with a toast. The editor stays open, so the same screen can still
        // save.
        old.findViewById(R.id.tv_delete).performClick();
        waitFor("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a1", api.lastRequest(HttpUrl.deleteMemberAddress).formParams().get("id"));
        // Saving without changes sends the loaded regionAddress back untouched.
        old.findViewById(R.id.tv_save).performClick();                     // saved unchanged: the region stays
        waitFor("the update", old::isFinishing);
        assertEquals("Beijing Dongcheng", JSONObject.parseObject(api.lastRequest(HttpUrl.updateMemberAddress).bodyText()).getString("regionAddress"));

        list.findViewById(R.id.ll_layout).performClick();
        CompileAddressActivity edit = follow(list, CompileAddressActivity.class);
        // A new address has nothing to delete, so the delete button is GONE.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_delete).getVisibility()); // nothing to delete yet
        // Recognition with an empty box is rejected locally with a toast.
        edit.findViewById(R.id.tv_recognize).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Reading the private field shows when the region tree request has completed, so
        // recognition runs after it.
        waitFor("the region tree", () -> ReflectionHelpers.getField(edit, "mAddressList") != null);
        ((EditText) edit.findViewById(R.id.ed_recognize)).setText("王小明 13912345678 北京东城区长安街1号院");
        edit.findViewById(R.id.tv_recognize).performClick();
        waitFor("the parsed address", () -> text(edit, R.id.ed_name).equals("王小明"));
        // The region label ends with a space.
        assertEquals("北京北京市东城区 ", text(edit, R.id.tv_address));
        ((EditText) edit.findViewById(R.id.ed_address_details)).setText("1号院");
        edit.findViewById(R.id.tv_save).performClick();
        // "1号院" has three characters, so it fails the five-character minimum, while "长安街1号院" with
        // six passes.
        assertEquals("详细地址至少输入5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_address_details)).setText("长安街1号院");
        edit.findViewById(R.id.tv_save).performClick();                    // the recognized region's code
        waitFor("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("110101", JSONObject.parseObject(api.lastRequest(HttpUrl.addShopAddress).bodyText()).getString("regionCode"));
        // The next save succeeds. Before it, the region picker is opened and closed unchanged, and
        // the region code stays 110101.
        api.register(HttpUrl.addShopAddress, json("orders/ok.json"));
        edit.findViewById(R.id.tv_address).performClick();             // the region picker
        edit.findViewById(R.id.tv_finish).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        waitFor("the saved address", edit::isFinishing);
        JSONObject sent = JSONObject.parseObject(api.lastRequest(HttpUrl.addShopAddress).bodyText());
        assertEquals("13912345678", sent.getString("mobile"));
        assertEquals("110101", sent.getString("regionCode"));
        // The region names are joined with hyphens for regionAddress.
        assertEquals("北京-北京市-东城区", sent.getString("regionAddress"));
        assertEquals(1, sent.getIntValue("isDefault"));
    }

    private static RecyclerView orderRows(MallOrderActivity orders) {       // the 全部 tab's list
        ViewGroup pages = orders.findViewById(R.id.viewpager);
        // The pager has no pages until the activity attaches them, so this returns null until
        // then.
        return pages.getChildCount() == 0 ? null : pages.getChildAt(0).findViewById(R.id.rc_list);
    }

    /** The list drops taps less than a real second apart (Utils.isFastClick). */
    private static void secondApart() {
        // The sleep is on the test thread, so the app's wall-clock guard sees a full second pass.
        // An interrupt is re-flagged instead of being lost.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Every recorded request is searched, not just the last one, because each tab loads its own
     * list. Recorded paths start with a slash.
     */
    private static boolean listed(String orderStatus) {
        return api.requests().stream().anyMatch(r -> r.path.equals("/" + HttpUrl.orderList)
                && orderStatus.equals(r.queryParams().get("orderStatus")));
    }

    /**
     * The tall screen qualifier puts both order rows on screen, so getChildAt(1) exists.
     */
    @Test
    @Config(qualifiers = "h1200dp")                                      // both rows on screen
    public void j16OrderListCancelsWithReasonAndConfirmsReceipt() {
        api.register(HttpUrl.orderList, json("orders/orderList.json"));
        api.register(HttpUrl.queryDictList, json("orders/reasons.json"));
        api.register(HttpUrl.cancelOrder, json("orders/ok.json"));
        api.register(HttpUrl.confirm, json("orders/ok.json"));

        MallOrderActivity orders = Robolectric.buildActivity(MallOrderActivity.class).setup().get();
        waitFor("the orders", () -> orderRows(orders) != null && texts(orderRows(orders)).contains("Cup"));
        assertTrue(listed(""));                                           // 全部: no status filter
        RecyclerView rows = orderRows(orders);
        String unpaid = texts(rows.getChildAt(0));
        // The unpaid row's countdown depends on the current clock, so the minute may read 14 or
        // 15. The long title is cut to an ellipsis.
        assertTrue(unpaid, unpaid.contains("Mounta...\n") && unpaid.matches("(?s).*待付款 00:1[45]:\\d\\d.*") && unpaid.contains("(免运费)"));
        String shipped = texts(rows.getChildAt(1));
        // The shipped row shows its delivery fee and has no Pay button.
        assertTrue(shipped, shipped.contains("SF: Arrived") && shipped.contains("(含配送费5.00元)") && !shipped.contains("Pay\n"));

        api.register(HttpUrl.order_orderPay, json("orders/fail.json"));
        secondApart();
        rows.getChildAt(0).findViewById(R.id.tv_pay).performClick();
        // A failed repayment only toasts and leaves the row as it is.
        waitFor("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        secondApart();
        rows.getChildAt(0).findViewById(R.id.tv_cancel_pay).performClick();
        BasePopupView cancel = popup(orders);
        RecyclerView reasons = cancel.findViewById(R.id.rc_list);
        // The cancel popup loads its reasons through queryDictList after it opens.
        waitFor("the reasons", () -> texts(reasons).contains("地址填错"));
        cancel.findViewById(R.id.tv_cancel).performClick();
        // Cancelling without a reason is refused locally.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        reasons.getChildAt(1).findViewById(R.id.checkbox).performClick();
        cancel.findViewById(R.id.tv_cancel).performClick();
        waitForRequest(HttpUrl.cancelOrder);
        JSONObject cancelled = JSONObject.parseObject(api.lastRequest(HttpUrl.cancelOrder).bodyText());
        // The second reason sends reasonValue 2 along with the order's masterId m1, not its order
        // id.
        assertEquals("m1", cancelled.getString("masterId"));
        assertEquals("2", cancelled.getString("reasonValue"));

        secondApart();
        // The list is looked up again through the pager rather than by reusing rows.
        orderRows(orders).getChildAt(1).findViewById(R.id.tv_verify).performClick();
        BasePopupView verify = popup(orders);
        // The confirm-receipt popup shows the item count before posting confirm with the order id
        // o2.
        assertEquals("共2件", text(verify, R.id.tv_num));
        verify.findViewById(R.id.tv_next).performClick();
        waitForRequest(HttpUrl.confirm);
        assertEquals("o2", JSONObject.parseObject(api.lastRequest(HttpUrl.confirm).bodyText()).getString("id"));

        ((View) ((SlidingTabLayout) orders.findViewById(R.id.slidingTabLayout)).getTitleView(4).getParent()).performClick();
        // Tapping the parent of title view 4, which is the tab itself, loads that tab with
        // orderStatus 4.
        waitFor("the 待收货 tab", () -> listed("4"));
    }

    @Test
    public void j16DetailCountsDownShowsTotalAndPays() {
        api.register(HttpUrl.orderInfo, json("orders/orderInfo.json"));
        api.register(HttpUrl.order_orderPay, json("orders/orderPay.json"));
        api.register(HttpUrl.payShopOrder, json("orders/ok.json"));
        // The detail screen needs only the orderId extra.
        MallOrderDetailsActivity detail = open(MallOrderDetailsActivity.class, "orderId", "o1");
        waitFor("the order", () -> text(detail, R.id.tv_title).equals("待付款"));
        assertTrue(text(detail, R.id.tv_time).startsWith("00:01:"));    // 90 000 ms left
        assertEquals("待付款：￥", text(detail, R.id.tv_price_name));
        assertEquals("30.00", text(detail, R.id.tv_price));
        detail.findViewById(R.id.ll_price).performClick();
        // The breakdown popup is dismissed before the pay tap so that popup() finds the cashier
        // next.
        assertEquals("余额支付: 30元", text(popup(detail), R.id.tv_price));   // payAmount + giftAmount
        popup(detail).dismiss();

        detail.findViewById(R.id.tv_pay).performClick();
        waitFor("the cashier", () -> popup(detail) != null);
        // Paying from the cashier goes through order_orderPay and then payShopOrder with payType
        // 1.
        popup(detail).findViewById(R.id.tv_pay).performClick();
        waitFor("the payment", () -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject pay = JSONObject.parseObject(api.lastRequest(HttpUrl.payShopOrder).bodyText());
        assertEquals("o1", pay.getString("orderId"));
        assertEquals(1, pay.getIntValue("payType"));
        // After payment, the screen starts a new detail screen for the same order id.
        assertEquals("o1", follow(detail, MallOrderDetailsActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void j17LogisticsStepsAndMoneyFlow() {
        api.register(HttpUrl.getLogistics, json("orders/logistics.json"));
        api.register(HttpUrl.getFundsFlow, json("orders/funds.json"));
        // The store logo extra is empty, so the page must render without one.
        LookLogisticsActivity logistics = open(LookLogisticsActivity.class, "orderId", "o2", "orderNo", "N2", "storeLogo", "");
        RecyclerView steps = logistics.findViewById(R.id.rc_logistics);
        // Two logistics steps are expected, and the list is checked only once its adapter has laid
        // both out.
        waitFor("the steps", () -> steps.getAdapter() != null && steps.getChildCount() == 2);
        assertEquals("  SF：", text(logistics, R.id.tv_logisticsCompany));
        assertEquals("已签收\n05-02 10:00\n", texts(steps.getChildAt(0)));
        // The copy button puts the tracking number, not the company name, on the clipboard.
        logistics.findViewById(R.id.tv_copy_logisticsCompany).performClick();
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Collapsing fixes the step list's height at 100 dp converted to pixels, and the button
        // then offers to expand.
        logistics.findViewById(R.id.tv_pack_up).performClick();
        assertEquals("展开", text(logistics, R.id.tv_pack_up).trim());
        assertEquals(Utils.dip2px(100), steps.getLayoutParams().height);

        MoneyToGoActivity flow = open(MoneyToGoActivity.class, "orderId", "o2");
        RecyclerView rows = flow.findViewById(R.id.rc_list);
        waitFor("the money flow", () -> rows.getChildCount() == 2);
        // Amount, pay type and bean count come from funds.json.
        assertEquals("￥25.50", text(flow, R.id.tv_amount));
        assertEquals("余额支付", text(flow, R.id.tv_pay_type));
        assertEquals("300", text(flow, R.id.tv_ubCount));
        assertEquals("退款成功 退回原账户\n05-04 09:00\n", texts(rows.getChildAt(0)));   // newest first

        // A fresh screen is opened against the failing reply, and the refusal shows only as a
        // toast.
        api.register(HttpUrl.getFundsFlow, json("orders/fail.json"));
        open(MoneyToGoActivity.class, "orderId", "o2");
        waitFor("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j18ApplyWithReasonAndPhoto() throws IOException {
        api.register(HttpUrl.orderInfo, json("orders/afterOrder.json"));
        api.register(HttpUrl.queryDictList, json("orders/reasons.json"));
        // The upload endpoint is registered by its literal path.
        api.register("applet/file/uploadFile", json("orders/upload.json"));
        api.register(HttpUrl.submitAfter, json("orders/ok.json"));
        AfterSaleActivity apply = open(AfterSaleActivity.class, "orderId", "o2");
        waitFor("the order", () -> text(apply, R.id.tv_price).equals("45.00"));
        assertEquals("（余额支付￥45、优豆抵扣300个豆）", text(apply, R.id.tv_price_type));  // 50 + 10 − (20 − 5)
        apply.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        // Each poll taps again until a popup shows, so the test does not depend on when the reason
        // list arrives.
        waitFor("the reasons", () -> {
            apply.findViewById(R.id.tv_apply_reason).performClick();
            return popup(apply) != null;
        });
        RecyclerView reasons = popup(apply).findViewById(R.id.rc_list);
        waitFor("the reason rows", () -> reasons.getChildCount() == 2);
        // Picking the second reason fills the label and later sends reasonValue 2.
        reasons.getChildAt(1).performClick();
        assertEquals("地址填错", text(apply, R.id.tv_apply_reason));
        apply.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入申请说明", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.ed_reason)).setText("坏了");

        // With the media permission granted, the add tap goes straight to the picker without a
        // permission prompt.
        shadowOf(apply.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ((RecyclerView) apply.findViewById(R.id.rc_list)).getChildAt(0).findViewById(R.id.ll_layout_add).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setAndroidQToPath(photo.getPath());
        // PictureSelectionConfig.listener holds the picker's result callback. Calling onResult
        // with one temp file stands in for a gallery pick.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked))); // the gallery answers
        // Submitting uploads the photo first, then posts the after-sale request with the URL that
        // the upload reply returned.
        apply.findViewById(R.id.tv_next).performClick();
        waitFor("the submission", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.lastRequest("applet/file/uploadFile").bodyText().contains(photo.getName()));
        JSONObject sent = JSONObject.parseObject(api.lastRequest(HttpUrl.submitAfter).bodyText());
        assertEquals("[\"https://img.example/1.jpg\"]", sent.getString("buyerImgUrlList"));
        assertEquals("2", sent.getString("reasonValue"));
        assertEquals("坏了", sent.getString("buyerRemark"));
        assertEquals("o2", follow(apply, AfterSaleDetailsActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void j18DetailRecordsAndReturnParcel() {
        api.register(HttpUrl.orderInfo, json("orders/afterOrder.json"));
        api.register(HttpUrl.queryDictList, json("orders/reasons.json"));
        api.register(HttpUrl.afterSaleInfo, json("orders/afterInfo.json"));
        api.register(HttpUrl.getConsult, json("orders/consult.json"));
        api.register(HttpUrl.sendPlatform, json("orders/fail.json"));
        api.register(HttpUrl.queryExpressCompanyList, json("orders/express.json"));
        api.register(HttpUrl.returnAddress, json("orders/ok.json"));
        // The detail screen loads the order, the reason names and the after-sale record, and each
        // fills different fields.
        AfterSaleDetailsActivity detail = open(AfterSaleDetailsActivity.class, "orderId", "o2");
        waitFor("the request", () -> text(detail, R.id.tv_statusName).equals("商家同意退货")
                && text(detail, R.id.tv_apply_reason).equals("地址填错") && text(detail, R.id.tv_orderNo).equals("N2"));
        assertEquals("Hangzhou Road 8", text(detail, R.id.tv_store_address));
        // At the merchant-agreed-return status, the cancel button is GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
        detail.findViewById(R.id.tv_negotiate).performClick();
        // The negotiation records come from getConsult and are shown in a popup.
        waitFor("the records", () -> popup(detail) != null);
        String record = texts(popup(detail));
        assertTrue(record, record.contains("申请类型： 退货退款") && record.contains("退款原因： 地址填错") && record.contains("退款金额： ￥45.00"));
        popup(detail).dismiss();
        detail.findViewById(R.id.tv_platform).performClick();
        // Asking the platform to step in fails with the busy toast.
        waitFor("the refusal", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.tv_tracking_number).performClick();
        TrackingNumberActivity parcel = follow(detail, TrackingNumberActivity.class);
        parcel.findViewById(R.id.tv_next).performClick();
        // The tracking number is checked before the courier, so the empty form gets the number
        // prompt.
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) parcel.findViewById(R.id.ed_logisticsNo)).setText("YT1001");
        parcel.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        // The courier list arrives asynchronously into a private field, and the picker opens only
        // once it is there.
        waitFor("the couriers", () -> ReflectionHelpers.getField(parcel, "mCodeList") != null);
        parcel.findViewById(R.id.ed_logisticsCode).performClick();
        // The picker's parts have no ids, so its NumberPicker and its confirm button are found by
        // type and by text under the content view. Value 1 selects the second courier.
        View picker = parcel.findViewById(android.R.id.content);
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(1);
        find(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        // The courier's display name fills the field, while its code YTO is what gets sent.
        assertEquals("圆通", text(parcel, R.id.ed_logisticsCode));
        parcel.findViewById(R.id.tv_next).performClick();
        waitForRequest(HttpUrl.returnAddress);
        JSONObject sent = JSONObject.parseObject(api.lastRequest(HttpUrl.returnAddress).bodyText());
        assertEquals("o2", sent.getString("orderId"));
        assertEquals("YT1001", sent.getString("logisticsNo"));
        assertEquals("YTO", sent.getString("logisticsCode"));
    }
}
