/*
 * Body with a source code and a target user id, serialized by Gson as "source" and "target_uid".
 * Both default to 0 when unset.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class MatchRoomLike4TPMRequest extends BaseRequest{

    @SerializedName("source")
    private int source;

    @SerializedName("target_uid")
    private long targetUid;

    public void setSource(int source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
