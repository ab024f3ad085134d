package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted on the event bus when the stored match duration changes.
 */
public class MatchDurationEvent {

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
