// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a main-thread block seen at a time.
package com.networkbench.agent.impl.blockprobe;

public class BlockEvent {
    final long blockTime;

    public BlockEvent(long blockTime) {
        this.blockTime = blockTime;
    }
}
