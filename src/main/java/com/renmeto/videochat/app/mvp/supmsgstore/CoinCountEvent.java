package com.renmeto.videochat.app.mvp.supmsgstore;

/**
 * Posted on the EventBus when the user's coin balance may have changed; subscribers fetch the
 * current user again for the new count.
 */
public class CoinCountEvent {
}
