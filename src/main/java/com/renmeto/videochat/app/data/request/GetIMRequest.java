package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for an upload slot for an image sent in a conversation.
 */
public class GetIMRequest extends BaseRequest {
    @SerializedName("conv_id")
    private String conv_id;
    @SerializedName("target_uid")
    private long target_uid;
    @SerializedName("extension")
    private String extension;

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public void setTarget_uid(long target_uid) {
        this.target_uid = target_uid;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
