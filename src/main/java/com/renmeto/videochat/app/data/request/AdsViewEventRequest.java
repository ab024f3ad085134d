/*
 * Gson request body for an ad view event: a type string and a turnTime long, sent as type and
 * turn_time, with turnTime left at 0 when it is not set.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AdsViewEventRequest extends BaseRequest {
    @SerializedName("type")
    private String type;
    @SerializedName("turn_time")
    private long turnTime;

    public AdsViewEventRequest() {
    }

    public long getTurnTime() {
        return turnTime;
    }

    public String getType() {
        return type;
    }

    public void setTurnTime(long turnTime) {
        this.turnTime = turnTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
