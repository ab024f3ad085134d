/*
 * Carries two server values, an int type and a long turn_time, with getters and setters and no
 * logic.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AdsExitPage2Response extends BaseResponse {

    @SerializedName("type")
    private int type;

    /**
     * Declared long, so values beyond the int range parse without overflow.
     */
    @SerializedName("turn_time")
    private long turnTime;

    public long getTurnTime() {
        return turnTime;
    }

    public int getType() {
        return type;
    }

    public void setTurnTime(long turnTime) {
        this.turnTime = turnTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
