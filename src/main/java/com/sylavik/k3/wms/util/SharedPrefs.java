package com.sylavik.k3.wms.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zhou.framework.util.AppUtils;

/**
 * The app's settings, in the default shared preferences, or in a named file of them.
 */
public class SharedPrefs {

    private static final SharedPrefs instance = new SharedPrefs(null);

    /** The file's name; null for the default preferences. */
    private final String name;

    private SharedPrefs(String name) {
        this.name = name;
    }

    public static SharedPrefs getInstance() {
        return instance;
    }

    /** The settings kept in the named file. */
    public static SharedPrefs getPrefs(String name) {
        return new SharedPrefs(name);
    }

    private SharedPreferences prefs() {
        if (name != null) {
            return AppUtils.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getApplication());
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** false when the key is not set. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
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
