/*
 * Request body that names a target user by two ids, target_uid and target_union_uid. Both are
 * primitive longs, so an id that is never set is sent as 0.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ConvMatchPlusRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "target_union_uid")
    private long targetUnionUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
