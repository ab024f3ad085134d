package com.renmeto.videochat.app.mvp.vipstore;

/**
 * Posted on the EventBus to ask the current screen to open the VIP store.
 */
public class ShowVipStoreEvent {
}
