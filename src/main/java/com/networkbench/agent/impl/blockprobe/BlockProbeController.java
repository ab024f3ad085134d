/*
 * Runs block detection for the main thread on a dedicated handler thread. setUp arms two delayed
 * tasks on that thread: starting the main-thread stack sampler after STACK_DELAY_MS and, after the
 * block interval, a ProbeRunnable that records a block event, dumps a sample and hands a
 * BlockEventTask to the background executor. reset removes every pending task, queues a final dump
 * and cancels the block tasks still tracked in pendingBlocks, so reset followed by setUp restarts
 * the timer. getBlocks reads whatever the sampler has collected.
 */
package com.networkbench.agent.impl.blockprobe;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.networkbench.agent.impl.blockprobe.stack.BlockInfo;
import com.networkbench.agent.impl.blockprobe.stack.StackSampler;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.Log2;
import com.networkbench.agent.impl.logging.LoggerFactory2;
import com.networkbench.agent.impl.data.type.CollectionStatus;
import com.networkbench.agent.impl.util.SafeRunnable;
import com.networkbench.agent.impl.util.TimeUtil2;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.executor.BackgroundTaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BlockProbeController {
    private static AgentLogger LOGGER = LoggerFactory2.getLogger();
    private final Handler handler;
    private static final int MAX_RETRIES = 5;
    private static final int STACK_DELAY_MS = 800;
    /**
     * Samples the main thread's stack; stays null if its construction throws, and the start, dump
     * and getBlocks paths then skip it.
     */
    private StackSampler stackService;
    /**
     * 尚未处理完的卡顿任务
     */
    private List<PendingTask> pendingBlocks;

    /**
     * 初始化
     */
    public BlockProbeController(HandlerThread thread, final long blockTime) {
        //使用独立的线程进行handle请求，不影响主线程的handle请求
        handler = new Handler(thread.getLooper());
        // Copy-on-write because ProbeRunnable adds to it on the handler thread while reset
        // iterates it on the caller's thread.
        pendingBlocks = new CopyOnWriteArrayList<PendingTask>();
        try {
            stackService = new StackSampler(StackConfig.getDefault(), Looper.getMainLooper().getThread(), STACK_DELAY_MS);
        } catch (Exception e) {
            LOGGER.log("error init stackService", e);
        }
    }

    /**
     * 首次扫描
     */
    public void setUp(long blockTime) {
        try {
            if (handler != null) {
                Thread thread = handler.getLooper().getThread();
                // An interrupted probe thread gets no tasks, so neither the sampler start nor the
                // probe is scheduled.
                if (thread != null && !thread.isInterrupted()) {

                    handler.postDelayed(new SafeRunnable() {
                        @Override
                        public void tryCatchRun() {
                            LOGGER.log("stackService.start");
                            if (stackService != null) {
                                stackService.start();
                            }
                        }
                    }, STACK_DELAY_MS);

                    ProbeRunnable runnable = new ProbeRunnable(blockTime);
                    // Posted once per setUp; ProbeRunnable does not repost itself, so another
                    // probe needs another setUp.
                    handler.postDelayed(runnable, TimeUtil2.getBlockInterval());
                }
            }
        } catch (Throwable throwable) {
            Log2.error("BlockProbe setUp error : " + throwable.getMessage());
        }
    }

    public List<BlockInfo> getBlocks() {
        List<BlockInfo> list = new ArrayList<BlockInfo>();
        // With a sampler, its own list is returned; the new empty list is returned only when no
        // sampler exists.
        if (stackService != null)
            return stackService.getBlocks();

        return list;
    }

    public void reset() {
        if (handler != null) {
            // Clearing the handler first cancels a probe or sampler start that has not yet run,
            // and keeps the dump posted next from being removed.
            handler.removeCallbacksAndMessages(null);
        }

        dumpStack();
        for (PendingTask pendingTask : pendingBlocks) {
            pendingTask.cancel();
        }
        pendingBlocks.clear();
    }

    public void dumpStack() {
        //在探测线程上 dump 堆栈采样
        if (handler != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void tryCatchRun() {
                    if (stackService != null) {
                        stackService.dump();
                    }
                }
            });
        }
    }

    class ProbeRunnable implements Runnable {

        private long blockTime;

        ProbeRunnable(long blockTime) {
            this.blockTime = blockTime;
        }

        @Override
        public void run() {
            try {
                LOGGER.log("RetryRunnable run invoked");
                // No block event is recorded while CollectionStatus reports collecting.
                if (!CollectionStatus.instance.isCollecting()) {
                    BlockEventTask task = new BlockEventTask(new BlockEvent(blockTime), stackService);
                    // Tracked before being queued, so a reset can cancel it even if the executor
                    // has not run it yet.
                    pendingBlocks.add(task);
                    stackService.prepareSample();
                    stackService.dump();
                    BackgroundTaskExecutor.getInstance().execute(task);
                }
            } catch (AgentException t) {
                LOGGER.log("warning the blockinfo:" + t.getMessage());
            } catch (Throwable e) {
                LOGGER.log("error notifyBlockEvent", e);
            }
        }
    }
}
