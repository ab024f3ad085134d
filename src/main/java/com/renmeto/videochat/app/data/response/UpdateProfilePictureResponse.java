package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * Wraps only the user object, which is null until assigned.
 */
public class UpdateProfilePictureResponse extends BaseResponse {

    @c_2("user")
    private GetCurrentUserV4Response mGetCurrentUserV4Response;

    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
