/*
 * Body for cancelling a match: Gson writes requestId and superMatchToken under the keys request_id
 * and super_match_token. The fields can only be set, and any left unset stay null.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class CancelMatchRequest extends BaseRequest {

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("super_match_token")
    private String superMatchToken;

    public void setRequestId(String val) {
        requestId = val;
    }

    public void setSuperMatchToken(String val) {
        superMatchToken = val;
    }
}
