/*
 * Returns the synced user record; its JSON key is the field name user.
 */
package com.renmeto.videochat.app.data.response;

public class SyncWithFacebookResponse extends BaseResponse {
    private GetCurrentUserV4Response user;

    public GetCurrentUserV4Response getUser() {
        return user;
    }
}
