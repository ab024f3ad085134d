// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): one sampled stack of a blocked thread.
package com.networkbench.agent.impl.blockprobe.stack;

public class BlockInfo {
    public final long time;
    public final StackTraceElement[] stack;

    public BlockInfo(long time, StackTraceElement[] stack) {
        this.time = time;
        this.stack = stack;
    }
}
