package com.lanrario.datawarehouse.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.appcontext.ApplicationHolder;

/**
 * Key-value store of the data warehouse ("dwh_prefs" shared preferences).
 */
public class SharedPrefUtils {
    private static volatile SharedPrefUtils instance;
    private final SharedPreferences prefs;

    private SharedPrefUtils(Context context) {
        prefs = context.getSharedPreferences("dwh_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefUtils(ApplicationHolder.getApplication());
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
