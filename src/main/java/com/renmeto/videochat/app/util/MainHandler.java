package com.renmeto.videochat.app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler of the main thread, for posting work to the UI.
 */
public final class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getInstance() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static boolean post(Runnable runnable) {
        return HANDLER.post(runnable);
    }
}
