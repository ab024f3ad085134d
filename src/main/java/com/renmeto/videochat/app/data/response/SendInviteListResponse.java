/*
 * Reports how many users an invite list reached, read from users_invited; it is 0 when absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SendInviteListResponse extends BaseResponse {
    @SerializedName("users_invited")
    private int userInvited;

    public int getUserInvited() {
        return userInvited;
    }

}
