/*
 * Keeps a process-wide registry of countdown timers keyed by int, reached through a lazily created
 * singleton. start wraps a listener in a CallbackCountDownTimer, cancels any timer already
 * registered under that key and stores the new one; cancelAll stops every registered timer and
 * empties the registry. Each CountDownTimer2 drives itself through a TimerHandler that posts one
 * message per step until its deadline.
 */
package com.telriren.sdk.liveness;

import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Utility class for running countdown timers.
 */
public class TimerManager {

    private TimerManager() {
    }

    
    
    /**
     * Maps the caller's key to its CountDownTimer2; entries stay until replaced or cleared by
     * cancelAll, even after a timer has finished.
     */
    private SparseArray timers = new SparseArray();

    private void cancelTimer(CountDownTimer2 timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancelAll() {
        // Cancels by walking indices 0 to size-1 and clears the map only afterwards, so no entry
        // is removed while the indices are in use.
        for (int i = 0; i < timers.size(); i++) {
            int key = timers.keyAt(i);
            cancelTimer((CountDownTimer2) timers.get(key));
        }
        timers.clear();
    }

    public void start(int key, long millisInFuture, long countDownInterval, TickListener listener) {
        // A null listener leaves any timer under this key untouched and starts nothing.
        if (listener != null) {
            cancelTimer((CountDownTimer2) timers.get(key));
            CountDownTimer2 timer = new CallbackCountDownTimer(this, millisInFuture, countDownInterval, listener);
            // start runs before put, so with a zero or negative millisInFuture onFinish has
            // already run by the time the timer is registered.
            timer.start();
            timers.put(key, timer);
        }
    }

    public void start(int key, long millisInFuture, FinishCallback finishCallback) {
        if (finishCallback != null) {
            TickListener tickListener = new TimerCallbackAdapter(this, finishCallback);
            // The adapter drops ticks, so the interval only sets how often the deadline is
            // checked: with 1000 ms about ten ticks are delivered and ignored before onFinish.
            long defaultInterval = 100L;
            start(key, millisInFuture, defaultInterval, tickListener);
        }
    }

    public static TimerManager getInstance() {
        return TimerManagerHolder.instance;
    }

    
    /**
     * Holder class: the instance is created when getInstance first touches this class, and the JVM
     * runs that static initialisation exactly once.
     */
    private abstract static class TimerManagerHolder {
        
        private static TimerManager instance = new TimerManager();
    }

    
    public abstract static class CountDownTimer2 {

        
        
        /**
         * Absolute end time on the elapsedRealtime clock, set by start and read by TimerHandler.
         */
        long deadline;

        
        
        private final long millisInFuture;

        
        
        final long countDownInterval;

        
        /**
         * Set by cancel and cleared by start; TimerHandler checks it before every step.
         */
        boolean cancelled = false;

        
        /**
         * Built in the field initialiser with Handler's no-argument constructor, so it binds to
         * the Looper of the thread that constructs the timer, and that thread must have one.
         */
        private Handler handler = new TimerHandler(this);

        public final synchronized void cancel() {
            cancelled = true;
            // Removes pending messages with code 1, the only code TimerHandler schedules.
            handler.removeMessages(1);
        }

        public final synchronized CountDownTimer2 start() {
            cancelled = false;
            // A zero or negative duration finishes at once on the calling thread, with no tick.
            if (millisInFuture <= 0) {
                onFinish();
                return this;
            }
            // Example: millisInFuture 3000 at elapsedRealtime 10000 sets deadline 13000, and the
            // first message ticks with about 3000 left.
            deadline = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));
            return this;
        }

        
        
        public CountDownTimer2(long millisInFuture, long countDownInterval) {
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
        }

        public abstract void onTick(long millisUntilFinished);

        public abstract void onFinish();
    }

    
    public interface TickListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }

    
    public interface FinishCallback {

        void onFinish();
    }
}
