/*
 * Holds process-wide ad settings in static fields: test and enabled flags, a log level, a context,
 * a directory path and a config object of type EV. getDirPath and getConfig each fill their field
 * lazily on first use and keep it afterwards. The directory fallback needs init to have stored a
 * context first.
 */
package ads.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.MY.IlO.EV;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AdConfig {
    public static boolean testMode;
    private static int logLevel = 1;

    private static boolean enabled;
    private static String dirPath;

    private static EV defaultConfig;

    private static Context context;

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getContext() {
        return context;
    }

    public static void setLogLevel(int level) {
        AdConfig.logLevel = level;
    }

    public static void init(Context context, String dirPath) {
        AdConfig.context = context;
        AdConfig.dirPath = dirPath;
    }

    public static void setConfig(EV config) {
        defaultConfig = config;
    }

    public static void setEnabled(boolean enabled) {
        AdConfig.enabled = enabled;
    }

    public static String getDirPath() {
        // An empty or unset path falls back to a ttad_dir folder under the app files directory. If
        // init was never called, the null context throws inside the try and the unset value is
        // returned.
        if (TextUtils.isEmpty(dirPath)) {
            try {
                Context context = getContext();
                File dir = new File(context.getFilesDir(), "ttad_dir");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dirPath = dir.getAbsolutePath();
            } catch (Throwable ignored) {
            }
        }
        return dirPath;
    }

    public static EV getConfig() {
        // Built only when setConfig has not supplied one; each of the three chained calls receives
        // 10000 milliseconds.
        if (defaultConfig == null) {
            defaultConfig = new EV.IlO("v_config")
                    .IlO(10000, TimeUnit.MILLISECONDS)
                    .MY(10000, TimeUnit.MILLISECONDS)
                    .EO(10000, TimeUnit.MILLISECONDS)
                    .IlO();
        }
        return defaultConfig;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
