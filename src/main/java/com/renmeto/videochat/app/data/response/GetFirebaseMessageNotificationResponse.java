package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The notification part of a push message.
 */
public class GetFirebaseMessageNotificationResponse {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("image")
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
