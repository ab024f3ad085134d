package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context of the ad kit (set once by AkSDK.initialize) and posts work to the
 * main thread.
 */
public final class AppContext {
    public static Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppContext() {
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getPackageName() {
        return appContext != null ? appContext.getPackageName() : "";
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
