package com.ixrovio.publictool;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the helper package: keeps the running application so that helpers
 * without a context of their own (toasts, preferences, dp conversion) can reach it.
 */
public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate. Helpers calling getContext() before this point get null. The
        // application is kept, not a screen.
        sContext = this;
    }

    /**
     * The running application, or null before its onCreate.
     */
    public static Context getContext() {
        return sContext;
    }
}
