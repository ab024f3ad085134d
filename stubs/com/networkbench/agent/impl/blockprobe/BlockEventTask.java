// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): reports a block with the sampled stacks; there is no report server, so it only dumps the sampler.
package com.networkbench.agent.impl.blockprobe;

import com.networkbench.agent.impl.blockprobe.stack.StackSampler;
import com.networkbench.agent.impl.util.AgentException;

public class BlockEventTask extends PendingTask {
    private final BlockEvent event;
    private final StackSampler sampler;

    /** Refuses a block without a sampler, as the agent refuses a report it cannot fill. */
    public BlockEventTask(BlockEvent event, StackSampler sampler) throws AgentException {
        if (sampler == null) {
            throw new AgentException("no stack sampler for the block");
        }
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
