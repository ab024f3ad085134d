/*
 * Shows the time since start() as text, formatted by TimeUtils.formatMinSec, and refreshes itself
 * once a second through a Handler. Each refresh is also reported to an optional UpdateListener.
 * startTime holds the start in the units of TimeUtils.getNanoTimeSeconds(), with 0 meaning
 * stopped. reset() stops the ticks, shows 00:00 and clears the start time.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renmeto.videochat.app.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopWatchView extends AppCompatTextView {

    private static final Logger LOG = LoggerFactory.getLogger(StopWatchView.class);

    public StopWatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTicker();
    }

    /**
     * Zero marks a stopped timer; start() checks it so that a running timer keeps its original
     * start.
     */
    private long startTime;
    private Runnable tickRunnable;
    private Handler handler;
    private UpdateListener updateListener;

    private void initTicker() {
        handler = new Handler();
        tickRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                tick();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
    }

    private void notifyUpdate(String timeStr, long seconds) {
        setText(timeStr);
        if (updateListener != null) {
            updateListener.onTimeUpdate(timeStr, seconds);
        }
    }

    private void tick() {
        if (handler == null) {
            return;
        }
        // Removing the callback before posting it again leaves one pending tick, even when start()
        // is called while the timer is already running.
        handler.removeCallbacks(tickRunnable);
        long elapsed = TimeUtils.getNanoTimeSeconds() - startTime;
        // Each tick schedules the next one 1000 ms later, so updates continue until reset()
        // removes the callback.
        handler.postDelayed(tickRunnable, 1000);
        notifyUpdate(TimeUtils.formatMinSec(elapsed), elapsed);
    }

    /**
     * To start timing. If already started, the start time is kept.
     */
    public void start() {
        // A second call while running keeps startTime and only forces an immediate refresh.
        if (startTime == 0) {
            startTime = TimeUtils.getNanoTimeSeconds();
        }
        //start tick
        tick();
    }

    /**
     * reset timer
     */
    public void reset() {
        if (handler == null) {
            return;
        }
        // The ticks are stopped before startTime is cleared, so no later tick can show a time
        // measured from zero.
        handler.removeCallbacks(tickRunnable);
        notifyUpdate("00:00", 0);
        startTime = 0;
    }

    /**
     * calulate current seconds elapsed from time the timer started
     */
    public long getStartSecond() {
        // Returns 0 while stopped, instead of subtracting from an unset start.
        return startTime == 0 ? 0 : TimeUtils.getNanoTimeSeconds() - startTime;
    }


    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * timer listner to listen ticker updates
     */
    public interface UpdateListener {

        /**
         * @param second  current seconds elapsed
         */
        void onTimeUpdate(String timeStr, long second);

    }

}
