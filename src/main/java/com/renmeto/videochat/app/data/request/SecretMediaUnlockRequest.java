/*
 * Sends a target user id as target_uid and a media id as media_id. The Java fields are named uid
 * and mid, so the wire keys come only from the annotations.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SecretMediaUnlockRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    long uid;

    @SerializedName(value = "media_id")
    String mid;

    public SecretMediaUnlockRequest() {

    }
    public String getMid() {
        return mid;
    }

    public long getUid() {
        return uid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "SecretMediaUnlockRequest{" +
                "uid=" + uid +
                ", mid='" + mid + '\'' +
                '}';
    }
}
