/*
 * Exposes the server's age_appeal_status as a read-only int named state.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AgeBanAppealResponse extends BaseResponse {

    @SerializedName("age_appeal_status")
    int state;

    public int getState() {
        return state;
    }
}
