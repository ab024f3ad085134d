package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Holds the media key and room name for joining a video call.
 */
public class StartVideoCallResponse {

    @c_2("media_key")
    private String channelKey;

    @c_2("room")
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
