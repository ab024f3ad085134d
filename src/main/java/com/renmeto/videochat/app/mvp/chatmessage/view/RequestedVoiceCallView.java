/*
 * Holds the request text view for an outgoing voice call request, with no other behavior.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.widget.TextView;

public class RequestedVoiceCallView implements ChatMessageView {
    TextView mRequestText;

}
