package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

public class RemoveFriendV2Request extends BaseRequest{
    @c_2(value = "target_uid")
    long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Places BaseRequest's toString output right before targetUid.
     */
    @Override
    public String toString() {
        return "RemoveFriendV2Request{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
