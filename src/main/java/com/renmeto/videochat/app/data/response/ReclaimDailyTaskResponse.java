package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Carries the updated current user after reclaiming a daily task.
 */
public class ReclaimDailyTaskResponse extends BaseResponse {

    @c_2("user")
    private GetCurrentUserV4Response mCurrentUserV4Response;

    public GetCurrentUserV4Response getCurrentUserV4Response() {
        return mCurrentUserV4Response;
    }

}
