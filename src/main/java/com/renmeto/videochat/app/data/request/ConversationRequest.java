/*
 * Request body that carries only a conversation id under conv_id. If it is never set, it stays
 * null.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ConversationRequest extends BaseRequest {
    @SerializedName(value = "conv_id")
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
