/*
 * Carries the reclaimed amount as the raw string from the amount key, so callers must parse it
 * themselves.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimFemaleRewardsRespone extends BaseResponse {
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
