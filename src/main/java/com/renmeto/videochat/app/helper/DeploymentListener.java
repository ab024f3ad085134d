/*
 * Delivers ResultCallback results and errors on the UI thread. When called off the main thread,
 * notifyError and notifyResult post a runnable that calls the same method again. That second call
 * runs on the main thread and invokes the callback, and a null callback is ignored. The thread
 * checks and the posting are delegated to ThreadExecutor.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ThreadExecutor;

public class DeploymentListener {
    public static void notifyError(ResultCallback callback, Throwable throwable) {
        // Called from a background thread, this returns before the callback runs; the callback
        // runs later on the UI thread.
        if (!isMainThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyError(callback, throwable);
                }
            });
            return;
        }

        // The null check happens only on the UI thread, so a null callback passed from another
        // thread still causes one post.
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    public static void notifyResult(ResultCallback callback, Object object) {
        if (!isMainThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyResult(callback, object);
                }
            });
            return;
        }

        if (callback != null) {
            callback.onResult(object);
        }
    }

    public static boolean isMainThread() {
        return ThreadExecutor.isMainThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadExecutor.runOnUiThread(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        ThreadExecutor.execute(runnable);
    }
}
