/*
 * Reports whether VIP gems can be reclaimed, whether they already were, and the amount.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class VIPGemsResponse extends BaseResponse {
    @SerializedName("canReclaimed")
    boolean canReclaimed;
    /**
     * A boxed Integer, so a missing amount stays null, and unboxing it into an int would throw.
     */
    @SerializedName("amount")
    Integer amout;
    @SerializedName("reclaimed")
    boolean reclaimed;

    public boolean canReclaimed() {
        return canReclaimed;
    }

    public Integer getAmout() {
        return amout;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }
}
