package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Links to add friends on other apps.
 */
public class GetAddFriendsLinksResponse extends BaseResponse {
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("snapchat")
    private String snapchat;

    public String getInstagram() {
        return instagram;
    }

    public String getSnapchat() {
        return snapchat;
    }
}
