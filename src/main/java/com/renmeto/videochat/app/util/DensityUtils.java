package com.renmeto.videochat.app.util;

import android.content.Context;
import android.content.res.Resources;

import com.renmeto.videochat.app.CCApplication;

/**
 * dp/sp to pixel conversion and system bar sizes.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static Resources resources() {
        return CCApplication.getInstance().getResources();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * resources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * resources().getDisplayMetrics().scaledDensity);
    }

    public static int getDimensionPixelSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPx(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimenPx(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static float getDimension(int resId) {
        return resources().getDimension(resId);
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context.getResources(), "status_bar_height");
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getTopInset(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight() {
        return systemDimen(resources(), "navigation_bar_height");
    }

    private static int systemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
