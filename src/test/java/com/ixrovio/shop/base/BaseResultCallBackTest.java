/*
 * Checks how BaseResultCallBack sorts the server's answers: each case registers a body for a path,
 * sends a GET through EasyHttp and polls the main looper until a callback has recorded a line. A
 * second test checks that logging out clears the session even when the server reports an expired
 * login.
 */
package com.ixrovio.shop.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.zhouyou.http.EasyHttp;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** How the app's requests end, through BaseResultCallBack, for each kind of answer from the server. */
public class BaseResultCallBackTest extends ShopTestBase {

    /** Sends the app's request for the path as the screens do; what the callback heard. */
    private static String answerTo(String path) {
        // Null means no answer yet; each call makes a fresh reference, so an earlier case's result
        // cannot end this wait.
        AtomicReference<String> heard = new AtomicReference<>();
        // With String as the type, success receives the whole body text unparsed, as the first
        // assertion shows.
        EasyHttp.get(path).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String t) {
                heard.set("success " + t);
            }

            @Override
            public void error(String msg) {
                heard.set("error " + msg);
            }
        });
        waitFor("the answer to " + path, () -> heard.get() != null);
        return heard.get();
    }

    @Test
    public void codeAndMsgDecideSuccessOrError() {
        api.register(HttpUrl.queryMemberAccount, "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        assertEquals("success {\"code\":200,\"msg\":\"ok\",\"data\":{}}", answerTo(HttpUrl.queryMemberAccount));
        api.register(HttpUrl.queryMemberAccount, "{\"code\":500,\"msg\":\"余额不足\"}");
        assertEquals("error 余额不足", answerTo(HttpUrl.queryMemberAccount));
        // login expired: the message is dropped
        api.register(HttpUrl.queryMemberAccount, "{\"code\":500,\"msg\":\"登录信息已失效\"}");
        assertEquals("error ", answerTo(HttpUrl.queryMemberAccount));
        // A 401 counts as an expired login whatever its msg says, so error hears an empty string.
        api.register(HttpUrl.queryMemberAccount, "{\"code\":401,\"msg\":\"token 424 expired\"}");
        assertEquals("error ", answerTo(HttpUrl.queryMemberAccount));
        // a WeChat answer has no code
        api.register(HttpUrl.getWxOpenId, "{\"openid\":\"o7\",\"unionid\":\"u7\"}");
        assertEquals("success {\"openid\":\"o7\",\"unionid\":\"u7\"}", answerTo(HttpUrl.getWxOpenId));
        // an HTTP error: the path isn't served
        String notFound = answerTo(HttpUrl.queryMemberBalance);
        // The stub answers an unregistered path with 404, and the error message carries that
        // status.
        assertTrue(notFound, notFound.startsWith("error ") && notFound.contains("404"));
        // not JSON: neither callback, a toast
        api.register(HttpUrl.queryMemberAccount, "<html>busy</html>");
        // Both callbacks throw, so the case passes only if a non-JSON body reaches neither of them
        // and the parse toast is shown instead.
        EasyHttp.get(HttpUrl.queryMemberAccount).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String t) {
                throw new AssertionError(t);
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor("the parse toast", () -> ShadowToast.showedToast("解析失败"));
    }

    @Test
    public void logoutWithAnExpiredLoginStillEndsTheSession() {
        // Both the stored session and Constants' in-memory fields are set, because the assertions
        // below check that LoginOut clears each of them.
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t7");
        Constants.isLogin = true;
        Constants.mToken = "Bearer t7";
        Constants.mUserInfo = new UserInfoBean.DataBean();
        api.register(HttpUrl.oauth2_token, "{\"code\":500,\"msg\":\"登录信息已失效\"}");

        Constants.LoginOut();
        waitFor("the login screen", () -> !Constants.isLogin);
        // Logout is a DELETE on the token path signed with Basic credentials rather than the
        // user's Bearer token.
        assertEquals("DELETE", api.lastRequest(HttpUrl.oauth2_token).method);
        assertTrue(api.lastRequest(HttpUrl.oauth2_token).header("Authorization").startsWith("Basic"));
        assertFalse(SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.isLogin));
        assertNull(Constants.mUserInfo);
        // The login screen is started from the application, so its intent is read from the
        // application's shadow.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
