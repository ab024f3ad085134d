package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Holds the number of users invited, as an int.
 */
public class SendInviteListResponse extends BaseResponse {
    @c_2("users_invited")
    private int userInvited;

    public int getUserInvited() {
        return userInvited;
    }

}
