package com.renmeto.videochat.app.data.response;

import json.JsonField;

public class ContinuePrivateCallResponse extends BaseResponse {

    /**
     * The only payload field, read through getMoney.
     */
    @JsonField("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
