/*
 * Request body naming the friend to call. The int friendUid goes out under the JSON key uid and
 * stays 0 if setFriendUid is never called.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartVideoCallRequest extends BaseRequest {

    @SerializedName("uid")
    private int friendUid;

    public void setFriendUid(int friendUid) {
        this.friendUid = friendUid;
    }

    @Override
    public String toString() {
        return "StartVideoCallRequest{" +
                "friendUid=" + friendUid +
                '}';
    }
}
