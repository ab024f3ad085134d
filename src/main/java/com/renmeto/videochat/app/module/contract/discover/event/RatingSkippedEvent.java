package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted when the user skips the rating invite, with how often it was skipped so far.
 */
public class RatingSkippedEvent {

    private int ignoredTimes;

    public void setIgnoredTimes(int ignoredTimes) {
        this.ignoredTimes = ignoredTimes;
    }

    public void setValue(int ignoredTimes) {
        setIgnoredTimes(ignoredTimes);
    }
}
