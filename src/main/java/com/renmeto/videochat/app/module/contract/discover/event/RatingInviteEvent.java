package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted when the user shares the app from the rating invite.
 */
public class RatingInviteEvent {

    private boolean shared;

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setValue(boolean shared) {
        setShared(shared);
    }
}
