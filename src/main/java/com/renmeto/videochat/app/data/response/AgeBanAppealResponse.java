package com.renmeto.videochat.app.data.response;

import json.JsonField;

public class AgeBanAppealResponse extends BaseResponse {

    /**
     * age_appeal_status, exposed read-only through getState.
     */
    @JsonField("age_appeal_status")
    int state;

    public int getState() {
        return state;
    }
}
