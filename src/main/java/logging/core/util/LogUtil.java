package logging.core.util;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
