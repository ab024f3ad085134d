/*
 * Carries the target user id under target_union_uid and a source preset to a fixed literal; source
 * has no setter, so it keeps that preset value.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemoveFriendRequest extends BaseRequest {


    @SerializedName(value = "target_union_uid")
    private long targetUnionUid;

    @SerializedName(value = "source")
    private String source = "convo";


    public long getTargetUnionUid() {
        return targetUnionUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
