package com.ixrovio.publictool.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of open screens, so that one screen can close another by its class, or all of them.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    /**
     * Holds the screens strongly until they are removed here.
     */
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Adds a screen; screens already destroyed are dropped, since nobody removes them.
     */
    public void addActivity(Activity activity) {
        // Screens closed by their own finish() are not removed elsewhere, so destroyed ones are
        // pruned on each add.
        Iterator<Activity> it = mActivityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        mActivityStack.add(activity);
    }

    /**
     * Finishes every open screen of the class.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = mActivityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                // Removed through the iterator. Removing directly from the stack inside this loop
                // would throw ConcurrentModificationException.
                it.remove();
                // Screens already finishing are not finished a second time.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : mActivityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
