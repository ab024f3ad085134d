// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): reports a block with the sampled stacks; there is no report server, so it only dumps the sampler.
package com.networkbench.agent.impl.blockprobe;

import com.networkbench.agent.impl.blockprobe.stack.StackSampler;

public class BlockEventTask extends PendingTask {
    private final BlockEvent event;
    private final StackSampler sampler;

    public BlockEventTask(BlockEvent event, StackSampler sampler) {
        this.event = event;
        this.sampler = sampler;
    }

    @Override
    public void run() {
        if (!isCancelled() && sampler != null) {
            sampler.dump();
        }
    }
}
