/*
 * Carries message text, a message type, a conversation id and an ExtraMessage, sent under the
 * message, type, conv_id and extras keys.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.ExtraMessage;

import com.google.gson.annotations.SerializedName;

public class SendConversationMessageRequest extends BaseRequest {

    /**
     * The Java name messagae never reaches the wire, where only the message key appears, so the
     * field and its setter can be renamed without changing the request body.
     */
    @SerializedName(value = "message")
    private String  messagae;

    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "conv_id")
    private String convId;

    @SerializedName(value = "extras")
    private ExtraMessage mExtraMessage;

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setMessagae(String messagae) {
        this.messagae = messagae;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtraMessage(ExtraMessage extraMessage) {
        this.mExtraMessage = extraMessage;
    }
}
