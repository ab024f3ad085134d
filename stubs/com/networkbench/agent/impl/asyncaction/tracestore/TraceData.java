// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a trace being timed.
package com.networkbench.agent.impl.asyncaction.tracestore;

public abstract class TraceData {
    public abstract boolean isOverflowed();

    public abstract boolean isExpired();

    public abstract void update(long time, String enterStack, boolean isCustomEndTag);

    public abstract void flush();
}
