/*
 * Robolectric tests drive the app's charging flows end to end: the station map and filters,
 * station and terminal details, starting and stopping a charge, live updates over a socket,
 * charging orders and payment, and QR scanning. Each test registers stubbed HTTP answers on the
 * inherited api per URL, opens an activity either directly or through the splash screen with a
 * stored login, clicks views, and polls with waitFor for results that arrive asynchronously. It
 * then checks both the shown text and the requests the app sent. One socket stub is shared by
 * every test in the class, and its address is published as a system property before the first test
 * runs. The small helpers find rows, popups and the latest toast so the assertions stay short.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.SecondActivity;
import com.ixrovio.shop.ui.charging.AllTerminalActivity;
import com.ixrovio.shop.ui.charging.ChargingFragment;
import com.ixrovio.shop.ui.charging.details.ChargingDetailsActivity;
import com.ixrovio.shop.ui.charging.details.ChargingItemDetailsActivity;
import com.ixrovio.shop.ui.charging.details.InTheChargingActivity;
import com.ixrovio.shop.ui.charging.details.PriceDetailsActivity;
import com.ixrovio.shop.ui.my.MyOrderNewActivity;
import com.ixrovio.shop.ui.my.order.MyChargingOrderDetailsActivity;
import com.ixrovio.shop.ui.my.order.MyOrderActivity;
import com.ixrovio.shop.ui.my.order.PayOrderActivity;
import com.ixrovio.shop.ui.splash.SplashActivity;
import com.ixrovio.stub.server.SocketStubServer;
import com.lxj.xpopup.core.BasePopupView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J25–J30: charging stations, station and terminal details, start, live data over the socket, orders, QR scan. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J25ChargingTest extends ShopTestBase {
    /**
     * One stub for the whole class, so messages it received and pushes it sends are shared by
     * every test that runs after it starts.
     */
    private static SocketStubServer socket;

    @BeforeClass
    public static void startSocket() throws InterruptedException {
        // The stub is started before its address is published, so the property never points at a
        // server that is not listening.
        socket = new SocketStubServer().start();
        // Publishes the stub's host and port under shop.socket for the code under test; it must be
        // set before any activity opens a connection.
        System.setProperty("shop.socket", socket.hostPort());
    }

    @AfterClass
    public static void stopSocket() {
        // Stops the server first, then removes the property so no later test class sees a dead
        // address.
        socket.stop();
        System.clearProperty("shop.socket");
    }

    /** Starts the app with a stored login, as SplashActivity restores it. */
    private static SplashActivity launchLoggedIn() {
        // Seeds the permission preference plus the login flag, token and stored user JSON; its
        // userId u1 is the value later tests expect in memberId parameters and socket messages.
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t1");
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":\"u1\"}}");
        // setup() runs the splash through create, start and resume, so it has already chosen its
        // next screen when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Logs in as launchLoggedIn does and leaves the home screen it opens unstarted. */
    private static void login() {
        // Consumes the intent the splash started, so later getNextStartedActivity or peek calls in
        // a test see only activities opened by that test's own clicks.
        shadowOf(launchLoggedIn()).getNextStartedActivity();
    }

    /**
     * Builds and resumes the activity with exactly one string extra, as the detail screens expect
     * their id.
     */
    private static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView, which
        // fails the test at the lookup.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last one (the app ignores taps closer than Utils.isFastClick allows). */
    private static void tap(View view) {
        try {
            // Sleeps on the test thread itself, so every tap costs a real second of test time.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than swallowing it; the click below still
            // happens.
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only after the list has laid out that position, so this polls until
        // it does; rows off screen need a scroll first or this times out.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        // The second lookup repeats the first because the lambda's result is only a boolean.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup shown last over the activity, or null. */
    private static View popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Walks the decor view's children from last to first, so when popups are stacked the most
        // recently added one is returned.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    /** The view with the id in the popup shown last, or null. */
    private static View inPopup(Activity activity, int id) {
        View popup = popup(activity);
        // Yields null when no popup is showing, so a caller that clicks the result fails with a
        // NullPointerException.
        return popup == null ? null : popup.findViewById(id);
    }

    private static String toast() {
        // Returns an empty string before any toast is shown, so equals and contains in waitFor
        // lambdas never throw.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** J25: the charging tab lists stations with map markers; the filter dialog narrows the query. */
    @Test
    public void stationListMarkersAndFilters() {
        // The dictionary feeds the filter groups; the first station answer has null data so the
        // empty state can be checked before real stations arrive.
        api.register(HttpUrl.queryDictList, json("charging/pileTypes.json"));
        api.register(HttpUrl.queryStationList, "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        MainActivity main = follow(launchLoggedIn(), MainActivity.class);
        // Selects the charging tab, whose fragment is then looked up by type.
        main.findViewById(R.id.radioButton3).performClick();
        // get() throws NoSuchElementException if no ChargingFragment is attached, which fails the
        // test at this line.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChargingFragment).findFirst().get().getView();
        waitForRequest(HttpUrl.queryStationList);
        // With no filter applied, the first query uses cityCode 110000 and a distance of 100.
        assertEquals("110000", api.lastRequest(HttpUrl.queryStationList).queryParams().get("cityCode"));
        assertEquals("100", api.lastRequest(HttpUrl.queryStationList).queryParams().get("distance"));
        RecyclerView list = tab.findViewById(R.id.rc_list2);
        waitFor("the empty list after an answer without data", () -> texts(list).contains("No charging stations nearby"));

        // Re-registered before the filter is applied, so the query the filter triggers is answered
        // with stations.
        api.register(HttpUrl.queryStationList, json("charging/stations.json"));
        tap(tab.findViewById(R.id.tv_screen));
        View dialog = popup(main);
        RecyclerView groups = dialog.findViewById(R.id.rc_list);
        // Waits until the filter dialog's group list holds all four groups before touching it.
        waitFor("the filter groups", () -> groups.getAdapter().getItemCount() == 4);
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(30);
        // Setting progress to 30 updates the label to 30km immediately, without waiting.
        assertEquals("30km", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        ((RecyclerView) row(groups, 0).findViewById(R.id.rc_list)).getChildAt(0).findViewById(R.id.checkbox).performClick();
        ((RecyclerView) row(groups, 2).findViewById(R.id.rc_list)).getChildAt(0).findViewById(R.id.checkbox).performClick();
        // Applying the filter closes the dialog and queries again with the chosen values.
        dialog.findViewById(R.id.tv_next).performClick();

        waitFor("the stations", () -> texts(list).contains("West Park Station"));
        // The tab's chip list shows the chosen filters in order: the distance, then the first
        // option of group 0, then the first option of group 2, each followed by a newline.
        assertEquals("30km\n快充\n限时免费停车\n", texts(tab.findViewById(R.id.rc_list)));
        // The first options of groups 0 and 2 are sent as deviceType 1 and parkType 1.
        assertEquals("1", api.lastRequest(HttpUrl.queryStationList).queryParams().get("deviceType"));
        assertEquals("1", api.lastRequest(HttpUrl.queryStationList).queryParams().get("parkType"));
        assertEquals("30", api.lastRequest(HttpUrl.queryStationList).queryParams().get("distance"));
        assertEquals("u1", api.lastRequest(HttpUrl.queryStationList).queryParams().get("memberId"));
        // Both stations get a marker; the second marker's longitude must match 116.3 to within
        // 1e-9.
        List<Marker> markers = ((MapView) tab.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(2, markers.size());
        assertEquals(116.3, markers.get(1).getPosition().longitude, 1e-9);

        // Tapping the first station opens its details with the station id s1 as the id extra.
        row(list, 0).performClick();
        assertEquals("s1", follow(main, ChargingDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    /** J26: station details (free/total terminals, parking, six terminals inline), all terminals, prices. */
    @Test
    public void stationDetailsTerminalsAndPrices() {
        api.register(HttpUrl.queryStationDetails, json("charging/station.json"));
        api.register(HttpUrl.queryStationPriceConfig, json("charging/prices.json"));
        // Opened directly without a login, because station details only need the id extra.
        ChargingDetailsActivity details = start(ChargingDetailsActivity.class, "id", "s1");
        waitFor("the station", () -> text(details, R.id.tv_stationName).equals("East Gate Station"));
        assertEquals("s1", api.lastRequest(HttpUrl.queryStationDetails).queryParams().get("id"));
        // The free count and the total are separate views; joined they read 空闲3/共8 for DC, and the
        // next line checks 空闲2/共8 for AC.
        assertEquals("空闲3/共8", text(details, R.id.tv_dcDeviceNum) + text(details, R.id.tv_totalDeviceNum));
        assertEquals("空闲2/共8", text(details, R.id.tv_acDeviceNum) + text(details, R.id.tv_totalDeviceNum2));
        assertEquals("限时免费停车", text(details, R.id.tv_parkingType));
        assertEquals("充电终端（8）", text(details, R.id.tv_device_count));
        RecyclerView terminals = details.findViewById(R.id.rc_list2);
        // The station has eight terminals, as the count label shows, but the details screen lists
        // only six inline.
        assertEquals(6, terminals.getAdapter().getItemCount());
        assertTrue(texts(row(terminals, 1)).contains("充电中"));

        details.findViewById(R.id.tv_more).performClick();
        AllTerminalActivity all = follow(details, AllTerminalActivity.class);
        RecyclerView allList = all.findViewById(R.id.rc_list2);
        assertEquals(8, allList.getAdapter().getItemCount());
        // Scrolling first lets row 7 get a view holder; without it row() would wait for a row that
        // is never laid out.
        allList.scrollToPosition(7);
        assertTrue(texts(row(allList, 7)).contains("断联中"));

        details.findViewById(R.id.tv_price_details).performClick();
        PriceDetailsActivity prices = follow(details, PriceDetailsActivity.class);
        RecyclerView slots = prices.findViewById(R.id.rc_list);
        waitFor("the price slots", () -> slots.getAdapter().getItemCount() == 2);
        // Exactly one slot, the second, shows the current-time marker.
        assertEquals(View.GONE, row(slots, 0).findViewById(R.id.tv_isCurrentTime).getVisibility());
        assertEquals(View.VISIBLE, row(slots, 1).findViewById(R.id.tv_isCurrentTime).getVisibility());
        // The row text is passed as the failure message, so a wrong price shows what the row
        // actually held.
        assertTrue(texts(row(slots, 1)), texts(row(slots, 1)).contains("1.75"));

        row(terminals, 0).performClick();
        // The intent is taken without building the next screen, because only its class and extras
        // are checked here.
        Intent terminal = shadowOf(details).getNextStartedActivity();
        assertEquals(ChargingItemDetailsActivity.class.getName(), terminal.getComponent().getClassName());
        assertEquals("P1", terminal.getStringExtra("interfaceCode"));
        assertEquals("d1", terminal.getStringExtra("deviceId"));
    }

    /** J27: the terminal screen checks balance and vehicle, then creates the order with the suggested card. */
    @Test
    public void startChargingChecksBalanceAndCarThenCreatesOrder() {
        // Logs in first, because the order requests must carry memberId u1.
        login();
        // Lowers the fixture's balance from 20 to 0.4 so the first start is refused; replace
        // changes nothing if that exact text is missing, and then the balance popup check fails.
        api.register(HttpUrl.queryChargeDetails, json("charging/terminal.json").replace("\"totalBalance\":20", "\"totalBalance\":0.4"));
        api.register(HttpUrl.queryMemberOptimalCard, json("charging/card.json"));
        api.register(HttpUrl.queryUserNoFinishOrder, json("charging/ok.json"));
        // Order creation fails at first, so the failure path is covered before the success path.
        api.register(HttpUrl.createOrder, json("charging/fail.json"));
        ChargingItemDetailsActivity terminal = Robolectric.buildActivity(ChargingItemDetailsActivity.class,
                new Intent().putExtra("interfaceCode", "P1").putExtra("deviceId", "d1")).setup().get();
        // Waits for the suggested card, which arrives in a separate request from the terminal
        // details.
        waitFor("the card", () -> text(terminal, R.id.tv_cardFreeType).equals("减免服务费"));
        assertEquals("P1", api.lastRequest(HttpUrl.queryChargeDetails).queryParams().get("interfaceCode"));
        assertEquals("7Kw-60Kw   200v-750", text(terminal, R.id.tv_device));
        assertEquals("可用额度: 50.0元", text(terminal, R.id.tv_card_power));
        // With a balance of 0.4 the start button opens the insufficient-balance popup; tv_finish
        // dismisses it.
        terminal.findViewById(R.id.tv_start_charging).performClick();
        assertTrue(texts(popup(terminal)).contains("余额不足"));
        inPopup(terminal, R.id.tv_finish).performClick();

        // Restores the full fixture and refreshes, so the balance reads 20.00元.
        api.register(HttpUrl.queryChargeDetails, json("charging/terminal.json"));
        terminal.findViewById(R.id.tv_refresh).performClick();
        waitFor("the balance", () -> text(terminal, R.id.tv_totalBalance).equals("20.00元"));
        terminal.findViewById(R.id.tv_start_charging).performClick();
        // With enough balance but no car selected, starting is refused with a toast.
        assertEquals("请选择充电车辆", toast());

        RecyclerView cars = terminal.findViewById(R.id.rc_list);
        // Chooses the second car, whose plate 京B67890 must then appear in the order body.
        row(cars, 1).performClick();
        terminal.findViewById(R.id.tv_start_charging).performClick();
        waitFor("the start dialog", () -> inPopup(terminal, R.id.start_charging) != null);
        inPopup(terminal, R.id.start_charging).performClick();
        // The failed creation shows the failure answer's message as a toast.
        waitFor("the failure", () -> toast().equals("桩离线"));
        // The order body is JSON and carries the terminal, the suggested card c9 and the chosen
        // plate.
        JSONObject order = JSONObject.parseObject(api.lastRequest(HttpUrl.createOrder).bodyText());
        assertEquals("d1", order.getString("deviceId"));
        assertEquals("c9", order.getString("cardId"));
        assertEquals("京B67890", order.getString("plateNum"));
        // The check for an unfinished order is also sent, with the logged-in memberId.
        assertEquals("u1", api.lastRequest(HttpUrl.queryUserNoFinishOrder).queryParams().get("memberId"));

        // A successful answer now carries order o1, which the app passes on to the charging
        // screen.
        api.register(HttpUrl.createOrder, json("charging/order.json"));
        terminal.findViewById(R.id.tv_start_charging).performClick();
        waitFor("the start dialog", () -> inPopup(terminal, R.id.start_charging) != null);
        inPopup(terminal, R.id.start_charging).performClick();
        // peek waits without consuming the intent, so the get on the next line still returns it.
        waitFor("the charging screen", () -> shadowOf(terminal).peekNextStartedActivity() != null);
        Intent next = shadowOf(terminal).getNextStartedActivity();
        assertEquals(InTheChargingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderId"));
    }

    /** J28: live charging: heartbeat, the details, a pushed status, stop after confirmation, a failed start. */
    @Test
    public void liveChargingOverTheSocketAndStop() {
        login();
        api.register(HttpUrl.queryChargingOrderDetails, json("charging/live.json"));
        api.register(HttpUrl.stopCharging, json("charging/fail.json"));
        InTheChargingActivity live = start(InTheChargingActivity.class, "orderId", "o1");
        waitFor("the order", () -> text(live, R.id.tv_orderNo).equals("订单编号: N100"));
        // The order id is sent as a form parameter here, not in the query string.
        assertEquals("o1", api.lastRequest(HttpUrl.queryChargingOrderDetails).formParams().get("orderId"));
        assertEquals("可用余额（含优豆）：12.50元", text(live, R.id.tv_totalBalance));
        assertEquals("40%", text(live, R.id.tv_soc));

        // Assumes the heartbeat is the first message the stub received after the activity
        // connected.
        waitFor("the heartbeat", () -> !socket.received().isEmpty());
        JSONObject beat = JSONObject.parseObject(socket.received().get(0));
        // The heartbeat uses action 2, the logged-in memberId and the data text link.
        assertEquals(2, beat.getIntValue("action"));
        assertEquals("u1", beat.getString("memberId"));
        assertEquals("link", beat.getString("data"));

        // One push updates the elapsed time, state of charge, power, balance and remaining time
        // together.
        socket.push(json("charging/push.json"));
        waitFor("the pushed status", () -> text(live, R.id.tv_chargeTime).equals("02:05"));
        // The pushed state of charge is formatted as 55.0 with a full-width percent sign, unlike
        // the plain 40% shown from the HTTP details.
        assertEquals("55.0％", text(live, R.id.tv_soc));
        assertEquals("12.30", text(live, R.id.tv_chargingPower));
        assertEquals("可用余额（含优豆）：9.50元", text(live, R.id.tv_totalBalance));
        assertEquals("00 时30 分", text(live, R.id.tv_remainChargeTime));

        live.findViewById(R.id.tv_stop).performClick();
        assertTrue(texts(popup(live)).contains("确认停止充电吗?"));
        // Stopping needs confirmation; tv_next in the popup confirms it.
        inPopup(live, R.id.tv_next).performClick();
        waitFor("the failure", () -> toast().equals("桩离线"));
        // After a failed stop, the charging controls stay visible.
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_layout).getVisibility());
        api.register(HttpUrl.stopCharging, json("charging/ok.json"));
        live.findViewById(R.id.tv_stop).performClick();
        inPopup(live, R.id.tv_next).performClick();
        // After a successful stop, the finish button appears and the controls are hidden.
        waitFor("the finish button", () -> live.findViewById(R.id.tv_finish).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.findViewById(R.id.ll_layout).getVisibility());
        assertEquals("o1", api.lastRequest(HttpUrl.stopCharging).formParams().get("orderId"));
        live.findViewById(R.id.tv_finish).performClick();
        // Finish closes the charging screen.
        assertTrue(live.isFinishing());

        // Even after the screen is finishing, a pushed message of type 3 with status 1 still
        // produces the failed-start toast.
        socket.push("{\"msgType\":3,\"orderStatus\":1}");
        waitFor("the failed start", () -> toast().equals("启动失败"));
    }

    /** J29: charging orders: the unpaid order's delay fee, the plate check, and the pay screen's balance rule. */
    @Test
    public void chargingOrdersDetailsAndPay() {
        login();
        api.register(HttpUrl.queryChargingOrderList, json("charging/orders.json"));
        api.register(HttpUrl.queryChargingOrder, json("charging/orderDetails.json"));
        api.register(HttpUrl.updatePlateNum, json("charging/ok.json"));
        // String.replace changes every occurrence of }}, so the fixture must contain it only where
        // the data object ends. It inserts 300 beans at 100 per yuan, with one option of 251 beans
        // worth 2.51.
        api.register(HttpUrl.queryPayOrderDetails, json("charging/payOrder.json").replace("}}", ",\"memberUbVo\":{\"totalUb\":300,\"ubRate\":100,\"maxUbCount\":300,\"ubList\":[{\"number\":251,\"price\":2.51}]}}}"));
        MyOrderNewActivity menu = Robolectric.buildActivity(MyOrderNewActivity.class).setup().get();
        // The first entry of the order menu opens the charging order list.
        row(menu.findViewById(R.id.rc_list), 0).performClick();
        MyOrderActivity orders = follow(menu, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rc_list);
        waitFor("the orders", () -> list.getAdapter().getItemCount() >= 2);
        // The list requests statuses 1, 2, 4, 5 and 6, sent as a form parameter.
        assertEquals("1,2,4,5,6", api.lastRequest(HttpUrl.queryChargingOrderList).formParams().get("orderStatusList"));
        // The unpaid order shows its amount and a pay button; the finished order below hides that
        // button row.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("￥3.50") && texts(row(list, 0)).contains("去支付"));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_layout).getVisibility());
        assertTrue(texts(row(list, 1)), texts(row(list, 1)).contains("￥18.20")); // a finished order keeps its amount

        row(list, 0).performClick();
        MyChargingOrderDetailsActivity details = follow(orders, MyChargingOrderDetailsActivity.class);
        waitFor("the order", () -> text(details, R.id.tv_chargingTime).length() > 0);
        // The details show 90 minutes as 01小时30分钟 and the delay fee rate of 0.50 per minute beside
        // the amount due.
        assertEquals("01小时30分钟", text(details, R.id.tv_chargingTime));
        assertEquals("延时费（0.50元/分钟）", text(details, R.id.tv_delayPriceDetails));
        assertEquals("待支付: 3.50元", text(details, R.id.tv_delayPrice));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_pay).getVisibility());

        // Opens plate editing; tap() spaces the clicks so the screen does not drop them as too
        // fast.
        tap(details.findViewById(R.id.tv_car_code));
        tap(details.findViewById(R.id.tv_next_plate));
        // Submitting an empty plate is refused with a toast, and no update is sent.
        assertEquals("车牌号不能为空", toast());
        ((EditText) details.findViewById(R.id.ed_plateNum)).setText("京C11111");
        tap(details.findViewById(R.id.tv_next_plate));
        waitFor("the new plate", () -> text(details, R.id.tv_plateNum).equals("京C11111"));
        // The plate update's JSON body names order o1.
        assertEquals("o1", JSONObject.parseObject(api.lastRequest(HttpUrl.updatePlateNum).bodyText()).getString("orderId"));

        tap(details.findViewById(R.id.tv_pay));
        PayOrderActivity pay = follow(details, PayOrderActivity.class);
        waitFor("the pay order", () -> text(pay, R.id.tv_price).equals("3.50元"));
        // Paying with no method chosen is refused with a toast.
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", toast());
        // Choosing the balance alone turns the button into a recharge prompt, because the balance
        // falls short of 3.50.
        pay.findViewById(R.id.checkbox).performClick();
        assertEquals("去充值", text(pay, R.id.tv_pay));
        // The second method turns it back into pay, and it is sent as payType 2.
        pay.findViewById(R.id.checkbox2).performClick();
        assertEquals("去支付", text(pay, R.id.tv_pay));
        pay.findViewById(R.id.tv_pay).performClick();
        waitForRequest(HttpUrl.orderPay);
        assertEquals("2", api.lastRequest(HttpUrl.orderPay).formParams().get("payType"));
        assertEquals("o1", api.lastRequest(HttpUrl.orderPay).formParams().get("orderId"));

        // 251 beans at 100 a yuan cover the balance's shortfall; 2.51 * 100 is 250.99999999999997 in binary
        pay.findViewById(R.id.tv_ub).performClick();
        // Picks the only bean option offered in the popup.
        row(popup(pay).findViewById(R.id.rc_list), 0).findViewById(R.id.radioButton).performClick();
        assertEquals("使用251优豆", ((TextView) inPopup(pay, R.id.tv_offset_count)).getText().toString());
        assertEquals("￥2.51", ((TextView) inPopup(pay, R.id.tv_offset_money2)).getText().toString());
        inPopup(pay, R.id.tv_next).performClick();
        // Balance plus 251 beans now covers the amount, so the button reads pay again.
        pay.findViewById(R.id.checkbox).performClick();
        assertEquals("去支付", text(pay, R.id.tv_pay));
        pay.findViewById(R.id.tv_pay).performClick();
        // Waits on the payType itself, because the earlier payType 2 request stays the last
        // request until the new one arrives.
        waitFor("the balance payment", () -> "1".equals(api.lastRequest(HttpUrl.orderPay).formParams().get("payType")));
        assertEquals("251", api.lastRequest(HttpUrl.orderPay).formParams().get("ubCount"));
    }

    /** J30: the scanner reads a charger's QR code from the image setting and closes; a non-JSON code is refused. */
    @Test
    public void scanChargerQrCode() throws IOException {
        // The temporary image is deleted and the property cleared in finally, even if an assertion
        // fails.
        File image = File.createTempFile("charger", ".png");
        try {
            writeQr(image, "{\"deviceId\":\"d1\"}");
            // Points the scanner at the generated image instead of the camera.
            System.setProperty("qr.image", image.getPath());
            MainActivity main = follow(launchLoggedIn(), MainActivity.class);
            // Grants camera and storage permissions up front so the scan button opens the scanner.
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.findViewById(R.id.radioButton3).performClick();
            tap(main.findViewById(R.id.img_scan));
            waitFor("the scanner", () -> shadowOf(main).peekNextStartedActivity() != null);
            SecondActivity scan = follow(main, SecondActivity.class);
            // A readable JSON code makes the scanner finish without the scan-error toast.
            waitFor("the scan", () -> scan.isFinishing());
            assertFalse(toast().contains("扫码异常"));

            // Overwrites the same file with a non-JSON code, then builds a fresh scanner directly
            // to read it.
            writeQr(image, "not json");
            SecondActivity scan2 = Robolectric.buildActivity(SecondActivity.class).setup().get();
            waitFor("the scan", () -> scan2.isFinishing());
            assertEquals("扫码异常！", toast());
        } finally {
            System.clearProperty("qr.image");
            image.delete();
        }
    }

    private static void writeQr(File file, String text) throws IOException {
        // try-with-resources closes the stream even if encoding fails, and each call replaces the
        // file's earlier contents.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes the text as a 300 by 300 QR bitmap without a logo; PNG is lossless, so the
            // quality value of 100 has no effect.
            CodeUtils.createImage(text, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
