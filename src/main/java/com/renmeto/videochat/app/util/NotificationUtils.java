/*
 * Reads and acts on the app's notification state through the system NotificationManager.
 * isNotificationsEnabled uses the application singleton and, on Android 13 and later, goes through
 * a variant that also logs and reports failures to Crashlytics; on older versions it uses
 * areNotificationsEnabled, which fails silently. Every check answers false when the service is
 * missing or throws. openNotificationSettings tries the app's notification settings screen first
 * and falls back to the app details screen, swallowing errors from either.
 */
package com.renmeto.videochat.app.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.renmeto.videochat.app.CCApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationUtils {
    private static final Logger logger = LoggerFactory.getLogger(NotificationUtils.class);

    /**
     * Does nothing before the application instance exists; any error from cancelAll is only
     * printed.
     */
    public static void cancelAllNotifications() {
        if (CCApplication.getInstance() == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) CCApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                notificationManager.cancelAll();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing service or any exception counts as disabled rather than propagating.
     */
    public static boolean areNotificationsEnabled(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return false;
            }
            return manager.areNotificationsEnabled();
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Same query as areNotificationsEnabled; only the error handling differs, logging the message
     * and recording the exception in Crashlytics before returning false. The annotation lets lint
     * check that callers guard for API 33.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static boolean isNotificationsEnabledV33(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return false;
            }
            return manager.areNotificationsEnabled();
        }
        catch (Exception e) {
            logger.debug("isEnableV33 error=" + e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Chooses by the running SDK version, so the Crashlytics-reporting path is taken only on API
     * 33 and above.
     */
    public static boolean isNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isNotificationsEnabledV33(CCApplication.getInstance());
        }
        return areNotificationsEnabled(CCApplication.getInstance());
    }

    /**
     * Alias of areNotificationsEnabled for callers that pass their own context.
     */
    public static boolean checkNotificationsEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static void requestPermission(Activity activity, String notification_permission, int requestCode) {
    }

    public static void openNotificationSettings(Context localContext) {
        if (localContext == null) {
            return;
        }

        try {
            Intent localIntent = new Intent();
            // NEW_TASK is needed because the context may be an application context rather than an
            // Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);;
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The extras name the package whose notification settings should open.
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", localContext.getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", localContext.getApplicationInfo().uid);
            localContext.startActivity(localIntent);
            // Returning here keeps the fallback from also launching.
            return;
        }
        catch (Exception e) {
        }

        // Reached only when the first screen cannot be started: opens this package's app details
        // page, addressed by a package: URI.
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", localContext.getPackageName(), null);
            localIntent.setData(uri);
            localContext.startActivity(localIntent);
        }
        catch (Exception ignored) {

        }
    }
}
