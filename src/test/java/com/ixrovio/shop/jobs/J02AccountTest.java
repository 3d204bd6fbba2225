/*
 * Drives the account screens under Robolectric against the stub server `api` and the helpers
 * inherited from ShopTestBase. Each test registers canned JSON for the endpoints it expects,
 * builds an activity, types and taps views, and then asserts several results: toasts, the next
 * started activity, the parameters the stub recorded, and values kept through SPUtils or
 * Constants. Tests that need a session call login() first, and WeChat sign-in is simulated by
 * delivering a response intent to WXEntryActivity. Popups are read from the decor view's top
 * child. Countdowns are advanced with the main looper's fake clock. Real sleeps are used only
 * where the app measures wall time between taps.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.card.PowerCardActivity;
import com.ixrovio.shop.ui.card.PowerCardDetailsActivity;
import com.ixrovio.shop.ui.forgot.ForgotPwdActivity;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.ui.my.MyVipActivity;
import com.ixrovio.shop.ui.my.SettingActivity;
import com.ixrovio.shop.ui.my.SwitchPhoneActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;
import com.ixrovio.shop.ui.my.standing.StandingDetailsActivity;
import com.ixrovio.shop.ui.my.standing.StandingVerifyActivity;
import com.ixrovio.shop.ui.my.youdou.YouDouActivity;
import com.ixrovio.shop.ui.splash.SplashActivity;
import com.ixrovio.shop.ui.user.AuthenticationActivity;
import com.ixrovio.shop.ui.user.StartAuthActivity;
import com.ixrovio.shop.ui.user.UserInfoActivity;
import com.ixrovio.shop.wxapi.WXEntryActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J2–J7: log in and bind a phone, log out and cancel, profile, real name, identity medals, member assets. */
public class J02AccountTest extends ShopTestBase {

    /** Logs in the way SplashActivity restores a stored session. */
    private static void login() {
        // All four values must be written before SplashActivity is built, because setup() runs
        // create, start and resume at once. The permission flag lives in its own store and is not
        // part of the user store.
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t1");
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, json("account/user.json"));
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** WeChat's answer to a granted sign-in, delivered to the app's callback screen as WeChat sends it. */
    private static void weChatGrants(String code) {
        // The response is serialised into a Bundle with the SDK's own toBundle, so the extras have
        // the layout the SDK reads back on the callback screen.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // These extras form the message envelope the SDK checks on delivery. The checksum is
        // computed by the SDK's own routine over the same content string, SDK version 1 and
        // package name, so the three values passed to it must match the extras beside them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // Only create() runs. The callback screen handles the response while being created, and
        // the tests then wait for the requests it triggers.
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    /** The popup on top of the activity (the loading popup aside), or null. */
    private static View popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Children are scanned from last to first, so the most recently added popup wins. The
        // loading popup is skipped because a request still in flight may lay it over the popup
        // under test.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView && !(decor.getChildAt(i) instanceof LoadingPopupView)) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the popup on top of the activity, or "" when none shows. */
    private static String popupTexts(Activity activity) {
        // popup() is called twice. It is cheap and its result does not change between the two
        // calls within one main-thread step.
        return popup(activity) == null ? "" : texts(popup(activity));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the following start. It returns null once nothing else has been started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void toast(String expected) {
        // The toast may only appear after an asynchronous reply, so this polls. showedToast
        // matches any toast shown so far, not just the latest.
        waitFor("the toast " + expected, () -> ShadowToast.showedToast(expected));
    }

    /** Waits out Utils.isFastClick, which drops a second tap within one second. */
    private static void pause() throws InterruptedException {
        // The extra 10 ms keeps the gap safely over the one-second threshold.
        Thread.sleep(1010);
    }

    @Test
    public void j2SmsLogin() {
        api.register(HttpUrl.sendLoginSmsCode, json("account/ok.json"));
        api.register(HttpUrl.login, json("account/fail.json"));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // A ten-digit number is rejected locally with a toast, before any request is sent.
        type(login, R.id.ed_phone, "1381234567");
        login.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_phone, "13812345678");
        login.findViewById(R.id.tv_code).performClick();
        waitForRequest(HttpUrl.sendLoginSmsCode);
        assertEquals("13812345678", api.lastRequest(HttpUrl.sendLoginSmsCode).queryParams().get("mobile"));
        // The button is disabled while the resend countdown runs, which is how the test knows the
        // code request succeeded.
        waitFor("the countdown", () -> !login.findViewById(R.id.tv_code).isEnabled());
        // This advances the main looper's fake clock by 10.5 s. Accepting either 49 or 50 leaves
        // one tick of slack around the tick due exactly at the 10-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        assertTrue(text(login, R.id.tv_code), text(login, R.id.tv_code).matches("重新获取\\((49|50)\\)"));

        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_code, "4321");
        login.findViewById(R.id.tv_login).performClick();
        // fail.json produces the busy-service toast, and no screen is started.
        toast("服务繁忙");
        assertNull(next(login));

        // Registering again replaces the earlier answer, so the same tap now succeeds.
        api.register(HttpUrl.login, json("account/login.json"));
        api.register(HttpUrl.getUserInfo, json("account/user.json"));
        login.findViewById(R.id.tv_login).performClick();
        // LoginActivity finishes itself after starting MainActivity. Waiting for isFinishing
        // ensures the intent is already queued when next() reads it.
        waitFor("MainActivity", () -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("sms_app", api.lastRequest(HttpUrl.login).formParams().get("grant_type"));
        assertEquals("4321", api.lastRequest(HttpUrl.login).formParams().get("code"));
        // The token from login.json is sent as a Bearer header on the user-info call, so it is
        // stored before that request goes out.
        assertEquals("Bearer tok9", api.lastRequest(HttpUrl.getUserInfo).header("Authorization"));
        assertTrue(Constants.isLogin && SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.isLogin));
        // Runs the screen's remaining lifecycle so its countdown and listeners end inside this
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void j2WeChatLoginBindsPhone() {
        api.register(HttpUrl.login, json("account/login.json"));
        // A data value of false says the WeChat account has no linked user, which sends the flow
        // to phone binding instead of the home screen.
        api.register(HttpUrl.findUserIsExistByUnionId, "{\"code\":200,\"msg\":\"ok\",\"data\":false}");
        api.register("applet/member/bindWechatUser", json("account/ok.json"));
        api.register(HttpUrl.getUserInfo, json("account/user.json"));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.ll_wx).performClick();
        // Robolectric has no WeChat client, so the tap only toasts. The grant is then delivered
        // directly through weChatGrants.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        weChatGrants("wx-code-1");
        waitForRequest(HttpUrl.findUserIsExistByUnionId);
        // The WeChat code goes out as the login form's code, and the member id m9 from login.json
        // is then used to look up the account.
        assertEquals("wx-code-1", api.lastRequest(HttpUrl.login).formParams().get("code"));
        assertEquals("m9", api.lastRequest(HttpUrl.findUserIsExistByUnionId).queryParams().get("userId"));
        // peekNextStartedActivity leaves the intent queued, so follow can still take it.
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        ForgotPwdActivity bind = follow(login, ForgotPwdActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.tv_title2));
        // No token is kept until the phone is bound, so an abandoned binding leaves no session
        // behind.
        assertEquals("", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN));

        // Eleven digits are not enough: a number starting with 2 is still refused.
        type(bind, R.id.ed_phone, "23812345678");
        bind.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_phone, "13912345678");
        type(bind, R.id.ed_code, "8888");
        bind.findViewById(R.id.tv_next).performClick();
        waitFor("MainActivity", () -> bind.isFinishing());
        assertEquals(MainActivity.class.getName(), next(bind));
        assertEquals("m9", api.lastRequest("applet/member/bindWechatUser").formParams().get("userId"));
        assertEquals("13912345678", api.lastRequest("applet/member/bindWechatUser").formParams().get("mobile"));
        // The token from the login reply is stored only after bindWechatUser succeeds.
        assertEquals("tok9", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN));
        controller.pause().stop().destroy();
    }

    @Test
    public void j3LegalPagesCancelAccountAndLogOut() {
        login();
        api.register(HttpUrl.queryProtocol, json("account/protocol.json"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The third settings row opens the generic protocol screen, which queries protocolType 3
        // and hides its action button.
        setting.findViewById(R.id.ll_3).performClick();
        BalanceRuleActivity list = follow(setting, BalanceRuleActivity.class);
        assertEquals("第三方协议共享清单", text(list, R.id.tv_title));
        waitFor("the protocol", () -> text(list, R.id.html_text).contains("共享清单正文"));
        assertEquals("3", api.lastRequest(HttpUrl.queryProtocol).queryParams().get("protocolType"));
        assertFalse(list.findViewById(R.id.tv_next).isShown());

        setting.findViewById(R.id.ll_5).performClick();
        BalanceRuleActivity cancel = follow(setting, BalanceRuleActivity.class);
        assertEquals("账号注销", text(cancel, R.id.tv_title));
        // lastRequest returns only the newest call, so the test waits until the protocolType 8
        // query replaces the one from the first page.
        waitFor("the cancel protocol", () -> "8".equals(api.lastRequest(HttpUrl.queryProtocol).queryParams().get("protocolType")));
        View apply = cancel.findViewById(R.id.tv_next);
        // The apply button stays disabled while its label counts down in seconds. It becomes
        // usable only after another 30 s of fake time restores the plain label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_500));
        assertEquals("申请注销(29s)", text(cancel, R.id.tv_next));
        assertFalse(apply.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("申请注销", text(cancel, R.id.tv_next));

        // The first attempt fails at checkCancel, so only the busy toast appears and the account
        // remains.
        api.register(HttpUrl.checkCancel, json("account/fail.json"));
        apply.performClick();
        popup(cancel).findViewById(R.id.tv_next).performClick();
        toast("服务繁忙");
        // check_cancel.json makes the screen show a second warning about rebates not yet paid out.
        // Confirming it leads to userCancel and then the token revocation.
        api.register(HttpUrl.checkCancel, json("account/check_cancel.json"));
        api.register(HttpUrl.userCancel, json("account/ok.json"));
        api.register(HttpUrl.oauth2_token, json("account/ok.json"));
        apply.performClick();
        popup(cancel).findViewById(R.id.tv_next).performClick();
        waitFor("the second warning", () -> popupTexts(cancel).contains("您还有未到账的返利"));
        TextView still = popup(cancel).findViewById(R.id.tv_next);
        assertEquals("仍然注销", still.getText().toString());
        still.performClick();
        waitForRequest(HttpUrl.oauth2_token);
        // The token is revoked with a DELETE on oauth2_token, carrying a Basic authorisation
        // header rather than the Bearer token.
        assertEquals("DELETE", api.lastRequest(HttpUrl.oauth2_token).method);
        assertEquals("Basic  YOUR_CLIENT_CREDENTIALS", api.lastRequest(HttpUrl.oauth2_token).header("Authorization"));
        waitFor("the login screen", () -> !Constants.isLogin);
        // LoginActivity is started from the application context, so its intent is read from the
        // application's shadow, not from the cancel screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.isLogin));
        assertNull(Constants.mUserInfo);
    }

    @Test
    public void j4ProfileWeChatBindAndChangePhone() throws InterruptedException {
        login();
        // Both the profile and the account balance are requested when the profile tab opens.
        api.register(HttpUrl.getUserInfo, json("account/user.json"));
        api.register(HttpUrl.queryMemberAccount, json("account/account.json"));
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.radioButton5).performClick();
        // The two values come from separate requests, getUserInfo and queryMemberAccount, so the
        // test waits until both are shown.
        waitFor("the profile and the balance", () -> texts(main.findViewById(R.id.ll_user)).contains("13*******78")
                && texts(main.getWindow().getDecorView()).contains("可抵5.00元"));
        String my = texts(main.getWindow().getDecorView());
        assertTrue(my, my.contains("阿明") && my.contains("128.50") && my.contains("可抵5.00元"));

        main.findViewById(R.id.ll_user).performClick();
        // UserInfoActivity is built from the intent MainActivity actually started, so it gets the
        // same extras the app passes.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        UserInfoActivity info = controller.get();
        waitFor("the profile", () -> text(info, R.id.tv_sex).equals("女"));
        assertEquals("13*******78", text(info, R.id.tv_phone).trim());
        assertEquals("未绑定", text(info, R.id.tv_wx_name));
        // A binding prompt is already up when the profile opens for an unbound WeChat account. Its
        // tv_next is the bind button.
        popup(info).findViewById(R.id.tv_next).performClick();   // 立即绑定
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        api.register(HttpUrl.getWxOpenId, json("account/fail.json"));
        weChatGrants("wx-code-2");
        waitForRequest(HttpUrl.getWxOpenId);
        // The code from the grant is passed to getWxOpenId together with type 2.
        assertEquals("wx-code-2", api.lastRequest(HttpUrl.getWxOpenId).queryParams().get("code"));
        assertEquals("2", api.lastRequest(HttpUrl.getWxOpenId).queryParams().get("type"));
        toast("服务繁忙");   // shown by this screen; MyFragment drops the error silently

        // Each sleep before a tap keeps the one-second fast-click guard from dropping it.
        pause();
        // A single space counts as an empty nickname.
        type(info, R.id.ed_name, " ");
        info.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        pause();
        info.findViewById(R.id.tv_phone).performClick();
        SwitchPhoneActivity phone = follow(info, SwitchPhoneActivity.class);
        assertEquals("当前账号: 13*******78", text(phone, R.id.tv_phone));
        // The code is checked before the phone format, so a ten-digit number with no code gets the
        // code prompt first.
        type(phone, R.id.ed_phone, "1391234567");
        phone.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ed_pwd_code, "5555");
        phone.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ed_phone, "13912345678");
        api.register(HttpUrl.changeUserMobile, json("account/ok.json"));
        phone.findViewById(R.id.tv_next).performClick();
        waitFor("the change", () -> phone.isFinishing());
        // changeUserMobile takes a JSON body, unlike the form and query parameters used by the
        // login calls.
        JSONObject changed = JSONObject.parseObject(api.lastRequest(HttpUrl.changeUserMobile).bodyText());
        assertEquals("13912345678", changed.getString("mobile"));
        assertEquals("5555", changed.getString("smsCode"));

        pause();
        api.register(HttpUrl.editInformation, json("account/ok.json"));
        type(info, R.id.ed_name, "小明");
        info.findViewById(R.id.tv_save).performClick();
        waitFor("the save", () -> info.isFinishing());
        JSONObject saved = JSONObject.parseObject(api.lastRequest(HttpUrl.editInformation).bodyText());
        assertEquals("小明", saved.getString("nickName"));
        // The profile shows 女, but the saved body carries gender "1", and the city code comes from
        // the stored user. Fields the user did not touch are sent as loaded.
        assertEquals("1", saved.getString("gender"));
        assertEquals("440300", saved.getString("cityCode"));
        controller.pause().stop().destroy();
        mainController.pause().stop().destroy();
    }

    @Test
    public void j5RealNameAuthentication() {
        login();
        api.register(HttpUrl.checkIdCard, json("account/fail.json"));
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The logged-in user from user.json is not authenticated yet, so the screen asks for
        // real-name checking.
        assertEquals("请进行实名认证", text(auth, R.id.tv_authentication));
        auth.findViewById(R.id.tv_go_authentication).performClick();
        StartAuthActivity start = follow(auth, StartAuthActivity.class);
        // The city shown here pairs with the cityCode 440300 asserted on the request at the end.
        assertEquals("深圳市", text(start, R.id.tv_city).trim());
        start.findViewById(R.id.start_auth).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(start, R.id.ed_name, "张小明");
        // This number is refused locally and the field is cleared. The next number, ending in X,
        // passes the local check and reaches the server.
        type(start, R.id.ed_id_card, "110105194912310021");
        start.findViewById(R.id.start_auth).performClick();
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(start, R.id.ed_id_card));
        type(start, R.id.ed_id_card, "11010519491231002X");
        start.findViewById(R.id.start_auth).performClick();
        // When the server refuses, the in-memory auth state stays at 1.
        toast("服务繁忙");
        assertEquals(1, Constants.mUserInfo.getIsAuth());

        api.register(HttpUrl.checkIdCard, json("account/ok.json"));
        start.findViewById(R.id.start_auth).performClick();
        toast("认证成功");
        assertTrue(start.isFinishing());
        // On success, the screen sets the in-memory auth state to 2 and closes.
        assertEquals(2, Constants.mUserInfo.getIsAuth());
        assertEquals("11010519491231002X", api.lastRequest(HttpUrl.checkIdCard).queryParams().get("idCard"));
        assertEquals("440300", api.lastRequest(HttpUrl.checkIdCard).queryParams().get("cityCode"));
    }

    @Test
    public void j6IdentityMedalAndManualCheck() {
        login();
        api.register(HttpUrl.queryIdentityList, json("account/identities.json"));
        api.register(HttpUrl.getUserInfo, json("account/user.json"));
        StandingActivity standing = Robolectric.buildActivity(StandingActivity.class).setup().get();
        // Both counts come from identities.json.
        waitFor("the medals", () -> text(standing, R.id.tv_count).equals("2"));
        assertEquals("1", text(standing, R.id.tv_count2).trim());
        RecyclerView unlit = standing.findViewById(R.id.rc_list);
        // Row views exist only after the RecyclerView has laid out, so the test waits for the
        // first holder.
        waitFor("the rows", () -> unlit.findViewHolderForAdapterPosition(0) != null);
        View row = unlit.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row), texts(row).contains("+10车享值/月  20优豆   1.2345w人已注册"));
        View medal = row.findViewById(R.id.tv_identityName); // a tap on the medal opens its details
        // The click listener sits on an ancestor of the name view, so the walk climbs parents
        // until it reaches the view that handles taps.
        while (!medal.hasOnClickListeners()) {
            medal = (View) medal.getParent();
        }
        medal.performClick();
        assertEquals(StandingDetailsActivity.class.getName(), next(standing));

        row.findViewById(R.id.img_lighten).performClick();
        ActivityController<StandingVerifyActivity> controller = Robolectric.buildActivity(StandingVerifyActivity.class,
                shadowOf(standing).getNextStartedActivity()).setup();
        StandingVerifyActivity verify = controller.get();
        // With the auth state still 1, the verify screen first asks for real-name checking, and
        // its button leads to StartAuthActivity.
        assertTrue(popupTexts(verify).contains("您还未实名认证,请先实名认证"));
        popup(verify).findViewById(R.id.tv_next).performClick();
        assertEquals(StartAuthActivity.class.getName(), next(verify));

        // Changing the in-memory user and then running pause and resume makes the screen check
        // again. It now shows the ride-hailing platform question instead.
        Constants.mUserInfo.setIsAuth(2);   // as StartAuthActivity leaves it after a success
        controller.pause().resume();
        View dialog = popup(verify);
        assertTrue(texts(dialog), texts(dialog).contains("您是否已注册网约车平台?"));
        api.register(HttpUrl.queryVehicleApplyRecord, "{\"code\":200,\"msg\":\"ok\",\"data\":false}");
        api.register(HttpUrl.saveVehicleApplyRecord, json("account/ok.json"));
        // queryThirdDriverInfo has no registered reply in this test, so the lookup fails. The
        // dialog then turns its button into the manual check request.
        dialog.findViewById(R.id.tv_next).performClick();        // 是, but the agreement is not ticked
        popup(verify).findViewById(R.id.tv_next).performClick(); // 同意并继续
        waitForRequest(HttpUrl.queryThirdDriverInfo);
        assertEquals("i1", api.lastRequest(HttpUrl.queryThirdDriverInfo).queryParams().get("identityId"));
        waitFor("the failed lookup", () -> texts(dialog).contains("查询失败"));
        TextView manual = dialog.findViewById(R.id.tv_next);
        assertEquals("申请人工核验", manual.getText().toString());
        manual.performClick();
        waitForRequest(HttpUrl.saveVehicleApplyRecord);
        // The manual request posts the identity id as a form field, while the lookup sent it as a
        // query parameter.
        assertEquals("i1", api.lastRequest(HttpUrl.saveVehicleApplyRecord).formParams().get("identityId"));
        waitFor("the confirmation", () -> popupTexts(verify).contains("已申请人工核验"));
    }

    @Test
    public void j7MemberLevelBeansAndCards() {
        login();
        api.register(HttpUrl.queryMemberScoreDetails, json("account/vip.json"));
        MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        // The total score text appears only after queryMemberScoreDetails answers.
        waitFor("the level", () -> text(vip, R.id.tv_totalScore).equals("1500"));
        assertEquals("较上月上涨120分", text(vip, R.id.tv_lastMonthScore));
        assertEquals("每月5日前更新", text(vip, R.id.tv_scoreUpdateDay));
        assertEquals("V1 V2 V3 V4", text(vip, R.id.tv_2) + " " + text(vip, R.id.tv_3) + " "
                + text(vip, R.id.tv_4) + " " + text(vip, R.id.tv_5));
        // At level l2, the slot before the current level is hidden with INVISIBLE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.ll_layout1).getVisibility());
        // at the first level the slots before it are hidden, not its own label
        api.register(HttpUrl.queryMemberScoreDetails, json("account/vip.json").replace("\"l2\",\"totalScore\":1500", "\"l1\",\"totalScore\":1500"));
        MyVipActivity first = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        waitFor("the first level", () -> text(first, R.id.tv_3).equals("V1"));
        assertTrue(first.findViewById(R.id.tv_3).isShown());

        // The beans screen makes three calls: the summary for the total, the dictionary for the
        // type names, and the list for the rows.
        api.register(HttpUrl.queryMemberUb, json("account/ub.json"));
        api.register(HttpUrl.queryDictList, json("account/ub_type.json"));
        api.register(HttpUrl.queryMemberUbList, json("account/ub_list.json"));
        YouDouActivity beans = Robolectric.buildActivity(YouDouActivity.class).setup().get();
        waitFor("the beans", () -> texts(beans.findViewById(R.id.rc_list)).contains("身份奖励"));
        waitFor("the beans' total", () -> text(beans, R.id.tv_offset).equals("可抵5.00元"));
        // The padding spaces inside the label are part of the expected text.
        assertEquals("奖    励：300.00", text(beans, R.id.tv_awardUb));
        String rows = texts(beans.findViewById(R.id.rc_list));
        assertTrue(rows, rows.contains("+20") && rows.contains("订单号: D100") && rows.contains("-5"));
        // The bean type names are fetched from the dictionary under code ub_type.
        assertEquals("ub_type", api.lastRequest(HttpUrl.queryDictList).queryParams().get("dictCode"));

        api.register(HttpUrl.queryMemberCardList, json("account/cards.json"));
        PowerCardActivity cards = Robolectric.buildActivity(PowerCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rc_list);
        waitFor("the cards", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The first tab sends an empty type, while the third tab later sends 2.
        assertEquals("", api.lastRequest(HttpUrl.queryMemberCardList).queryParams().get("type"));
        String card = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(card, card.contains("余额卡") && card.contains("可用额度: 50.0元") && card.contains("减免服务费"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PowerCardDetailsActivity details = follow(cards, PowerCardDetailsActivity.class);
        // The details page shows a different ceiling from the list's available amount for the same
        // card.
        assertTrue(texts(details.getWindow().getDecorView()).contains("最高可用额度： 37.5元"));
        assertEquals("08:00-22:00", text(details, R.id.tv_cardUseTime));   // hours limited at all stations

        api.register(HttpUrl.queryMemberCardList, json("account/fail.json"));
        ((ViewGroup) ((ViewGroup) cards.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        waitFor("the expiring tab", () -> "2".equals(api.lastRequest(HttpUrl.queryMemberCardList).queryParams().get("type")));
        // A failed list request on the new tab shows the busy toast.
        toast("服务繁忙");
    }
}
