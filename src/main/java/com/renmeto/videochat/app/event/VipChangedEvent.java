package com.renmeto.videochat.app.event;

/**
 * Posted when the VIP gem package was claimed.
 */
public class VipChangedEvent {
}
