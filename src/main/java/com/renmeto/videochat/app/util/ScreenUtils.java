package com.renmeto.videochat.app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.renmeto.videochat.app.CCApplication;

/**
 * Screen size and system bar visibility.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return CCApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return CCApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDensityDpi() {
        return CCApplication.getInstance().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Shows or hides the status bar of the activity.
     */
    public static void updateStatusBar(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Shows or hides both the status and the navigation bar.
     */
    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        if (visible) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    public static void setSystemUiVisible(Activity activity, boolean visible) {
        setSystemBarsVisible(activity, visible);
    }
}
