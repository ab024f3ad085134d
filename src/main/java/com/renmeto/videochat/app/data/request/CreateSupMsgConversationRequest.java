/*
 * Request body that names a conversation target by target_uid and target_union_uid. The fields are
 * package-private, so classes in this package can read or write them directly, not only through
 * the setters.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateSupMsgConversationRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    long targetUid;

    @SerializedName(value = "target_union_uid")
    long targetUnionUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
