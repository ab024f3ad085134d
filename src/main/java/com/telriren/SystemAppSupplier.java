/*
 * Reports as a Boolean whether a package looked up for the stored context is a system app or an
 * updated system app. get obtains its PackageInfo through HiddenApiHelper with the first name in
 * API_NAMES and a PackageInfoHandler, then tests the application flags.
 */
package com.telriren;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class SystemAppSupplier implements Supplier {

    public final Context context;

    public SystemAppSupplier(Context context) {
        this.context = context;
    }

    public static SystemAppSupplier create(Context context) {
        return new SystemAppSupplier(context);
    }

    @Override
    public final Object get() {
        boolean isSystemApp = false;
        Context context = this.context;
        String[] classNames = PackageConstants.CLASS_NAMES;
        PackageInfo packageInfo = null;

        try {
            String[] apiNames = HiddenApiHelper.API_NAMES;
            packageInfo = (PackageInfo) HiddenApiHelper.getPackageInfo(
                    apiNames, apiNames[0], new PackageInfoHandler(context)
            );
        } catch (Throwable t) {
            PackageConstants.decode("29687b4d40606d7b62465b6a20", 76);
            ThrowableHelper.unwrap(t).toString();
            // Any failure in the lookup counts as not a system app.
            packageInfo = null;
        }

        if (packageInfo != null) {
            int flags = packageInfo.applicationInfo.flags;
            // True when FLAG_SYSTEM (1) is set, and also when only FLAG_UPDATED_SYSTEM_APP (128)
            // is set.
            isSystemApp = (flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                    || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        }
        return isSystemApp;
    }
}
