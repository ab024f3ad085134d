package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One SMS invitation: the number and the text.
 */
public class InviteSms {
    @SerializedName("phone")
    private String phone;
    @SerializedName("text")
    private String text;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
