/*
 * Runs a task on a java.util.Timer background thread, first after delay milliseconds and then
 * every period milliseconds. Calling schedule or start again replaces the running timer, while
 * cancel or stop discards it.
 */
package com.renmeto.videochat.app.mvp.common;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTimer {

    private Runnable task;
    private long delay;
    private long period;
    private Timer timer;
    private boolean running;

    public RepeatingTimer(Runnable task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
    }

    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
        this.running = false;
    }

    public void stop() {
        cancel();
    }

    public void start() {
        schedule();
    }

    /**
     * A new Timer is created on each call because a cancelled Timer cannot schedule tasks again.
     */
    public void schedule() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, period);
        running = true;
    }
}
