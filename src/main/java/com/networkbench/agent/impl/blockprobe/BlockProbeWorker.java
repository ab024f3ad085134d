/*
 * Owns the handler thread for block probing and drives a BlockProbeController on it: start
 * restarts detection, stop cancels it, and release ends it for good.
 */
package com.networkbench.agent.impl.blockprobe;

import android.os.HandlerThread;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory2;
import com.networkbench.agent.impl.util.TimeUtil2;

import java.util.List;

public class BlockProbeWorker implements BlockProbe {

    private BlockProbeController probe;
    private boolean stopped = false;
    private static AgentLogger LOGGER = LoggerFactory2.getLogger();
    private HandlerThread probeThread;

    public BlockProbeWorker() {
        probe = new BlockProbeController(this.getProbeThread(), TimeUtil2.getBlockInterval());
    }

    public HandlerThread getProbeThread() {
        // Created and started once under the class lock, so the controller's Handler is built on a
        // running thread's looper.
        synchronized (BlockProbeWorker.class) {
            if (probeThread == null) {
                probeThread = new HandlerThread("nbs_block_probe");
                probeThread.start();
            }
        }
        return probeThread;
    }

    @Override
    public void start(long time) {
        // After release, start does nothing.
        if (!stopped) {
            // Resetting first drops the previous probe, so each start pushes the block deadline
            // out again.
            probe.reset();
            probe.setUp(time);
        }
    }

    @Override
    public void stop() {
        probe.reset();
    }

    @Override
    public List<BlockInfo> getBlocks() {
        return probe.getBlocks();
    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
        probe.dumpStack();
        if (probeThread != null && probeThread.isAlive()) {
            // quitSafely still runs messages already due, including the dump posted just above.
            probeThread.quitSafely();
        }
        stopped = true;
    }
}
