// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a Runnable whose failures are logged, not thrown.
package com.networkbench.agent.impl.util;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    public abstract void tryCatchRun();

    @Override
    public final void run() {
        try {
            tryCatchRun();
        } catch (Throwable t) {
            Log.w("NBSAgent", "task failed", t);
        }
    }
}
