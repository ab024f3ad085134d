/*
 * Base class that gives subclasses two ways to run work off the caller's thread. One is a
 * three-thread pool shared by every instance of every subclass, with each instance tracking its
 * futures until they finish; the other is ThreadExecutor's post.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.util.ThreadExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExecutorBackedManager {

    /**
     * Static, so all subclass instances compete for the same three threads, and a fourth
     * concurrent task waits in the pool's queue.
     */
    private static final ListeningExecutorService sharedExecutor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(3));

    private Logger logger;
    private final List<Future> pendingFutures;

    public ExecutorBackedManager() {
        logger = LoggerFactory.getLogger(getClass());
        // A synchronized list, because futures are added on the caller's thread and removed on
        // pool threads.
        pendingFutures = Collections.synchronizedList(new ArrayList<>());
    }

    private void logDebug(String format, Object... args) {
        logger.debug(format, args);
    }

    protected void runOnManagerThread(Runnable runnable) {
        final ListenableFuture<?> future = sharedExecutor.submit(runnable);
        pendingFutures.add(future);
        // Runs on the shared pool once the task finishes, normally or by exception, and drops its
        // future so the logged size counts only unfinished tasks.
        future.addListener(() -> {
            if (future.isDone()) {
                pendingFutures.remove(future);
                logDebug("runOnManagerThread(): complete ; mFutures size = {}", pendingFutures.size());
            }
        }, sharedExecutor);
        logDebug("runOnManagerThread(): add ; mFutures size = {}", pendingFutures.size());
    }


    protected void runOnWorkerThread(Runnable runnable) {
        ThreadExecutor.post(runnable);
    }
}
