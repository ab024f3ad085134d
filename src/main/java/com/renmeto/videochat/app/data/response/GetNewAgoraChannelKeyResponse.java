package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A fresh media key for the room's channel.
 */
public class GetNewAgoraChannelKeyResponse extends BaseResponse {
    @SerializedName("new_channel_key")
    private String newChannelKey;

    public String getNewChannelKey() {
        return newChannelKey;
    }
}
