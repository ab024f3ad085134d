/*
 * Request body liking a user found nearby; the long id goes out under "target_id".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class NearbyLikeRequest extends BaseRequest {

    @SerializedName(value = "target_id")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
