/*
 * Carries one auto_accept flag, sent as a JSON boolean and false until setAutoAccept is called.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetAutoAcceptRequest extends BaseRequest {
    @SerializedName(value = "auto_accept")
    private boolean autoAccept;

    public SetAutoAcceptRequest() {

    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }
}
