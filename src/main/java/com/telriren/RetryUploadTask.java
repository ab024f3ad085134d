/*
 * Runs one worker attempt and schedules at most one follow-up: a failed first try queues a new
 * task marked as a retry after 3000 ms, while a failed retry stops there.
 */
package com.telriren;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RetryUploadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final  ConfigWorker worker;
    public final boolean isRetry;

    public RetryUploadTask(ConfigWorker worker, boolean isRetry) {
        this.worker = worker;
        this.isRetry = isRetry;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        boolean success = false;
        try {
            // A thrown error is logged and treated as failure, so it still leads to the retry
            // path.
            success = worker.attempt();
        } catch (Throwable e) {
            ErrorLogger.log(ErrorTags.RETRY_UPLOAD, ErrorLogger.toText(e));
        }
        // Cleared whether the attempt succeeded, failed or threw, and before any retry is
        // scheduled.
        worker.running.set(false);
        if (!success && !isRetry) {
            worker.schedule(new RetryUploadTask(worker, true), 3000L);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
