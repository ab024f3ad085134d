package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ThreadExecutor;

/**
 * Base of the repositories that do their database and network work off the main thread.
 */
public class ThreadHelper {

    /** Runs the task on the background pool. */
    public static void runInBackground(Runnable task) {
        ThreadExecutor.execute(task);
    }

    protected static boolean isMainThread() {
        return ThreadExecutor.isMainThread();
    }

    /** Answers on the main thread (the callers show the result); a null callback is skipped. */
    protected static <T> void notifyResult(ResultCallback<T> callback, T result) {
        if (callback != null) {
            ThreadExecutor.runOnMainThread(() -> callback.onResult(result));
        }
    }

    protected static <T> void notifyError(ResultCallback<T> callback, Throwable error) {
        if (callback != null) {
            ThreadExecutor.runOnMainThread(() -> callback.onError(error));
        }
    }
}
