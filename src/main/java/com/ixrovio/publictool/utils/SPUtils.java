package com.ixrovio.publictool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrovio.publictool.BaseApplication;

/**
 * SharedPreferences by store name: {@code SPUtils.init(name)} opens the store, then read, write
 * or clear it. Missing values read as "", false or the given default.
 */
public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String name) {
        // Needs BaseApplication.onCreate to have run; before that getContext() is null and this
        // throws NullPointerException.
        mSp = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init(String name) {
        // A new wrapper on each call. Android caches the SharedPreferences object per name, so
        // this stays cheap.
        return new SPUtils(name);
    }

    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    /**
     * A key stored with another type throws ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    /**
     * Stores a String, Integer, Boolean, Long or Float as its own type; anything else as its text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        // Double and other types fall through to text: 1.5d is stored as "1.5" and reads back only
        // with getString.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // putString with null removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // The change is visible to readers at once; apply() writes it to disk asynchronously.
        editor.apply();
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}
