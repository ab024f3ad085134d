// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): debug log calls, to the device log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class DebugLogger {
    public static void debug(String message) {
        Log.d(AgentLogger.TAG, message);
    }
}
