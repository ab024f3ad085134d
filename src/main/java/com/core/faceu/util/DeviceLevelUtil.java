package com.core.faceu.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Rates how capable the device is, for turning the beauty filters on: 0 low, 1 middle, 2 high.
 */
public final class DeviceLevelUtil {

    private static final long GB = 1024L * 1024L * 1024L;

    private DeviceLevelUtil() {
    }

    /** High needs at least 4 GB of memory and 8 cores, middle at least 2 GB; all else is low. */
    public static int getDeviceLevel(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        long totalMemory = memoryInfo.totalMem;
        int cores = Runtime.getRuntime().availableProcessors();
        if (totalMemory >= 4 * GB && cores >= 8) {
            return 2;
        }
        if (totalMemory >= 2 * GB) {
            return 1;
        }
        return 0;
    }
}
