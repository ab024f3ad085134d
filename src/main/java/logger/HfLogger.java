package logger;

import android.util.Log;

/**
 * Log facade of the web container.
 */
public final class HfLogger {
    private HfLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
