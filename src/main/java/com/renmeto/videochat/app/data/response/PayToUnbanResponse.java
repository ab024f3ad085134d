/*
 * Returns the user record sent under the user key after paying to unban, or null if the JSON has
 * none.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PayToUnbanResponse extends BaseResponse {

    @SerializedName("user")
    GetCurrentUserV4Response mGetCurrentUserV4Response;

    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
