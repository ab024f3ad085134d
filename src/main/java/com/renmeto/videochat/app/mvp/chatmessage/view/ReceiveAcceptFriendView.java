/*
 * Holds the friend-request info text and the accept handler that its generated binding calls when
 * the accept button is tapped.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.widget.TextView;

public class ReceiveAcceptFriendView implements ChatMessageView {
    TextView mFriendRequestInfo;

    public void onAcceptAddFriendClick() {
        throw null;
    }
}
