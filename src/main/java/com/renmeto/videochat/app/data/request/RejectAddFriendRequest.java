/*
 * Request body naming one user by int id under "target_uid" to reject a friend request.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RejectAddFriendRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    int targetUid;

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Prefixes the superclass's toString, under the label "supper".
     */
    @Override
    public String toString() {
        return "RejectAddFriendRequest{" + "supper=" + super.toString() +
                "targetUid=" + targetUid +
                '}';
    }
}
