/*
 * Carries a list of target user ids under the target_uids key, set either from a whole list or
 * from a single id.
 */
package com.renmeto.videochat.app.data.request;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SecretMediaRequest extends BaseRequest {

    @SerializedName(value = "target_uids")
    private List<Long> targetUids;


    public List<Long> getTargetUids() {
        return targetUids;
    }

    /**
     * Replaces any earlier list with a new one that holds just this id, so calling it twice leaves
     * only the second id.
     */
    public void setTargetUid(long uid) {
        this.targetUids = new ArrayList<>();
        targetUids.add(uid);
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in this
     * request.
     */
    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }


    @Override
    public String toString() {
        return "SecretMediaRequest{" +
                "targetUids=" + targetUids +
                ", token='" + token + '\'' +
                '}';
    }
}
