package com.renmeto.videochat.app.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a click counts as "fast" (to be ignored) when it comes within the
 * interval after the last accepted click. Only accepted clicks restart the interval.
 */
public final class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime = -1L;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return isFastClickWithin(MIN_CLICK_INTERVAL);
    }

    public static boolean isClickDouble() {
        return isFastClickWithin(MIN_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClickWithin(MIN_CLICK_INTERVAL);
    }

    public static boolean isDoubleClick() {
        return isFastClickWithin(MIN_CLICK_INTERVAL);
    }

    public static boolean isClickDoubleWithin(long intervalMs) {
        return isFastClickWithin(intervalMs);
    }

    public static synchronized boolean isFastClickWithin(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
