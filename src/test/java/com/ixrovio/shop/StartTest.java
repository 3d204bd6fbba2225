/*
 * Drives the launch path in two tests: with no stored consent, SplashActivity leads to
 * WarmReminderActivity, consenting leads to CitySelectActivity, and its back arrow leads to
 * MainActivity, whose home tab must show text from both registered answers; with consent already
 * stored, SplashActivity starts MainActivity directly.
 */
package com.ixrovio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.ui.splash.SplashActivity;
import com.ixrovio.shop.ui.splash.WarmReminderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: the first launch asks for consent, then the city screen leads to the home tab. */
public class StartTest extends ShopTestBase {

    @Override
    public void consent() {
        // a first launch: nothing is initialised before the user agrees
    }

    @Test
    public void firstLaunchConsentLeadsToHomeWithServedData() {
        api.register(HttpUrl.queryHomeList, json("start/navigation.json"));
        api.register(HttpUrl.queryActivityList, json("start/activities.json"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WarmReminderActivity reminder = follow(splash, WarmReminderActivity.class);
        reminder.findViewById(R.id.tv_next).performClick();
        CitySelectActivity city = follow(reminder, CitySelectActivity.class);
        // Nothing is registered for the city list, so this only checks that the screen asked for
        // it.
        waitForRequest(HttpUrl.queryCityList);

        city.findViewById(R.id.img_left).performClick();
        MainActivity main = follow(city, MainActivity.class);
        // Consent is kept as this stored flag, the same one laterLaunchGoesStraightToMain sets
        // beforehand to skip the reminder.
        assertTrue(SPUtils.init(SPKey.PERMISSION_APPLICATION).getBoolean(SPKey.PERMISSION_APPLICATION_NAME));

        waitFor("the home tab's data", () -> {   // the activities and the navigation answer separately
            String home = texts(main.getWindow().getDecorView());
            return home.contains("First ride bonus") && home.contains("Charge here") && home.contains("Driving exam");
        });
        assertEquals("1", api.lastRequest(HttpUrl.queryHomeList).queryParams().get("pageType"));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
