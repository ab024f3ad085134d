// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): samples a thread's stack when asked and keeps the latest samples.
package com.networkbench.agent.impl.blockprobe.stack;

import com.networkbench.agent.impl.blockprobe.StackConfig;

import java.util.ArrayList;
import java.util.List;

public class StackSampler {
    private final StackConfig config;
    private final Thread thread;
    private final List<BlockInfo> blocks = new ArrayList<>();
    private StackTraceElement[] pending;

    public StackSampler(StackConfig config, Thread thread, long delayMillis) {
        this.config = config;
        this.thread = thread;
    }

    public void start() {
    }

    /** Takes the thread's stack now. */
    public synchronized void prepareSample() {
        pending = thread.getStackTrace();
    }

    /** Keeps the last sample, dropping the oldest beyond the configured count. */
    public synchronized void dump() {
        if (pending != null) {
            blocks.add(new BlockInfo(System.currentTimeMillis(), pending));
            pending = null;
            while (blocks.size() > config.getMaxBlocks()) {
                blocks.remove(0);
            }
        }
    }

    public synchronized List<BlockInfo> getBlocks() {
        return new ArrayList<>(blocks);
    }
}
