/*
 * Stand-in for KLog (com.socks.library.KLog, com.github.zhaokaiqiang.klog:library, not served by
 * any registry). Own code, written from the project's callers.
 */
package com.socks.library;

import android.util.Log;

/**
 * Static log calls written through android.util.Log. Without a tag, the tag is "KLog"; several
 * message parts are joined with spaces.
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";

    /**
     * Unlike KLog, no caller file and line are added.
     */
    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    private static String join(Object... msg) {
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(msg[i]);
        }
        return sb.toString();
    }
}
