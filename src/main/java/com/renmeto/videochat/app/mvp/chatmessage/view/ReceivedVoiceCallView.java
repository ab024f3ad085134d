/*
 * Holds the request text and the accept handler for an incoming voice call, bound by its generated
 * binding to the same view ids the video call panel uses.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.widget.TextView;

public class ReceivedVoiceCallView implements ChatMessageView {
    TextView mReceiveText;

    public void onAcceptClick() {
        throw null;
    }
}
