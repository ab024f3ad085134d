// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a block report waiting to be sent.
package com.networkbench.agent.impl.blockprobe;

public abstract class PendingTask implements Runnable {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    protected boolean isCancelled() {
        return cancelled;
    }
}
