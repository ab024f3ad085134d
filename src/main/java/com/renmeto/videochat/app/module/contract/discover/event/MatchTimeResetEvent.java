package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted on the event bus when the match count is reset.
 */
public class MatchTimeResetEvent {

    private int matchTimes;

    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }
}
