/*
 * Request body setting the match mode as a single string under "mode".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNewMatchModeRequest extends BaseRequest {

    @SerializedName(value = "mode")
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
