/*
 * Request body removing a friend given by long id under "target_uid".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemoveFriendV2Request extends BaseRequest{
    @SerializedName(value = "target_uid")
    long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Output includes the superclass's toString, then targetUid with no separator between them.
     */
    @Override
    public String toString() {
        return "RemoveFriendV2Request{" +
                "super=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
