/*
 * Answers whether runtime permissions and notifications are allowed for the app, checking against
 * the application singleton. hasPermission is the base check: it returns false until that instance
 * exists, and on Android 13 and later treats the read and write external storage permissions as
 * granted. Composite checks combine it, for instance camera with microphone for video calls, and
 * the remaining methods are aliases that delegate to those checks.
 */
package com.renmeto.videochat.app.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.renmeto.videochat.app.CCApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionUtils {

    private static Logger logger = LoggerFactory.getLogger(PermissionUtils.class);

    /**
     * Example: on Android 13 hasPermission(WRITE_EXTERNAL_STORAGE) returns true without asking the
     * package manager, while CAMERA is still checked through ContextCompat.
     */
    public static boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (
                TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            return true;
        }

        return CCApplication.getInstance() != null && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(CCApplication.getInstance(), permission);
    }

    public static boolean hasCameraAndAudioPermission() {
        return hasCameraPermission() && hasRecordAudioPermission();
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12, so older versions report it
     * granted.
     */
    public static boolean hasBluetoothConnectPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        } else {
            return hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
        }
    }

    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    /**
     * Both coarse and fine location must be granted; coarse alone gives false.
     */
    public static boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasVideoCallPermissions() {
        return hasCameraPermission() && hasRecordAudioPermission();
    }

    /**
     * Uses NotificationManagerCompat, and gives false when the application instance is not yet
     * set.
     */
    public static boolean areAppNotificationsEnabled() {
        return CCApplication.getInstance() != null && NotificationManagerCompat.from(CCApplication.getInstance()).areNotificationsEnabled();
    }

    public static boolean hasRecordAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * On Android 13 and later this is always true through the storage shortcut in hasPermission.
     */
    public static boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- the same checks under the names other screens use ----

    public static boolean hasAudioPermission() {
        return hasRecordAudioPermission();
    }

    public static boolean isCameraGranted() {
        return hasCameraPermission();
    }

    public static boolean isMicrophoneGranted() {
        return hasRecordAudioPermission();
    }

    /** Camera and microphone, what a video match needs. */
    public static boolean hasPermissions() {
        return hasVideoCallPermissions();
    }

    public static boolean hasVideoPermissions() {
        return hasVideoCallPermissions();
    }

    public static boolean isGranted() {
        return hasVideoCallPermissions();
    }

    public static boolean isPermissionGranted() {
        return hasVideoCallPermissions();
    }

    /** Camera, microphone and location, the ones the permission screens ask for. */
    public static boolean hasAllPermissions() {
        // Stricter than hasPermissions: location is required on top of camera and microphone.
        return hasCameraPermission() && hasRecordAudioPermission() && hasLocationPermission();
    }

    public static boolean isNotificationEnabled() {
        return areAppNotificationsEnabled();
    }
}
