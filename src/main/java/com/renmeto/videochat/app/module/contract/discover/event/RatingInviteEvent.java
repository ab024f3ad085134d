package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted on the event bus by the rating dialogs: whether the invite was shared, how many times the
 * dialog was skipped, whether it was shown.
 */
public class RatingInviteEvent {

    private boolean shared;
    private int ignoredTimes;
    private boolean shown;

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setIgnoredTimes(int ignoredTimes) {
        this.ignoredTimes = ignoredTimes;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
