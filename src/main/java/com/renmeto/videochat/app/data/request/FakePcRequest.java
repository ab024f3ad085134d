/*
 * Request body that names one target user. The constructor also writes token, a field inherited
 * from BaseRequest, so both values are fixed at creation, and targetUid has no setter.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FakePcRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    private long targetUid;

    public FakePcRequest(long targetUid, String token) {
        this.targetUid = targetUid;
        this.token = token;
    }

    public long getTargetUid() {
        return targetUid;
    }

    @Override
    public String toString() {
        return "LikeRequest{" +
                "talentUid=" + targetUid +
                ", token='" + token + '\'' +
                '}';
    }
}
