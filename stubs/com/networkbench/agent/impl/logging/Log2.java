// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): static log calls, to the device log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class Log2 {
    public static void error(String message) {
        Log.e(AgentLogger.TAG, message);
    }

    public static void verbose(String message) {
        Log.v(AgentLogger.TAG, message);
    }
}
