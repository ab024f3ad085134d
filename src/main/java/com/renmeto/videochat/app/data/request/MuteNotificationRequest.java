/*
 * Request body holding a mute value as an int and the long id of the user it applies to. Each
 * field has a getter and a setter, and toString shows both.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MuteNotificationRequest extends BaseRequest {

    /**
     * Int rather than boolean, so the server receives a number.
     */
    @SerializedName(value = "mute")
    private int mute;

    @SerializedName(value = "uid")
    private long uid;

    public int getMute() {
        return mute;
    }

    public long getUid() {
        return uid;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "MuteNotificationRequest{" +
                "mute=" + mute +
                ", uid=" + uid +
                '}';
    }
}
