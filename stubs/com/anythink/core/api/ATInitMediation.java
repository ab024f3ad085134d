// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): base of a custom network's initialiser.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ATInitMediation {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public abstract void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    public void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** The value under key as a string, or "" when absent. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }
}
