/*
 * Request body carrying an authorization code, sent under the JSON key code.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SyncInsRequest extends BaseRequest {

    @SerializedName("code")
    private String authCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
