package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A message of a text-mode match; a typing message only says the other side is typing.
 */
public class TextModeMessage {
    @SerializedName("body")
    private String body;
    @SerializedName("send_uid")
    private long sendUid;
    @SerializedName("current_uid")
    private long currentUid;
    @SerializedName("is_typing")
    private boolean typingMessage;

    public String getBody() {
        return body;
    }

    public long getSendUid() {
        return sendUid;
    }

    public long getCurrentUid() {
        return currentUid;
    }

    public boolean isTypingMessage() {
        return typingMessage;
    }
}
