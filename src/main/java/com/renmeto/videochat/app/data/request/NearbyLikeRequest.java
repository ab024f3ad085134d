package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * The long targetUid is tagged target_id, not target_uid as in most sibling requests.
 */
public class NearbyLikeRequest extends BaseRequest {

    @c_2(value = "target_id")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
