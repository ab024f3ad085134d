// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): a main-thread block probe.
package com.networkbench.agent.impl.blockprobe;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;

import java.util.List;

public interface BlockProbe {
    void start(long time);

    void stop();

    List<BlockInfo> getBlocks();

    void pause();

    void release();
}
