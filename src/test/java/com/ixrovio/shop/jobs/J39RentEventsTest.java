/*
 * Drives the rent-car tab, the event list and detail screens, the invite and fleet flow and the
 * two cash-bargain screens end to end under Robolectric, with every server call answered by a
 * fixture registered on the inherited api stub before the click that sends it. The tests rely on a
 * later registration for a URL answering in place of the earlier one, so each branch of a flow
 * (fail, then ok) is set up by registering again just before its click. Each test seeds the stored
 * session through launch, moves into the next screen by following its started intent, and checks
 * both the shown text and the bodies or parameters the stub recorded. The helpers here all work on
 * the main looper: popup idles and then finds the newest popup on the decor, and await moves the
 * clock on for the tests that pause the Choreographer.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.home.EventsActivity;
import com.ixrovio.shop.ui.home.EventsCashDetailsActivity;
import com.ixrovio.shop.ui.home.EventsCashDetailsActivity2;
import com.ixrovio.shop.ui.home.EventsDetailsActivity;
import com.ixrovio.shop.ui.home.EventsDetailsActivity2;
import com.ixrovio.shop.ui.home.EventsDetailsActivity6;
import com.ixrovio.shop.ui.home.HelpActivity;
import com.ixrovio.shop.ui.home.MotorcadeActivity;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.ui.rent.ArgumentActivity;
import com.ixrovio.shop.ui.rent.CorporationDetailsActivity;
import com.ixrovio.shop.ui.rent.RentCarDetailsActivity;
import com.ixrovio.shop.ui.rent.RentCarFragment;
import com.ixrovio.shop.ui.splash.SplashActivity;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** J39-J42: renting a car, and the activities (events, platform tasks and fleets, the cash bargain). */
public class J39RentEventsTest extends ShopTestBase {

    /** Starts the app as SplashActivity does with a stored session (logged in or not). */
    private static SplashActivity launch(boolean login) {
        // Only isLogin differs between the two kinds of call; the token and user fixture are
        // written either way, so a later launch(true) in the same test turns a guest into a
        // logged-in user while screens built earlier stay in use.
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, login);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t3");
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, json("rent/user.json"));
        // setup() takes the splash through create, start and resume, so any intent it starts is
        // already queued when this returns; callers that only need the session pop and drop that
        // intent.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // A holder exists only once the row has been laid out and bound, so the wait comes first
        // and the second lookup below then finds the same row instead of null.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup shown last over the activity. */
    private static View popup(Activity activity) {
        // Lets 300 ms of looper time pass so a popup whose showing was posted is attached to the
        // decor before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Walks the decor children from the last added down, so when several popups are attached
        // the newest one is returned.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) {
                return decor.getChildAt(i);
            }
        }
        // Failing here names the missing popup at once rather than handing a null view to the
        // caller's findViewById.
        throw new AssertionError("no popup shown");
    }

    /** As waitFor, moving the clock on (for frames while the Choreographer is paused). */
    private static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll moves the clock on 20 ms, so frame callbacks and timers of a paused
            // Choreographer run; plain waitFor would only see conditions that need no new frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Builds the activity that the given one starts (once its request has answered), as Android would. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // Peeks rather than pops, so the intent stays queued until one for the wanted class name
        // is next; the line below then pops that same intent and builds the activity with its
        // extras.
        await(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; any other view fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a toast with the text was shown (other screens of the test may toast after it). */
    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** J39: the rent-car tab (list after a location fix, a filter), model details, parameters, the company page, consult. */
    @Test
    public void rentCarListDetailsCompanyAndConsult() {
        // The area code 440300 here is the one the list query must carry after the city screen,
        // while 440100 below is the one the first query must carry.
        System.setProperty("amap.location", "22.54,114.05,深圳市,440300");
        api.register(HttpUrl.queryDictList, json("rent/dict.json"));
        api.register(HttpUrl.findCarStoreModelList, json("rent/cars.json"));
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("广州市");
        fix.setAdCode("440100");
        Constants.mLocation = fix; // as the city screen leaves it before the home screen exists
        // The splash runs with a guest session, and the main screen is built from the intent it
        // starts.
        MainActivity main = follow(launch(false), MainActivity.class);
        // The first list request must hold the quoted code 440100 from Constants.mLocation, not
        // the 440300 of the property.
        waitFor("the list of the known city", () -> api.lastRequest(HttpUrl.findCarStoreModelList) != null
                && api.lastRequest(HttpUrl.findCarStoreModelList).bodyText().contains("\"440100\""));
        // The fragment is looked up by type because the test holds no reference to it;
        // findFirst().get() throws if the tab has not added it.
        main.findViewById(R.id.radioButton4).performClick();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RentCarFragment).findFirst().get().getView();
        tab.findViewById(R.id.tv_gps).performClick();
        // Going through the city screen must bring a new list request carrying 440300.
        follow(main, CitySelectActivity.class);
        waitFor("the list of the located city", () -> api.lastRequest(HttpUrl.findCarStoreModelList).bodyText().contains("\"440300\""));
        // The fixed query fields are checked on the latest request body, the one sent after the
        // city change.
        JSONObject query = JSONObject.parseObject(api.lastRequest(HttpUrl.findCarStoreModelList).bodyText());
        assertEquals(20, query.getIntValue("pageSize"));
        assertEquals(1, query.getIntValue("lowestPrice"));
        RecyclerView list = tab.findViewById(R.id.rc_list);
        // Waiting for a brand name in the list text makes sure the rows come from cars.json before
        // row 0 is read.
        waitFor("the cars", () -> texts(list).contains("比亚迪"));
        String first = texts(row(list, 0));
        // The row text is the failure message, so a failed check prints what the row actually
        // shows.
        assertTrue(first, first.contains("3500.00") && first.contains("比亚迪 秦PLUS") && first.contains("12人咨询")
                && first.contains("3个商家在售") && first.contains("网约车") && first.contains("能源类型: 纯电动 | "));
        assertTrue(texts(tab), texts(tab).contains("深圳市"));

        // the price filter: "3000-4000" is sent as priceFlag 2
        tab.findViewById(R.id.tv_tab5).performClick();
        View filter = popup(main);
        // Row 1 of the filter popup is picked and tv_next confirms it; the wait parses each latest
        // body until priceFlag reads 2.
        row(filter.findViewById(R.id.rc_list), 1).performClick();
        filter.findViewById(R.id.tv_next).performClick();
        waitFor("the price filter", () -> JSONObject.parseObject(api.lastRequest(HttpUrl.findCarStoreModelList).bodyText())
                .getIntValue("priceFlag") == 2);

        // the model details
        api.register(HttpUrl.queryCarStoreModelDetails, json("rent/car.json"));
        // Row 0 is clicked after the filtered reload, and its id m1 is the one the details request
        // must send.
        row(list, 0).performClick();
        RentCarDetailsActivity details = follow(main, RentCarDetailsActivity.class);
        waitFor("the details", () -> text(details, R.id.tv_modelName).equals("2023款 EV"));
        assertEquals("m1", api.lastRequest(HttpUrl.queryCarStoreModelDetails).queryParams().get("id"));
        assertEquals("官方指导价:13.98万  ", text(details, R.id.tv_referPrice));
        // The counter shows the first of two images as 1/2.
        assertEquals("1/2", text(details, R.id.tv_img_count));
        assertEquals("出租车", text(details, R.id.tv_car_type));
        // The plans sit in rc_list2 on this screen, not in rc_list.
        RecyclerView plans = details.findViewById(R.id.rc_list2);
        String plan = texts(row(plans, 0));
        assertTrue(plan, plan.contains("一年内") && plan.contains("12个月") && plan.contains("¥5000") && plan.contains("¥3500.50")
                && plan.contains("备注: 含保险") && plan.contains("免押金"));

        // the parameters
        api.register(HttpUrl.queryCarModelParamDetails, json("rent/params.json"));
        details.findViewById(R.id.tv_argument).performClick();
        ArgumentActivity argument = follow(details, ArgumentActivity.class);
        // The parameters screen gets cm1 as its extra, not the row id m1 that the details request
        // sent.
        assertEquals("cm1", argument.getIntent().getStringExtra("carModelId"));
        RecyclerView groups = argument.findViewById(R.id.rc_list);
        waitFor("the parameters", () -> texts(groups).contains("基本参数："));
        // The joined text checks that names and values alternate line by line, with a dash for the
        // seat count.
        assertTrue(texts(groups), texts(groups).contains("长*宽*高\n4765*1837*1495\n座位数\n-"));

        // the company page
        api.register(HttpUrl.queryCarStoreInfo, json("rent/store.json"));
        api.register(HttpUrl.findCarStoreModelData, json("rent/cars.json"));
        // The company link lives inside plan row 0, not on the details screen itself.
        row(plans, 0).findViewById(R.id.tv_corporation_details).performClick();
        CorporationDetailsActivity company = follow(details, CorporationDetailsActivity.class);
        waitFor("the company", () -> texts(company.getWindow().getDecorView()).contains("鹏程租车"));
        assertEquals("s1", api.lastRequest(HttpUrl.queryCarStoreInfo).queryParams().get("storeId"));
        assertEquals("09:00-18:00（周一,周二,周三)", text(company, R.id.tv_time));
        assertEquals(" 营业中", text(company, R.id.tv_status));

        // consult: a guest is sent to log in; a logged-in user's request is sent
        company.findViewById(R.id.tv_consult).performClick();
        // The session is still the guest one from the start of the test, so consult starts the
        // login screen; popping that intent keeps it from being taken as a later start.
        assertEquals(LoginActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        // Rewrites the session as logged in and drops the splash's intent; the details screen
        // built earlier is reused with the new session.
        shadowOf(launch(true)).getNextStartedActivity();
        api.register(HttpUrl.saveCarVisit, json("rent/fail.json"));
        details.findViewById(R.id.tv_consult).performClick();
        View consult = popup(details);
        // The consult popup shows the user's phone masked.
        assertTrue(texts(consult), texts(consult).contains("13*******78"));
        consult.findViewById(R.id.tv_consult).performClick();
        // The first visit request is answered with the fail fixture; the next registration turns
        // the second try into a success.
        waitFor("the failure toast", () -> toasted("提交失败"));
        api.register(HttpUrl.saveCarVisit, json("rent/ok.json"));
        details.findViewById(R.id.tv_consult).performClick();
        popup(details).findViewById(R.id.tv_consult).performClick();
        waitFor("the done toast", () -> toasted("已为您提交，请注意接听客服来电！"));
        // The latest visit body must hold the model id, the 440300 code picked on the city screen
        // and the user id from user.json.
        JSONObject visit = JSONObject.parseObject(api.lastRequest(HttpUrl.saveCarVisit).bodyText());
        assertEquals("cm1", visit.getString("modelId"));
        assertEquals("440300", visit.getString("cityCode"));
        assertEquals("u3", visit.getString("userId"));
    }

    /** J40: the activity list needs a login; details count down to the start; join after the identity check; friend help. */
    @Test
    public void eventsCountdownJoinAndFriendHelp() {
        api.register(HttpUrl.queryActivityList, json("rent/events.json"));
        // A guest session, so clicking a listed activity must lead to login.
        shadowOf(launch(false)).getNextStartedActivity();
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.rc_list);
        // The adapter counts a footer row with the four activities, so 5 items means the list has
        // loaded.
        waitFor("the activities and the footer", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("20", api.lastRequest(HttpUrl.queryActivityList).queryParams().get("pageSize"));
        row(list, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());

        // before the start: days, hours and minutes left, and no joining
        shadowOf(launch(true)).getNextStartedActivity();
        String event = json("rent/event.json");
        // START becomes now plus 26 h 3 min 30 s, which is 93810 s; 26 h splits into 1 day and 2
        // hours, and the extra 30 s keeps the minutes at 3 even after some real seconds pass
        // before the check, giving 1天2小时3分钟.
        api.register(HttpUrl.queryActivityDetails, event.replace("START", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + ((26 * 60 + 3) * 60 + 30) * 1000L))));
        row(list, 0).performClick();
        EventsDetailsActivity soon = follow(events, EventsDetailsActivity.class);
        waitFor("the countdown", () -> text(soon, R.id.tv_time).equals("1天2小时3分钟"));
        assertEquals("a1", api.lastRequest(HttpUrl.queryActivityDetails).queryParams().get("activityId"));
        assertEquals("u3", api.lastRequest(HttpUrl.queryActivityDetails).queryParams().get("memberId"));
        assertEquals("即将开始", text(soon, R.id.tv_add));
        // Before the start the button must not take clicks, not just show a different label.
        assertFalse(soon.findViewById(R.id.tv_add).isClickable());
        String shown = texts(soon.getWindow().getDecorView());
        assertTrue(shown, shown.contains("奖励1\n2\n") && shown.contains("规则1") && shown.contains("充电度数>=100") && shown.contains("未获得"));

        // started: the identity must be lit, then the join is sent
        api.register(HttpUrl.queryActivityDetails, event.replace("START", "2020-01-01 00:00:00"));
        // A false flag from the check must bring up the identity dialog instead of a join request.
        api.register(HttpUrl.checkJoinActivity, json("rent/flag.json").replace("FLAG", "false"));
        row(list, 0).performClick();
        EventsDetailsActivity details = follow(events, EventsDetailsActivity.class);
        waitFor("the join button", () -> text(details, R.id.tv_add).equals("立即参与"));
        details.findViewById(R.id.tv_add).performClick();
        waitFor("the identity dialog", () -> texts(details.getWindow().getDecorView()).contains("您的“网约车司机”身份未点亮请您先点亮身份后参与!"));
        // The check sends the identity id i1.
        assertEquals("i1", api.lastRequest(HttpUrl.checkJoinActivity).queryParams().get("identityId"));
        // With the flag true the join is sent, first answered with failure, then with success.
        api.register(HttpUrl.checkJoinActivity, json("rent/flag.json").replace("FLAG", "true"));
        api.register(HttpUrl.joinActivity, json("rent/fail.json"));
        details.findViewById(R.id.tv_add).performClick();
        waitFor("the failure toast", () -> toasted("提交失败"));
        api.register(HttpUrl.joinActivity, json("rent/ok.json"));
        details.findViewById(R.id.tv_add).performClick();
        waitFor("the joined toast", () -> toasted("参与成功"));
        // The join goes out as form parameters, not as a query string.
        assertEquals("a1", api.lastRequest(HttpUrl.joinActivity).formParams().get("activityId"));
        assertEquals("u3", api.lastRequest(HttpUrl.joinActivity).formParams().get("memberId"));

        // friend help: helpers left = shareNum - hasHelpNum
        api.register(HttpUrl.queryActivityDetails, event.replace("START", "2020-01-01 00:00:00").replace("\"type\":2", "\"type\":3"));
        api.register(HttpUrl.queryActivityHelpDetail, json("rent/help.json"));
        row(list, 1).performClick();
        EventsDetailsActivity help = follow(events, EventsDetailsActivity.class);
        waitFor("the help button", () -> text(help, R.id.tv_add).equals("好友助力参与"));
        assertTrue(texts(help.findViewById(R.id.rc_list)).contains("可用额度: 10元"));
        help.findViewById(R.id.tv_add).performClick();
        HelpActivity progress = started(help, HelpActivity.class).get();
        // The two shown values fit shareNum 5 and hasHelpNum 2: 5 - 2 leaves 3 helpers, and 2 of 5
        // is 40.00%.
        waitFor("the help progress", () -> text(progress, R.id.tv_hasHelpNum).equals("还需要3位好友助力"));
        assertEquals("a2", api.lastRequest(HttpUrl.queryActivityHelpDetail).queryParams().get("activityId"));
        assertEquals("40.00%", text(progress, R.id.tv_progress));
        // Helpers are listed by the last four digits of their phone.
        assertTrue(texts(progress.findViewById(R.id.rc_list)).contains("尾号5678"));
    }

    /** J40: a ladder whose next step counts hours only shows the order step without an upper bound. */
    @Test
    public void ladderStepWithoutANextOrderCount() {
        api.register(HttpUrl.queryDictList, json("rent/dict.json"));
        api.register(HttpUrl.activityInfo, json("rent/ladder.json"));
        // The activity id is given straight as an extra, with no list screen before it.
        EventsDetailsActivity2 details = Robolectric.buildActivity(EventsDetailsActivity2.class, new Intent().putExtra("activityId", "a5")).setup().get();
        View ladder = details.findViewById(R.id.rc_list);
        waitFor("the ladder", () -> texts(ladder).contains(">=5小时"));
        // The order step shows no upper bound, as 10单及以上.
        assertTrue(texts(ladder), texts(ladder).contains("10单及以上"));
    }

    /** J41: an invite task (its headline is the sum of the ladder), then joining another agent's fleet. */
    @Test
    public void inviteTaskAndJoinAFleet() {
        api.register(HttpUrl.queryActivityList, json("rent/events.json"));
        api.register(HttpUrl.inviteInfo, json("rent/invite.json"));
        shadowOf(launch(true)).getNextStartedActivity();
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // Row 2 of the list is the invite task.
        row(events.findViewById(R.id.rc_list), 2).performClick();
        EventsDetailsActivity6 invite = follow(events, EventsDetailsActivity6.class);
        // The headline 60 is 10 + 20 + 30, the three ladder rewards checked below.
        waitFor("the ladder total", () -> text(invite, R.id.tv_rewardAmount).equals("60"));
        assertEquals("a3", api.lastRequest(HttpUrl.inviteInfo).queryParams().get("id"));
        assertTrue(texts(invite.findViewById(R.id.rc_list)).contains("1人\n10元\n3人\n20元\n5人\n30元"));
        assertEquals("邀请成功后会根据邀请人在30天内完成的单量及对应的阶梯累加发放奖励,奖励会在T+2发放至您的司机账户中", text(invite, R.id.tv_rule));

        api.register(HttpUrl.agentInfo, json("rent/agent.json"));
        // tv_can_join2 opens the fleet screen for the identity i1.
        invite.findViewById(R.id.tv_can_join2).performClick();
        MotorcadeActivity fleets = follow(invite, MotorcadeActivity.class);
        RecyclerView agents = fleets.findViewById(R.id.rc_list);
        waitFor("the agents", () -> texts(agents).contains("迁移中..."));
        assertEquals("i1", api.lastRequest(HttpUrl.agentInfo).queryParams().get("identityId"));
        // Agent row 1 is migrating, so its button only toasts; the toast is checked without
        // waiting because no request comes before it.
        row(agents, 1).findViewById(R.id.tv_add).performClick();
        assertTrue(toasted("车队迁移中,请迁移后申请"));
        // An empty fleet list must end in a toast rather than a popup.
        api.register(HttpUrl.queryFleetList, json("rent/none.json"));
        row(agents, 0).findViewById(R.id.tv_add).performClick();
        waitFor("the no-fleet toast", () -> toasted("暂无车队可选择"));
        assertEquals("g1", api.lastRequest(HttpUrl.queryFleetList).queryParams().get("agentId"));
        assertEquals("440300", api.lastRequest(HttpUrl.queryFleetList).queryParams().get("cityCode"));

        // With fleets to choose from, the popup lists them and the join is answered with success.
        api.register(HttpUrl.queryFleetList, json("rent/fleets.json"));
        api.register(HttpUrl.joinFleet, json("rent/ok.json"));
        row(agents, 0).findViewById(R.id.tv_add).performClick();
        waitFor("the fleets", () -> texts(fleets.getWindow().getDecorView()).contains("二车队"));
        // Each popup call idles again and finds the newest popup, here the same fleet popup, for
        // the pick and then the confirm.
        row(popup(fleets).findViewById(R.id.rc_list), 0).performClick();
        popup(fleets).findViewById(R.id.tv_next).performClick();
        waitFor("the joined toast", () -> toasted("申请成功"));
        // The join names the old fleet f0 and the picked fleet n1.
        assertEquals("f0", api.lastRequest(HttpUrl.joinFleet).formParams().get("oldFleet"));
        assertEquals("n1", api.lastRequest(HttpUrl.joinFleet).formParams().get("newFleet"));
        // A successful join closes the fleet screen.
        assertTrue(fleets.isFinishing());
    }

    /** J42: the cash bargain: a failed check, joining, the barrage, the wheel, help records (polled every 5 s), the withdraw. */
    @Test
    public void cashBargainWheelHelpRecordsAndWithdraw() throws InterruptedException {
        api.register(HttpUrl.queryActivityList, json("rent/events.json"));
        api.register(HttpUrl.bargainInfo, json("rent/cash.json"));
        // An ended check must show the ended dialog and not start the joined screen.
        api.register(HttpUrl.bargaincheck, json("rent/end.json"));
        shadowOf(launch(true)).getNextStartedActivity();
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        row(events.findViewById(R.id.rc_list), 3).performClick();
        // The controller is kept so the first screen can be torn down once the second one exists.
        ActivityController<EventsCashDetailsActivity> join = started(events, EventsCashDetailsActivity.class);
        EventsCashDetailsActivity cash = join.get();
        waitFor("the bargain", () -> text(cash, R.id.tv_joinNumber).equals("12人(剩余8人)"));
        assertEquals("b1", api.lastRequest(HttpUrl.bargainInfo).queryParams().get("bargainId"));
        assertEquals("微信余额打款", text(cash, R.id.tv_rewardType));
        cash.findViewById(R.id.tv_withdraw).performClick();
        waitFor("the ended dialog", () -> texts(cash.getWindow().getDecorView()).contains("活动已结束"));

        api.register(HttpUrl.bargaincheck, json("rent/ok.json"));
        api.register(HttpUrl.joinBargain, json("rent/ok.json"));
        api.register(HttpUrl.getMemberBargain, json("rent/member.json"));
        api.register(HttpUrl.copyActivityUrl, json("rent/code.json"));
        api.register(HttpUrl.rewardRecordList, json("rent/records.json"));
        String helpers = json("rent/helpers.json");
        // The first poll answer drops the object for 王五 from the fixture, leaving two helpers, so
        // the headline reads 2; the full fixture later gives 3.
        api.register(HttpUrl.getBargainHelpRecord, helpers.replace(",{\"helpNickName\":\"王五\"}", ""));
        // the barrage plays without end: from here frames come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        // With the check and join answered ok, the same button leads to the joined screen.
        cash.findViewById(R.id.tv_withdraw).performClick();
        ActivityController<EventsCashDetailsActivity2> joined = started(cash, EventsCashDetailsActivity2.class);
        // Destroys the first screen so its requests and timers stop while the second one runs.
        join.pause().stop().destroy();
        EventsCashDetailsActivity2 bargain = joined.get();
        try {
            View screen = bargain.getWindow().getDecorView();
            // await, not waitFor, because every later step needs frames while the Choreographer is
            // paused.
            await("the member's bargain", () -> text(bargain, R.id.tv_surplusDrawNum).equals("还有1次抽奖机会"));
            assertEquals("b1", api.lastRequest(HttpUrl.getMemberBargain).queryParams().get("bargainId"));
            assertTrue(texts(screen).contains("￥1.50元"));
            // The remaining amount is shown with three decimals.
            assertEquals("50.000", text(bargain, R.id.tv_remainingAmount));
            assertEquals("仅差金币", text(bargain, R.id.tv_type_name));
            await("the barrage", () -> texts(bargain.findViewById(R.id.barrage)).contains("微信提现1.50元"));

            // the wheel turns to the drawn prize and shows it
            api.register(HttpUrl.drawBargain, json("rent/draw.json"));
            // Sleeps on the wall clock, which idleFor does not move, before the wheel is clicked.
            Thread.sleep(1000);
            bargain.findViewById(R.id.prize_draw).performClick();
            await("the prize", () -> texts(screen).contains("感谢参与"));
            // The draw sends the member bargain id mb1 from member.json as a form parameter.
            assertEquals("mb1", api.lastRequest(HttpUrl.drawBargain).formParams().get("memberBargainActivityId"));

            // help records: the dialog opens at a poll and is updated by the next one
            await("the help records", () -> texts(screen).contains("张三等2位好友帮你助力"));
            // At 20 ms per poll, the next poll 5 s later comes after about 250 rounds of await.
            api.register(HttpUrl.getBargainHelpRecord, helpers);
            await("the next poll", () -> texts(screen).contains("张三等3位好友帮你助力"));

            // withdraw: WeChat isn't installed; its sign-in answer is delivered as WXEntryActivity posts it
            api.register(HttpUrl.getWxOpenId, json("rent/openid.json"));
            api.register(HttpUrl.reward, json("rent/ok.json"));
            Thread.sleep(1000);
            // The withdraw button belongs to a dialog, so it is found on the decor, not on the
            // activity layout.
            screen.findViewById(R.id.tv_draw_down).performClick();
            assertTrue(toasted("您的设备未安装微信客户端"));
            // Posts the code c1 on the wx_login channel, which the screen must exchange for open
            // id o1 before sending the reward.
            LiveDataBus.get().with("wx_login").postValue("c1");
            await("the reward request", () -> api.lastRequest(HttpUrl.reward) != null);
            assertEquals("c1", api.lastRequest(HttpUrl.getWxOpenId).queryParams().get("code"));
            assertEquals("o1", api.lastRequest(HttpUrl.reward).formParams().get("openId"));
            assertEquals("b1", api.lastRequest(HttpUrl.reward).formParams().get("bargainId"));
            // The payout dialog names the receiver.
            await("the paid-out dialog", () -> texts(screen).contains("小王"));
        } finally {
            // Teardown runs even when a check fails, so the screen's polling does not outlive the
            // test.
            joined.pause().stop().destroy();
            // requests still in flight answer here, not in the next test
            long end = System.currentTimeMillis() + 1500;
            // The wait uses the wall clock, so 1.5 real seconds pass while waitFor keeps polling.
            waitFor("requests in flight", () -> System.currentTimeMillis() > end);
        }
    }

    /** J42: a reward paid to the app account (rewardType 2) that the server refuses shows no payout popup. */
    @Test
    public void refusedAccountRewardShowsNoPayout() throws InterruptedException {
        shadowOf(launch(true)).getNextStartedActivity();
        // rewardType 2 pays to the app account, so the withdraw needs no WeChat sign-in and goes
        // straight to the reward request.
        api.register(HttpUrl.getMemberBargain, json("rent/member.json").replace("\"rewardType\":1", "\"rewardType\":2"));
        api.register(HttpUrl.reward, json("rent/fail.json"));
        ShadowChoreographer.setPaused(true);
        ActivityController<EventsCashDetailsActivity2> bargain = Robolectric.buildActivity(EventsCashDetailsActivity2.class,
                new Intent().putExtra("bargainId", "b1")).setup();
        try {
            View screen = bargain.get().getWindow().getDecorView();
            // The withdraw dialog is added only after the member request answers, so the button is
            // looked up on the decor until it exists.
            await("the withdraw dialog", () -> screen.findViewById(R.id.tv_draw_down) != null);
            // As in the cash test, wall-clock time passes before the click.
            Thread.sleep(1000);
            screen.findViewById(R.id.tv_draw_down).performClick();
            await("the refusal", () -> toasted("提交失败"));
            assertEquals("b1", api.lastRequest(HttpUrl.reward).formParams().get("bargainId"));
            // A refused reward must leave out the payout dialog with the receiver's name.
            assertFalse(texts(screen).contains("小王"));
        } finally {
            // Teardown runs even when a check fails.
            bargain.pause().stop().destroy();
        }
    }
}
