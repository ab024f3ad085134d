package com.renmeto.videochat.app.f;

import com.renmeto.videochat.app.data.NearbyCardUser;

/**
 * Sticky event asking the nearby card stack to drop a card.
 */
public class RemoveCardEvent {
    private final NearbyCardUser data;

    public RemoveCardEvent(NearbyCardUser data) {
        this.data = data;
    }

    public NearbyCardUser getData() {
        return data;
    }
}
