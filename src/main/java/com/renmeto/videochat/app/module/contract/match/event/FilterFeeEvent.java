package com.renmeto.videochat.app.module.contract.match.event;

/**
 * Posted when the store opened for the match filter fee opens (true) or closes (false).
 */
public class FilterFeeEvent {

    private boolean inStore;

    public void setInStore(boolean inStore) {
        this.inStore = inStore;
    }
}
