/*
 * When run, reports a match error to the callback and then ends the video chat, in that order.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;

public class MatchResetRunnable extends PresenterRunnable {

    public MatchResetRunnable(MatchCallback listener) {
        super(listener);
    }

    @Override
    public void run() {
        mListener.onMatchError();
        mListener.onEndVideoChat();
    }
}
