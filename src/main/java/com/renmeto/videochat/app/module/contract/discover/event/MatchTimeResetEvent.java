package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted with the match count the rating invite counts from (reset to 0 on a skip).
 */
public class MatchTimeResetEvent {

    private int matchTimes;

    public void setMatchTimes(int matchTimes) {
        this.matchTimes = matchTimes;
    }
}
