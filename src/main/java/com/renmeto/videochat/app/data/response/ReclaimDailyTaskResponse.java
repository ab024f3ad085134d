/*
 * Returns the refreshed current-user record sent under the user key after a daily task reclaim; it
 * is null when the key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimDailyTaskResponse extends BaseResponse {

    @SerializedName("user")
    private GetCurrentUserV4Response mCurrentUserV4Response;

    public GetCurrentUserV4Response getCurrentUserV4Response() {
        return mCurrentUserV4Response;
    }

}
