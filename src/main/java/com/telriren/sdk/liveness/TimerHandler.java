/*
 * Runs one countdown step per message on the handler's looper thread: each message checks the
 * owning timer's deadline, calls onTick with the remaining time or onFinish once it has passed,
 * and schedules the next message. Scheduling subtracts the time the tick callback took, so ticks
 * stay aligned to the interval. Each step runs under the timer's monitor, the same lock that
 * CountDownTimer2.start and cancel hold.
 */
package com.telriren.sdk.liveness;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
         * Handler that drives the countdown ticks.
         */
        @NBSInstrumented
        class TimerHandler extends Handler {
            /**
             * Instrumentation object; handleMessage brackets its body with pre and post calls for
             * this handler, and transient keeps it out of Java serialization.
             */
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
          final TimerManager.CountDownTimer2 timer;

            TimerHandler(TimerManager.CountDownTimer2 timer) {
                this.timer = timer;
            }

            @Override
            public void handleMessage(Message msg) {
              NBSRunnableInstrumentation.preRunMethod(this);
              try {
                // Locking the timer makes a cancel from another thread wait until this step ends,
                // and once cancel has run, the check below stops a message that was already being
                // delivered.
                synchronized (timer) {
                    if (timer.cancelled) {
                        return;
                    }

                    // Remaining time is measured on elapsedRealtime, which keeps counting in deep
                    // sleep and ignores wall-clock changes.
                    final long millisLeft = timer.deadline - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        timer.onFinish();
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        timer.onTick(millisLeft);

                        // take into account user's onTick taking time to execute
                        long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                        long delay;

                        // Example with interval 100: millisLeft 60 and a 10 ms tick give delay 50,
                        // so the next message lands at the deadline and calls onFinish.
                        if (millisLeft < timer.countDownInterval) {
                            // less than one interval left: wait for the rest, never a negative delay
                            delay = millisLeft - tickDuration;
                            if (delay < 0) delay = 0;
                        } else {
                            // Example with interval 100: millisLeft 250 and a 30 ms tick give
                            // delay 70; a 230 ms tick gives -130, raised by two intervals to 70,
                            // so whole intervals are skipped rather than firing late ticks.
                            delay = timer.countDownInterval - tickDuration;

                            // special case: user's onTick took more than interval to
                            // complete, skip to next interval
                            while (delay < 0) delay += timer.countDownInterval;
                        }

                        // Message code 1 is the one cancel removes, so cancel drops this pending
                        // step.
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
              } finally {
                NBSRunnableInstrumentation.sufRunMethod(this);
              }
            }
        }
