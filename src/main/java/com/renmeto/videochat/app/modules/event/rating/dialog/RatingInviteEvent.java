package com.renmeto.videochat.app.modules.event.rating.dialog;

/**
 * Posted on the event bus by the rating invite screen with its one value.
 */
public class RatingInviteEvent {

    private boolean value;

    public void setValue(boolean value) {
        this.value = value;
    }
}
