package com.renmeto.videochat.app.modules.event.rating.dialog;

/**
 * Posted on the event bus by the rating invite screen with its one value.
 */
public class RatingSkippedEvent {

    private int value;

    public void setValue(int value) {
        this.value = value;
    }
}
