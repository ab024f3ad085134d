/*
 * On run, refreshes the match if retry has been set, and otherwise exits the match with false and
 * reason other.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;

public class RetryRunnable extends PresenterRunnable {
    /**
     * Starts false, so an instance never given setShouldRetry(true) exits the match.
     */
    boolean mShouldRetry = false;

    public RetryRunnable(MatchCallback listener) {
        super(listener);
    }

    @Override
    public void run() {
        if (mShouldRetry) {
            mListener.onRefreshMatch();
        } else {
            mListener.exitMatch(false, "other");
        }
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.mShouldRetry = shouldRetry;
    }
}
