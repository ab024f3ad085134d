/*
 * Holds the media key and room name returned when a video call starts, read from media_key and
 * room and stored as channelKey and channelName.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class StartVideoCallResponse {

    /**
     * The wire key is media_key, while the field and its getter use the name channel key.
     */
    @SerializedName("media_key")
    private String channelKey;

    @SerializedName("room")
    private String channelName; // 频道名

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    @Override
    public String toString() {
        return "StartVideoCallResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
