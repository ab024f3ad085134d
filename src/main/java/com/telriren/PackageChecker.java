package com.telriren;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a package is installed.
 */
public final class PackageChecker {
    /** Flags passed to getPackageInfo. */
    public static final int DEFAULT_FLAG = 0;

    private PackageChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, DEFAULT_FLAG);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
