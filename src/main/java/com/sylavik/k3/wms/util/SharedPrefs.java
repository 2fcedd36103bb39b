package com.sylavik.k3.wms.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zhou.framework.util.AppUtils;

/**
 * The app's settings, in the default shared preferences.
 */
public class SharedPrefs {

    private static final SharedPrefs instance = new SharedPrefs();

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getApplication());
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** null when the key is not set. */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
