/*
 * Request body naming the user to like by numeric uid; the constructor also sets the token field
 * inherited from BaseRequest, and Gson sends the uid as target_uid.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class LikeRequest extends BaseRequest{
    @SerializedName("target_uid")
    private long targetUid;

    public LikeRequest(long targetUid, String token) {
        this.targetUid = targetUid;
        this.token = token;
    }

    public long getTargetUid() {
        return targetUid;
    }

    @Override
    public String toString() {
        // Builds a readable text of uid and token for logging; the label text here has no effect
        // on the JSON body.
        return "LikeRequest{" +
                "talentUid=" + targetUid +
                ", token='" + token + '\'' +
                '}';
    }
}
