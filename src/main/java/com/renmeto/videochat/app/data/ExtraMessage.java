/*
 * Outgoing message holder for Gson: setters fill an id, a creation time, a numeric type, content
 * and an extras string. There are no getters, so the values are read only through serialization.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class ExtraMessage {

    @SerializedName("messageId")
    private String messageId;
    /**
     * The JSON key is createdAt although the field is createAt; renaming the field does not change
     * the JSON key.
     */
    @SerializedName("createdAt")
    private long createAt;
    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    @SerializedName("extras")
    private String extras;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

}
