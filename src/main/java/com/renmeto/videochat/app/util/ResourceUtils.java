package com.renmeto.videochat.app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renmeto.videochat.app.CCApplication;

import java.util.Locale;

/**
 * Resource lookups (strings, colours, drawables, dimensions) through the application context.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Resources resources() {
        return CCApplication.getInstance().getResources();
    }

    public static String getString(int resId) {
        return CCApplication.getInstance().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return CCApplication.getInstance().getString(resId, formatArgs);
    }

    public static String g(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getStringFormatted(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getStringWithArg(int resId, Object arg) {
        return getString(resId, arg);
    }

    /**
     * Sets the string formatted with the arguments on the view.
     */
    public static void setFormattedText(int resId, TextView textView, Object... formatArgs) {
        if (textView == null) {
            return;
        }
        textView.setText(getString(resId, formatArgs));
    }

    public static String getPluralString(int resId, int quantity) {
        return resources().getQuantityString(resId, quantity, quantity);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CCApplication.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(CCApplication.getInstance(), resId);
    }

    public static Drawable getIconDrawable(int resId) {
        return resId == 0 ? null : getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return (int) resources().getDimension(resId);
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLayoutRtl() {
        return resources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
