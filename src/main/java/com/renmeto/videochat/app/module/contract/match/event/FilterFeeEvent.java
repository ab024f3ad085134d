package com.renmeto.videochat.app.module.contract.match.event;

/**
 * Posted on the event bus when the store opens (true) or the user is loaded again (false).
 */
public class FilterFeeEvent {

    private boolean inStore;

    public void setInStore(boolean inStore) {
        this.inStore = inStore;
    }
}
