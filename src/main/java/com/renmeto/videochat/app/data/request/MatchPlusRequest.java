/*
 * Carries one conversation id under the conv_id key and offers only a setter for it.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchPlusRequest  extends BaseRequest{

    @SerializedName(value = "conv_id")
    private String convId;


    public void setConvId(String convId) {
        this.convId = convId;
    }
}
