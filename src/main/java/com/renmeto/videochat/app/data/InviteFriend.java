package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A friend or contact that can be invited.
 */
public class InviteFriend {
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
