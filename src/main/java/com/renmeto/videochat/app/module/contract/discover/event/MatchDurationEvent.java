package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted with the match time the rating invite counts from (reset to 0 on a skip).
 */
public class MatchDurationEvent {

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
