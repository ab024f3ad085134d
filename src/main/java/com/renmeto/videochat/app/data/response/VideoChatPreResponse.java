package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * What is needed to ring a private video call: the conversation, the room and its media key.
 */
public class VideoChatPreResponse extends BaseResponse {
    @SerializedName("conversation")
    private ConversationResponse conversation;
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("accept_path")
    private String acceptPath;
    @SerializedName("is_hd")
    private boolean hd;

    public ConversationResponse getConversation() {
        return conversation;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getAcceptPath() {
        return acceptPath;
    }

    public boolean isHd() {
        return hd;
    }
}
