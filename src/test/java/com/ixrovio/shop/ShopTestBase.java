package com.ixrovio.shop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrovio.stub.server.ApiStubServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as it is joined: the manifest's MyApplication, started after the user's consent
 * (as WarmReminderActivity does), with its API base URL pointed at the shop-API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected static ApiStubServer api;

    @BeforeClass
    public static void startApi() throws IOException {
        // One server per test class; each test registers the answers it needs.
        api = new ApiStubServer().start();
        // Set in @BeforeClass, before consent() initialises the app for each test, so init() sees
        // the server's URL.
        System.setProperty("shop.baseUrl", api.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void consent() {
        // The initialisation the app runs after consent; a first-launch test overrides this to do
        // nothing.
        new MyApplication().init();
    }

    /**
     * The app's message bus outlives each test's application (a static singleton), and the
     * screens a test leaves open still observe it: the next test starts with an empty bus.
     */
    @After
    public void emptyMessageBus() throws ReflectiveOperationException {
        // Reaches the private field mBus by name; renaming that field fails every test here with
        // NoSuchFieldException.
        java.lang.reflect.Field bus = com.ixrovio.publictool.livedatas.LiveDataBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(com.ixrovio.publictool.livedatas.LiveDataBus.get())).clear();
    }

    /** A test resource (src/test/resources), read as UTF-8. */
    protected static String json(String resource) {
        // The leading slash resolves from the classpath root, not from this class's package.
        try (InputStream in = ShopTestBase.class.getResourceAsStream("/" + resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new AssertionError("missing test resource " + resource, e);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds of wall time, not looper time: the answers come from real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks posted so far before each check, since the callbacks are
            // delivered there.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app has sent a request to the path. */
    protected static void waitForRequest(String path) {
        waitFor("a request to " + path, () -> api.lastRequest(path) != null);
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent or another class fails with the intent shown; the build below is then
        // never reached.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + from.getClass().getSimpleName() + " to start " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The texts of the visible TextViews under the view, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so its children are skipped even when
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
