/*
 * Wraps one private SharedPreferences file named after the package, shared through a single
 * instance. Keys come in three forms: plain; per-uid as "uid@key" through the putUser and getUser
 * methods; and current-user, where the current uid follows the key directly. Each form addresses
 * different entries, so a value must be read in the form it was written. Every write uses its own
 * editor and apply().
 */
package com.renmeto.videochat.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.helper.CurrentUserHelper;

/**
 * Preference store
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    /**
     * Created by whichever factory runs first. The Context passed to getInstance(Context) matters
     * only on that first call.
     */
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }

        return instance;
    }

    /**
     * uid 42 and key "vip" give "42@vip", whereas the current-user methods would use "vip42".
     */
    private String buildUserKey(long uid, String key) {
        return uid + "@" + key;
    }

    public static PreferenceStore getInstance() {
        return getDefaultInstance();
    }

    /**
     * Same lazy creation as getInstance(Context), with CCApplication.getInstance() as the Context;
     * both paths set the one shared field.
     */
    public static PreferenceStore getDefaultInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(CCApplication.getInstance());
                }
            }
        }

        return instance;
    }

    public void putUserBoolean(long uid, String key, boolean value) {
        putBoolean(buildUserKey(uid, key), value);
    }

    public void putUserInt(long uid, String key, int value) {
        putInt(buildUserKey(uid, key), value);
    }

    public void putUserLong(long uid, String key, long value) {
        putLong(buildUserKey(uid, key), value);
    }

    public void putUserString(long uid, String key, String value) {
        putString(buildUserKey(uid, key), value);
    }

    /**
     * Takes the full stored key. Per-uid entries need the "uid@key" string, and current-user
     * entries need the key with the uid appended.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Missing keys read as false here; the other single-argument getters return 0 for numbers and
     * "" for strings. A key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanWithDefault(key, defaultValue);
    }

    public Boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The uid is read from CurrentUserHelper on each call, so after a user switch the same key
     * reaches the new user's entry.
     */
    public Boolean getBooleanForCurrentUser(String key) {
        return preferences.getBoolean(key + CurrentUserHelper.getInstance().getCurrentUid(), false);
    }

    public Boolean getBooleanForCurrentUserWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key + CurrentUserHelper.getInstance().getCurrentUid(), defaultValue);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getIntWithDefault(key, defaultValue);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public long getLongForCurrentUser(String key) {
        return preferences.getLong(key + CurrentUserHelper.getInstance().getCurrentUid(), 0);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Builds the "uid@key" form, then routes through the plain getters, keeping their defaults.
     */
    public Boolean getUserBoolean(long uid, String key) {
        return getBooleanWithDefault(buildUserKey(uid, key), false);
    }

    public Boolean getUserBooleanWithDefault(long uid, String key, boolean defaultValue) {
        return getBooleanWithDefault(buildUserKey(uid, key), defaultValue);
    }

    public int getUserInt(long uid, String key) {
        return getInt(buildUserKey(uid, key));
    }

    public long getUserLong(long uid, String key) {
        return getLong(buildUserKey(uid, key));
    }

    public String getUserString(long uid, String key) {
        return getString(buildUserKey(uid, key));
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background. A read right
     * after sees the value, but the process ending before the write can lose it.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putBooleanForCurrentUser(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key + CurrentUserHelper.getInstance().getCurrentUid(), value);
        editor.apply();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putLongForCurrentUser(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key + CurrentUserHelper.getInstance().getCurrentUid(), value);
        editor.apply();
    }

    /**
     * Passing null for value removes the key, so a later getString returns "".
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
