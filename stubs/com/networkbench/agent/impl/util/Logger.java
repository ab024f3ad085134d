// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): tagged log calls, to the device log.
package com.networkbench.agent.impl.util;

import android.util.Log;

public class Logger {
    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
