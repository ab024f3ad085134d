/*
 * Carries the media key, room id and accept path returned for a video chat notification, read
 * through channel-named getters, plus an HD flag.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SendVideoChatNotificationResponse extends BaseResponse {

    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("accept_path")
    private String acceptPath;

    // 是否HD
    @SerializedName("is_hd")
    private int isHd;

    public String getAcceptPath() {
        return acceptPath;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Only 1 counts as HD; 0, a missing key (which leaves 0) or any other number gives false.
     */
    public boolean isHd() {
        return isHd == 1;
    }

    @Override
    public String toString() {
        return "SendVideoChatNotificationResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", acceptPath='" + acceptPath + '\'' +
                '}';
    }
}
