package com.renmeto.videochat.app.event;

/**
 * Posted when a chat screen closes.
 */
public class ChatClosedEvent {
}
