package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.util.ThreadExecutor;

/**
 * Base of the repositories that do their database and network work off the main thread.
 */
public class ThreadHelper {

    /** Runs the task on the background pool. */
    public static void runInBackground(Runnable task) {
        ThreadExecutor.execute(task);
    }
}
