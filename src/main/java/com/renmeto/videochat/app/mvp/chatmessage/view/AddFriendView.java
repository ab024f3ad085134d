/*
 * Holds the add-friend info text and the click handler that its generated binding attaches to the
 * add-friend button.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.widget.TextView;

public class AddFriendView implements ChatMessageView {
    TextView mAddFriendInfo;

    public void onAddFriendClick() {
        throw null;
    }
}
