package com.valrerel.fisher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrerel.fisher.base.MyApplication;

/**
 * The app's SharedPreferences file "fisher".
 */
public class SharePerferenceUtils {
    /**
     * Eager singleton; it holds no state, as every call looks the preferences up again.
     */
    private static SharePerferenceUtils ins = new SharePerferenceUtils();

    public static SharePerferenceUtils getIns() {
        return ins;
    }

    /**
     * Needs MyApplication.getInstance() to be set, so this cannot run before the application
     * exists.
     */
    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("fisher", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    /**
     * commit() writes synchronously and blocks the caller; each put is its own commit, so several
     * puts mean several disk writes.
     */
    public void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).commit();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }
}
