/*
 * Presenter contract for the chat screen, built on the Lifecycle2 callbacks.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.mvp.common.Lifecycle2;

public interface ChatMessagePresenter extends Lifecycle2 {

    void loadHistory();

    void cancelVideoPermission();

    void clearUnread();

    void release();
}
