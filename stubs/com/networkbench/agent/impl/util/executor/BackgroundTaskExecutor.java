// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench, a telemetry service not rebuilt): runs agent tasks on one background thread.
package com.networkbench.agent.impl.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundTaskExecutor {
    private static final BackgroundTaskExecutor INSTANCE = new BackgroundTaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "nbs-background");
        thread.setDaemon(true);
        return thread;
    });

    public static BackgroundTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
