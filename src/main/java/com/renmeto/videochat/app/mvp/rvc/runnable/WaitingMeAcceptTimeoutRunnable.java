/*
 * On run, logs a debug line and skips the match through the callback, passing true, reason skipped
 * and an empty third argument.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingMeAcceptTimeoutRunnable extends PresenterRunnable {

    private static final Logger logger = LoggerFactory.getLogger(WaitingMeAcceptTimeoutRunnable.class);

    public WaitingMeAcceptTimeoutRunnable(MatchCallback listener) {
        super(listener);
    }

    @Override
    public void run() {
        logger.debug("WaitingMeAcceptMatchTimeoutRunnable");
        mListener.skipMatch(true, "skipped", "");
    }
}
