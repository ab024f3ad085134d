package com.renmeto.videochat.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renmeto.videochat.app.CCApplication;

/**
 * The device's connection state.
 */
public final class NetworkUtil {

    /** No connection. */
    public static final int TYPE_NONE = -1;

    private NetworkUtil() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(CCApplication.getInstance());
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the connection in use (TYPE_WIFI, TYPE_MOBILE ...), -1 when
     * there is none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    public static boolean isWifi() {
        return getNetworkType(CCApplication.getInstance()) == ConnectivityManager.TYPE_WIFI;
    }
}
