package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's own profile.
 */
public class GetMyInformationResponse extends BaseResponse {
    @SerializedName("user")
    private GetCurrentUserV4Response user;

    public GetCurrentUserV4Response getUser() {
        return user;
    }
}
