package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Carries the updated current user after paying to unban.
 */
public class PayToUnbanResponse extends BaseResponse {

    @c_2("user")
    GetCurrentUserV4Response mGetCurrentUserV4Response;

    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
