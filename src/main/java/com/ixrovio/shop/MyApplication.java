package com.ixrovio.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixrovio.publictool.BaseApplication;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.base.LiveDataBusKey;
import com.ixrovio.shop.base.url.FormalHttpAddress;
import com.ixrovio.shop.net.interceptor.HeaderInterceptor;
import com.ixrovio.shop.net.interceptor.LogInterceptor;
import com.zhouyou.http.EasyHttp;

import org.litepal.LitePal;

/**
 * The application. The third-party SDKs start in init(): after the user's consent
 * (WarmReminderActivity) or, on a later start with the consent already stored, in onCreate.
 * Posts "resume_app_copy_content" each time the app comes back to the foreground.
 * <p>
 * Settings (JVM system properties): {@code shop.baseUrl}, the API base URL (else
 * FormalHttpAddress.BaseUrl), and {@code shop.socket}, the charging socket server as host:port
 * (else Constants.mSocketIp as it is).
 */
public class MyApplication extends BaseApplication {
    /**
     * Static because init() can run on an instance other than the one Android created.
     */
    private static boolean sInterceptorsAdded;

    /**
     * Only the instance Android created receives lifecycle callbacks, so only its fields count.
     */
    private int mStartedActivities;
    private boolean mWentToBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before and regardless of consent, so foreground returns are seen from the
        // start.
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        // WarmReminderActivity runs init() after consent; CitySelectActivity then stores the flag.
        if (SPUtils.init(SPKey.PERMISSION_APPLICATION).getBoolean(SPKey.PERMISSION_APPLICATION_NAME)) {
            init();
        }
    }

    /**
     * Starts the SDKs. It is also called on a new, unattached instance, so it works through the
     * running application from getContext(), never through this instance.
     */
    public void init() {
        Context context = getContext();
        Constants.sBaseUrl = System.getProperty("shop.baseUrl", FormalHttpAddress.BaseUrl);
        String socket = System.getProperty("shop.socket");
        if (socket != null) {
            Constants.mSocketIp = socket.contains("://") ? socket : "tcp://" + socket;
        }

        EasyHttp.init((Application) context);
        EasyHttp.getInstance().setBaseUrl(Constants.sBaseUrl);
        // The client is process-wide: the interceptors are added once even if init runs again.
        if (!sInterceptorsAdded) {
            EasyHttp.getInstance()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new LogInterceptor());
            sInterceptorsAdded = true;
        }

        LitePal.initialize(context);
    }

    /**
     * Counts started screens; going from none back to one after a stay in the background is a
     * return to the foreground.
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities++;
            // The flag is false at process start, so the first screen does not count as a return.
            if (mStartedActivities == 1 && mWentToBackground) {
                mWentToBackground = false;
                // The empty string is only a signal. The bus is not sticky, so only current
                // observers get it.
                LiveDataBus.get().with(LiveDataBusKey.RESUME_APP_COPY_CONTENT).postValue("");
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities--;
            // A rotation stops and restarts the screen, dropping the count to 0 for a moment. It
            // is not a trip to the background.
            if (mStartedActivities == 0 && !activity.isChangingConfigurations()) {
                mWentToBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
