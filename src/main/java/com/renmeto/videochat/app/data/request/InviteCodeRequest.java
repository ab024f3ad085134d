package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Carries one invite code string, null unless setInviteCode is called.
 */
public class InviteCodeRequest extends BaseRequest {

    @c_2(value = "invite_code")
    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
