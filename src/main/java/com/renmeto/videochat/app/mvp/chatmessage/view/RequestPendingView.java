/*
 * Holds the handler that its generated binding calls when the pending friend-request row is
 * tapped.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

public class RequestPendingView implements ChatMessageView {
    public void onCancelFriendRequest() {
        throw null;
    }
}
