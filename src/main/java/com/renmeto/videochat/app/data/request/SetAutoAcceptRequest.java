package com.renmeto.videochat.app.data.request;

import json.JsonField;

public class SetAutoAcceptRequest extends BaseRequest {
    /**
     * It is false when setAutoAccept is never called.
     */
    @JsonField(value = "auto_accept")
    private boolean autoAccept;

    public SetAutoAcceptRequest() {

    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }
}
