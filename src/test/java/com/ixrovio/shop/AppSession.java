package com.ixrovio.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrovio.shop.ui.splash.SplashActivity;
import com.ixrovio.stub.server.ApiStubServer;
import com.ixrovio.stub.server.SocketStubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in Robolectric from its launcher, SplashActivity,
 * with the stand-ins of the shop's API and charging socket serving stubs/server/data. It follows
 * each activity the app starts, clicks the consent button and the city screen's back arrow as a
 * user would, opens MainActivity's five tabs, prints each screen's title and visible texts, and
 * writes a PNG of the last screen to target/start.png. Not named *Test: surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    public static void main(String[] args) {
        // Runs through JUnit so the Robolectric runner sets up the Android environment that
        // building activities needs.
        Result result = new JUnitCore().run(AppSession.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit status 1 after any failure printed above, so a script can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ApiStubServer api = new ApiStubServer().loadDir(new File("stubs/server/data")).start();
        SocketStubServer socket = new SocketStubServer().start();
        // Set before the first activity is built, so the app picks up the servers' addresses when
        // it starts.
        System.setProperty("shop.baseUrl", api.baseUrl());
        System.setProperty("shop.socket", socket.hostPort());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(activity);
            // At most ten screens are followed, so screens that keep starting each other cannot
            // loop forever.
            for (int step = 0; step < 10; step++) {
                // A screen that started another on its own is followed first; only otherwise does
                // act() tap something.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = act(activity);
                }
                if (next == null) {
                    break;
                }
                // Builds the started class with the same intent, so its extras reach the new
                // screen as on a device.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                show(activity);
            }
            if (activity instanceof MainActivity) {
                // Visits tabs 2 to 5 and ends back on tab 1, so the PNG shows the first tab.
                for (int tab : new int[]{R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton1}) {
                    activity.findViewById(tab).performClick();
                    show(activity);
                }
            }
            png(activity, new File("target/start.png"));
        } finally {
            api.stop();
            socket.stop();
        }
    }

    /** What a user does on a screen that opens nothing by itself; returns what it started. */
    private static Intent act(Activity activity) {
        View button = null;
        if (activity.getClass().getSimpleName().equals("WarmReminderActivity")) {
            button = activity.findViewById(R.id.tv_next);        // consent
        } else if (activity.getClass().getSimpleName().equals("CitySelectActivity")) {
            button = activity.findViewById(R.id.img_left);       // the title bar's back arrow
        }
        // Any other screen gets no tap; null ends the walk in run().
        if (button == null) {
            return null;
        }
        button.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void show(Activity activity) {
        settle();
        TextView title = activity.findViewById(R.id.tv_title);
        System.out.println("== " + activity.getClass().getSimpleName()
                + (title != null && title.getText().length() > 0 ? ": " + title.getText() : ""));
        // The (?m)^ pattern matches every line start, indenting each text three spaces under its
        // screen header.
        System.out.print(ShopTestBase.texts(activity.getWindow().getDecorView()).replaceAll("(?m)^", "   "));
    }

    /** Lets the requests answer (they arrive on OkHttp's threads and are handed to the main looper). */
    private static void settle() {
        // 30 rounds of 100 ms looper time plus 20 ms real sleep: about 3 s of scheduled work and
        // 0.6 s for the network threads to post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view that was never laid out has zero size, which createBitmap rejects; each side is
        // kept at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
