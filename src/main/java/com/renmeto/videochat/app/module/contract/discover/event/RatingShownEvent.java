package com.renmeto.videochat.app.module.contract.discover.event;

/**
 * Posted when the rating invite has been shown.
 */
public class RatingShownEvent {

    private boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setValue(boolean shown) {
        setShown(shown);
    }
}
