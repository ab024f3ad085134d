/*
 * Turns raw visibility changes from ViewVisibleMonitor into ad show and gone events with a minimum
 * on-screen time. On onShow it schedules onAdShow after duration milliseconds. On onGone it
 * cancels that pending run and reports onAdGone at once. Instances come only from Builder, which
 * defaults to half the view area, a 1000 ms dwell time and the monitor's 500 ms poll interval.
 * start, stop, reset and destroy forward to the monitor, and destroy also drops a pending show.
 */
package com.miravel.ak.utils.monitor;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.miravel.ak.log.AkLogger;

/**
 * 监听View的曝光状态变化
 */
public class ViewVisibleControl {

    /**
     * Bound to the looper of the thread that builds the control, so onAdShow runs there even
     * though monitor callbacks come from its background thread.
     */
    private Handler mTimeHandler = new Handler();
    private ViewVisibleMonitor mMonitor;
    private Runnable mTimerRunnable;

    private ViewVisibleControl(final View view, final onAdVisibleChangedListener listener, float intersectionRatio, long delayMillis, long duration) {

        mTimerRunnable  = new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view);
            }
        };

        mMonitor = ViewVisibleMonitor.create(view, intersectionRatio, delayMillis, new ViewVisibleMonitor.ViewVisibilityCallback() {

            @Override
            public void onShow() {
                AkLogger.debug("ViewVisibleControl  :  onShow " + view.toString());
                if (mTimerRunnable != null) {
                    // Removing first means a repeated onShow restarts the wait instead of queueing
                    // a second onAdShow.
                    mTimeHandler.removeCallbacks(mTimerRunnable);
                    // With duration 1000, onAdShow fires only if no onGone arrives within 1000 ms
                    // after onShow.
                    mTimeHandler.postDelayed(mTimerRunnable, duration);
                }
            }

            @Override
            public void onGone() {
                AkLogger.debug("ViewVisibleControl  :  onGone " + view.toString());
                if (mTimerRunnable != null) {
                    mTimeHandler.removeCallbacks(mTimerRunnable);
                    // onAdGone is reported even when onAdShow never fired because the view left
                    // before the dwell time ran out.
                    listener.onAdGone(view);
                }
            }
        });
    }

    public static Builder builder(@NonNull View view) {
        return new Builder(view);
    }

    public static class Builder {

        /**
         * Fraction of the measured area that must be visible; 0.5 means more than half.
         */
        private float area = 0.5f;
        private long duration = 1000;
        private long delayMillis = ViewVisibleMonitor.DELAY_MILLIS;
        private View view;
        private onAdVisibleChangedListener listener;

        public Builder(@NonNull View view) {
            this.view = view;
        }

        public Builder setArea(float area) {
            this.area = area;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setDelayMillis(long delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder setAdShowListener(@NonNull onAdVisibleChangedListener listener) {
            this.listener = listener;
            return this;
        }

        public ViewVisibleControl build() {
            if (listener == null) {
                // A no-op listener lets the control call the listener without null checks.
                listener =  new onAdVisibleChangedListener() {
                    @Override
                    public void onAdShow(View view) {

                    }

                    @Override
                    public void onAdGone(View view) {

                    }
                };
            }
            return new ViewVisibleControl(view, listener, area, delayMillis, duration);
        }
    }


    public void destroy() {
        if (mMonitor != null) {
            mMonitor.destroy();
            mMonitor = null;
        }
        // Drops a pending onAdShow so none fires after destroy.
        mTimeHandler.removeCallbacks(mTimerRunnable);
    }

    public void reset() {
        if (mMonitor != null) {
            // Stops polling and clears the last reported state, so the next start reports onShow
            // again if the view is visible.
            mMonitor.reset();
        }
    }

    public void start() {
        if (mMonitor != null) {
            mMonitor.start();
        }
    }

    public void stop() {
        if (mMonitor != null) {
            // The monitor then reports gone if it was visible, which cancels any pending show
            // here.
            mMonitor.stop();
        }
    }

}
