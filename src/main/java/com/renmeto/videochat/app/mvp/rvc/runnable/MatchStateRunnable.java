/*
 * When run, only tells the callback through onNoMatchResult that no match result arrived.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;

public class MatchStateRunnable extends PresenterRunnable {

    public MatchStateRunnable(MatchCallback listener) {
        super(listener);
    }

    @Override
    public void run() {
        mListener.onNoMatchResult();
    }
}
