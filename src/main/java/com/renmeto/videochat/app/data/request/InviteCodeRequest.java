/*
 * Request body that submits one invite code string, sent under the JSON key "invite_code".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteCodeRequest extends BaseRequest {

    @SerializedName(value = "invite_code")
    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
