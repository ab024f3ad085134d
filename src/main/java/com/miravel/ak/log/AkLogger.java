package com.miravel.ak.log;

import android.util.Log;

/**
 * Log facade of the ad kit. debug, dev and verbose lines are written only while the debug flag
 * given to AkSDK.initialize is on; errors are always written.
 */
public final class AkLogger {
    private static final String TAG = "AkSDK";
    private static volatile boolean debug;

    private AkLogger() {
    }

    public static void setConfig(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(Object message) {
        if (debug) {
            Log.d(TAG, text(message), throwable(message));
        }
    }

    public static void dev(Object message) {
        if (debug) {
            Log.i(TAG, text(message), throwable(message));
        }
    }

    public static void verbose(Object message) {
        if (debug) {
            Log.v(TAG, text(message), throwable(message));
        }
    }

    public static void error(Object message) {
        Log.e(TAG, text(message), throwable(message));
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    private static String text(Object message) {
        return message instanceof Throwable ? String.valueOf(((Throwable) message).getMessage()) : String.valueOf(message);
    }

    private static Throwable throwable(Object message) {
        return message instanceof Throwable ? (Throwable) message : null;
    }
}
