/*
 * Gson body carrying a text and its type, plus message details: extra data, message id, recipient,
 * message type and unread count. Only text and type have SerializedName keys; the other fields are
 * serialized under their own snake_case field names by the Gson naming in use. The message id is
 * never returned as null, because both the setter and the getter turn null into an empty string.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.IMPrivateMessageExtra;

import com.google.gson.annotations.SerializedName;

public class CheckSensitiveTextRequest extends BaseRequest {
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private int type;
    private IMPrivateMessageExtra extra;
    /**
     * Starts null, but getMessage_id still returns an empty string before any setter call.
     */
    private String message_id;
    private long recipient_uid;
    private int message_type;
    private int message_unread;

    public IMPrivateMessageExtra getExtra() {
        return extra;
    }

    public String getMessage_id() {
        return null == message_id ? "" : message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public int getMessage_unread() {
        return message_unread;
    }

    public long getRecipient_uid() {
        return recipient_uid;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setExtra(IMPrivateMessageExtra extra) {
        this.extra = extra;
    }

    public void setMessage_id(String message_id) {
        this.message_id = null == message_id ? "" : message_id;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setMessage_unread(int message_unread) {
        this.message_unread = message_unread;
    }

    public void setRecipient_uid(long recipient_uid) {
        this.recipient_uid = recipient_uid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CheckSensitiveTextRequest() {
    }

    /**
     * Labels message_id as messageId and recipient_uid as recipientId, and leaves out message type
     * and unread count.
     */
    @Override
    public String toString() {
        return "CheckSensitiveTextRequest{" +
                "text='" + text + '\'' +
                ", type=" + type +
                ", extra='" + extra + '\'' +
                ", messageId='" + message_id + '\'' +
                ", recipientId='" + recipient_uid + '\'' +
                '}';
    }
}
