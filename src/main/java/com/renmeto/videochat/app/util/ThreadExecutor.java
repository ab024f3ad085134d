package com.renmeto.videochat.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background pool or on the main thread. Main-thread posts may carry a tag, and
 * cancelling the tag removes every post still waiting under it.
 */
public final class ThreadExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadExecutor() {
    }

    public static Handler getHandler() {
        return MAIN;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task on the background pool. */
    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the task on the main thread after the delay (its callers end a match, show dialogs). */
    public static void executeDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postOnMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis, String tag) {
        postDelayed(task, delayMillis, tag);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Posts the task to the main thread under the tag; see {@link #cancelByTag(String)}. */
    public static void postDelayed(Runnable task, long delayMillis, String tag) {
        MAIN.postAtTime(task, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void postDelayedWithTag(Runnable task, long delayMillis, String tag) {
        postDelayed(task, delayMillis, tag);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void cancel(String tag) {
        cancelByTag(tag);
    }

    /** Removes every main-thread post still waiting under the tag. */
    public static void cancelByTag(String tag) {
        if (tag != null) {
            MAIN.removeCallbacksAndMessages(tag);
        }
    }

    public static void removeByTag(String tag) {
        cancelByTag(tag);
    }
}
