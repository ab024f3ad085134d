// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): the agent's logger, writing to the device log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class AgentLogger {
    static final String TAG = "NBSAgent";

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void log(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }
}
