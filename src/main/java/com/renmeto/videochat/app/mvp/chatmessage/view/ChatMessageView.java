package com.renmeto.videochat.app.mvp.chatmessage.view;

/**
 * One of the panels a chat screen shows over its messages (call requests, friend requests ...);
 * destroy releases what the panel holds when the screen goes away.
 */
public interface ChatMessageView {
    default void destroy() {
    }
}
