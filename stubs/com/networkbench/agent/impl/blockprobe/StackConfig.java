// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): stack sampling settings.
package com.networkbench.agent.impl.blockprobe;

public class StackConfig {
    private static final StackConfig DEFAULT = new StackConfig(20);
    private final int maxBlocks;

    StackConfig(int maxBlocks) {
        this.maxBlocks = maxBlocks;
    }

    public static StackConfig getDefault() {
        return DEFAULT;
    }

    public int getMaxBlocks() {
        return maxBlocks;
    }
}
