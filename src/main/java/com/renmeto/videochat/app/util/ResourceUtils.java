package com.renmeto.videochat.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;

import app.analytics.EventTracker;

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

    /**
     * The text of a string resource given by its name; the name itself when no such string exists.
     */
    public static String getStringByName(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return resId == 0 ? name : context.getString(resId);
    }

    /**
     * "F" is the female icon, any other value the male one.
     */
    public static int getGenderIcon(String gender) {
        return "F".equals(gender) ? R.drawable.icon_common_female_selected : R.drawable.icon_common_male_selected;
    }

    public static int getGenderIconRes(String gender) {
        return getGenderIcon(gender);
    }

    private static final int[] ZODIAC_ICONS = {
            R.drawable.ic_zodiac_capricorn, R.drawable.ic_zodiac_aquarius, R.drawable.ic_zodiac_pisces,
            R.drawable.ic_zodiac_aries, R.drawable.ic_zodiac_taurus, R.drawable.ic_zodiac_gemini,
            R.drawable.ic_zodiac_cancer, R.drawable.ic_zodiac_leo, R.drawable.ic_zodiac_virgo,
            R.drawable.ic_zodiac_libra, R.drawable.ic_zodiac_scorpio, R.drawable.ic_zodiac_sagittarius};
    // first day of the sign that starts in each month (January: Aquarius from the 20th ...)
    private static final int[] ZODIAC_START_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    /**
     * The zodiac sign icon of a birthday ("yyyy-MM-dd HH:mm:ss"); 0 when the date can't be read.
     */
    public static int getZodiacIcon(String birthday) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        try {
            calendar.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(birthday));
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
        int month = calendar.get(java.util.Calendar.MONTH);
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        int sign = day >= ZODIAC_START_DAY[month] ? month + 1 : month;
        return ZODIAC_ICONS[sign % 12];
    }

    public static int getBirthdayIcon(String birthday) {
        return getZodiacIcon(birthday);
    }

    public static int getCountryFlagRes(Context context, String country) {
        return EventTracker.getCountryFlagResId(context, country);
    }

    public static int getFlagResId(String nationCode) {
        return EventTracker.getFlagResIdByCode(CCApplication.getInstance(), nationCode);
    }

    /**
     * The line shown when a match ends because someone left: the user himself or the matched user.
     */
    public static String getLeaveText(boolean me, OldMatch match) {
        if (me) {
            return getString(R.string.match_you_left);
        }
        OldMatchUser user = match == null ? null : match.getMatchUser();
        return getString(R.string.match_user_left, user == null ? "" : user.getAvailableName());
    }

    public static String getMatchLeaveText(boolean isTimeout, OldMatch match) {
        return isTimeout ? getString(R.string.match_timeout_toast) : getLeaveText(false, match);
    }
}
