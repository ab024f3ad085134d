/*
 * Process-wide singleton that sets an active flag after a delay and tells one listener when the
 * flag changes. start drops any earlier handler and listener and posts the delayed runnable on the
 * thread that called it. The hide methods clear the flag and repost the runnable, and markActive
 * sets the flag without notifying. release and stop drop the handler and listener.
 */
package com.renmeto.videochat.app.widget.roomchat;

import android.os.Handler;

import androidx.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdleTimer {

    private static class InstanceHolder {
        private static final IdleTimer INSTANCE = new IdleTimer();
    }


    @Nullable
    private Handler handler;

    @Nullable
    private StateListener listener;
    /**
     * Zero means the default of 15 seconds, and a new value only takes effect at the next
     * scheduling; for example, 3 gives a 3000 ms delay.
     */
    private long delaySeconds;
    private Logger logger = LoggerFactory.getLogger(getClass());
    private boolean active = false;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            updateState(true, true);
        }
    };

    /**
     * Acts only on a real change, so a repeat call with the same value neither updates the flag
     * nor notifies.
     */
    private void updateState(boolean active, boolean notify) {
        if (this.active != active) {
            this.active = active;
            if (listener != null && notify) {
                listener.onStateChanged(active);
            }
        }
    }

    public static IdleTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void hideWithDelay(long delay, boolean notify) {
        updateState(false, notify);
        scheduleHide(delay);
    }

    private void scheduleHide(long delay) {
        if (handler != null) {
            // Clearing every pending post keeps at most one runnable queued. Before start or after
            // release there is no handler, so nothing is posted, although the hide methods still
            // clear the flag.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, delaySeconds == 0 ? 1000 * 15 + delay : 1000 * delaySeconds + delay);
        }
    }

    public void release() {
        cancelPending();
        handler = null;
        listener = null;
        active = false;
    }

    /** Same as release, under the name the call screens use. */
    public void stop() {
        release();
    }

    public void markActive() {
        updateState(true, false);
    }

    public void start(StateListener stateListener) {
        release();
        handler = new Handler();
        this.listener = stateListener;
        scheduleAutoHide();
    }

    public void hideAndNotify() {
        hideWithDelay(0, true);
    }

    public void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void hideSilently() {
        hideWithDelay(0, false);
    }

    public void setDelaySeconds(long delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public void scheduleAutoHide() {
        scheduleHide(0);
    }


    public interface StateListener {
        void onStateChanged(boolean active);
    }
}
