package com.renmeto.videochat.app.mvp.chatmessage;

/**
 * Tells the chat's dialogs whether the chat screen behind them is still usable.
 */
public interface ChatMessageValidator {
    boolean isValid();
}
