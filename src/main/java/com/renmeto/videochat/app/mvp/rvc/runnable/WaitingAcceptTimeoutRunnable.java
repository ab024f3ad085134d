/*
 * On run, logs a debug line and reports a match timeout to the callback through onMatchTimeout. It
 * makes no other decision.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingAcceptTimeoutRunnable extends PresenterRunnable {

    private static final Logger logger = LoggerFactory.getLogger(WaitingAcceptTimeoutRunnable.class);

    public WaitingAcceptTimeoutRunnable(MatchCallback listener) {
        super(listener);
    }

    @Override
    public void run() {
        logger.debug("WaitingMatchUserAcceptMatchTimeoutRunnable");
        mListener.onMatchTimeout();
    }
}
