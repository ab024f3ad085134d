package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * A phone number a message is sent to.
 */
public class TargetNumberRequest {
    @SerializedName("prefix")
    private String prefix;
    @SerializedName("phone")
    private String phone;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
