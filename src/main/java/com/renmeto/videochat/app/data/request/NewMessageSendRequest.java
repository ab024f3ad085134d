package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.IMPrivateMessageExtra;

import com.google.gson.annotations.SerializedName;

/**
 * A private text message handed to the server, which screens it before delivery.
 */
public class NewMessageSendRequest extends BaseRequest {
    @SerializedName("text")
    private String text;
    @SerializedName("target_type")
    private int target_type;
    @SerializedName("target_uid")
    private String target_uid;
    @SerializedName("message_unread")
    private int message_unread;
    @SerializedName("extra")
    private IMPrivateMessageExtra extra;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public void setMessage_unread(int message_unread) {
        this.message_unread = message_unread;
    }

    public IMPrivateMessageExtra getExtra() {
        return extra;
    }

    public void setExtra(IMPrivateMessageExtra extra) {
        this.extra = extra;
    }
}
