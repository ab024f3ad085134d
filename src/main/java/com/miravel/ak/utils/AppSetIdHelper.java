/*
 * Works out a per-device identifier off the main thread and saves it in the SDK's private
 * SharedPreferences. getAppSetId first checks that the advertising ID client class can be loaded,
 * then tries the advertising ID on a one-shot single-thread executor. If that yields nothing or
 * throws, handleFallback tries the Android ID and finally a UUID that is kept under its own key.
 * Results are posted to the main looper, where onAppSetIdSuccess or onAppSetIdError stores the
 * chosen value under KEY_GAID, and getGAID() later reads it back. A null callback means nothing is
 * posted, so nothing is stored.
 */
package com.miravel.ak.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.miravel.ak.log.AkLogger;

import core.AppContext;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通过 GAID（Google 广告ID）获取用户唯一标识。
 * 获取失败时依次回退到 Android ID 和本地生成并保存的 UUID。
 */
public class AppSetIdHelper {

    /**
     * Keeps the generated UUID so that later fallbacks reuse the same value instead of making a
     * new one.
     */
    private static final String KEY_DEVICE_UUID = "com_media_ak_device_uuid";
    private static final String CONF_SP_NAME = "com_miravel_ak_sdk_config";
    /**
     * Holds whichever identifier was finally chosen, whether advertising ID, Android ID or UUID,
     * not only the advertising ID.
     */
    private static final String KEY_GAID = "com_media_ak_device_gaid";
    /**
     * Runs the blocking advertising ID lookup on its own worker thread. Every path that does not
     * return early ends in handleFallback.
     */
    private static void getGAID(Context context, AppSetIdCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                if (adInfo != null) {
                    String gaid = adInfo.getId();
                    boolean isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();

                    if (gaid != null && !gaid.isEmpty()) {
                        AkLogger.debug("GAID obtained successfully: " + gaid);
                        AkLogger.debug("Limit Ad Tracking: " + isLimitAdTrackingEnabled);

                        // Scope 2 marks an advertising ID, and the return skips the fallback at
                        // the end of the task.
                        notifySuccess(callback, gaid, 2);
                        return;
                    } else {
                        AkLogger.error("GAID is null or empty");
                    }
                } else {
                    AkLogger.error("AdInfo is null");
                }

            } catch (IOException e) {
                AkLogger.error("IOException while getting GAID: " + e.getMessage());
            } catch (GooglePlayServicesNotAvailableException e) {
                AkLogger.error("Google Play Services not available: " + e.getMessage());
            } catch (GooglePlayServicesRepairableException e) {
                AkLogger.error("Google Play Services repairable exception: " + e.getMessage());
            } catch (Exception e) {
                AkLogger.error("Unexpected error while getting GAID: " + e.getMessage());
            } catch (Throwable e) {
                // Errors that are not Exceptions land here and also fall back.
                AkLogger.error("Failed to get GAID, fallback to Android ID: " + e.getMessage());
                handleFallback(context, callback);
                return;
            }

            // Reached after a null or empty ID or after any caught exception.
            handleFallback(context, callback);
        });
        // shutdown lets the queued lookup finish and the thread end afterwards; it does not cancel
        // the task.
        executor.shutdown();
    }

    /**
     * Only reads what was stored before and returns null if nothing has been stored yet; it never
     * starts a lookup.
     */
    public static String getGAID() {
        SharedPreferences sp = getSDKSp();
        return sp.getString(KEY_GAID , null);
    }


    /**
     * Called on the main thread through notifySuccess and stores the id via setGAID, which ignores
     * null or empty values.
     */
    public static void onAppSetIdSuccess(AppSetIdCallback callback, String id ,int scope) {
        Objects.requireNonNull(callback);
        AkLogger.debug("onAppSetIdAvailable success: " + id);
        setGAID(id);
    }

    /**
     * Stores the fallback UUID the same way, so getGAID returns a value after either path.
     */
    public static void onAppSetIdError(AppSetIdCallback callback, String defaultId) {
        Objects.requireNonNull(callback);
        AkLogger.error("onAppSetIdAvailable onError: : " + defaultId);
        setGAID(defaultId);
    }

    public interface AppSetIdCallback {

    }

    /**
     * 获取Android ID
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        // A null context gives null here, which sends handleFallback on to the UUID.
        if (context == null) {
            return null;
        }

        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            AkLogger.debug("Failed to get Android ID: " + e.getMessage());
            return null;
        }
    }

    /**
     * 主要方法
     */
    public static void getAppSetId(Context context, AppSetIdCallback callback) {
        // With no context the result is the stored or new UUID, since getSDKSp reaches preferences
        // through AppContext instead.
        if (context == null) {
            AkLogger.debug("Context is null");
            handleFallback(null, callback);
            return;
        }

        // The background tasks get the application context rather than the caller's, so they hold
        // no reference to it.
        Context appContext = context.getApplicationContext();

        if (!isAdvertisingIdAvailable()) {
            AkLogger.error("AdvertisingIdClient not available, using fallback");
            handleFallback(appContext, callback);
        } else {
            AkLogger.debug("AdvertisingIdClient available, attempting to get GAID...");
            getGAID(appContext, callback);
        }
    }

    /**
     * Creates and saves a UUID only when none is stored or the stored one is empty, so repeated
     * calls return the same string.
     */
    private static String getOrCreateUUID() {
        SharedPreferences sp = getSDKSp();

        String uuid = sp.getString(KEY_DEVICE_UUID, null);
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_UUID, uuid).apply();
            AkLogger.debug("Created new UUID: " + uuid);
        }

        return uuid;
    }

    /**
     * Every read and write of stored ids goes through here, so AppContext must already hold a
     * context.
     */
    public static SharedPreferences getSDKSp() {
        return AppContext.getContext().getSharedPreferences(CONF_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Second tier of the lookup: a usable Android ID is reported as success, otherwise the stored
     * UUID is reported.
     */
    private static void handleFallback(Context context, AppSetIdCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String androidId = getAndroidId(context);

            // 过滤无效的 Android ID
            if (androidId != null && !androidId.isEmpty() &&
                    !"9774d56d682e549c".equals(androidId)) {
                AkLogger.debug("Using Android ID as fallback: " + androidId);
                // Scope 1 marks an Android ID, against 2 for an advertising ID.
                notifySuccess(callback, androidId, 1);
            } else {
                // 使用随机 UUID 作为最终备用方案
                String uuid = getOrCreateUUID();
                AkLogger.debug("Using UUID as fallback: " + uuid);
                // Although a usable UUID is passed, it travels through the error callback, which
                // still stores it.
                notifyError(callback, uuid);
            }
        });
        executor.shutdown();
    }

    /**
     * 检查是否支持 AdvertisingIdClient
     */
    private static boolean isAdvertisingIdAvailable() {
        try {
            // Only proves that the class is on the classpath; whether Play Services works is found
            // out later by the lookup itself.
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch (ClassNotFoundException e) {
            AkLogger.error("AdvertisingIdClient class not found");
            return false;
        }
    }

    /**
     * 在主线程中通知成功回调
     */
    private static void notifySuccess(AppSetIdCallback callback, String appSetId, int scope) {
        if (callback != null) {
            // A main-looper Handler makes the callback and its preference write run on the main
            // thread, whichever worker finished.
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> onAppSetIdSuccess(callback, appSetId, scope));
        }
    }

    /**
     * A null or empty value is ignored, so any identifier stored earlier is kept.
     */
    public static void setGAID( String gaid) {
        if (gaid == null || gaid.isEmpty()) {
            return ;
        }
        SharedPreferences sp = getSDKSp();
        sp.edit().putString(KEY_GAID, gaid).apply();
        AkLogger.debug("GAID saved to SharedPreferences");
    }

    /**
     * 在主线程中通知错误回调
     */
    private static void notifyError(AppSetIdCallback callback, String defaultId) {
        if (callback != null) {
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> onAppSetIdError(callback, defaultId));
        }
    }
}
