package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

public class RejectAddFriendRequest extends BaseRequest {
    @c_2(value = "target_uid")
    int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Places BaseRequest's own toString output before targetUid.
     */
    @Override
    public String toString() {
        return "RejectAddFriendRequest{" + "supper=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
