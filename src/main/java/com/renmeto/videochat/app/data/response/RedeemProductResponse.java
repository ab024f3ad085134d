/*
 * Returns the match times, match duration and money after redeeming a product. matchDuration is a
 * long and the others are ints; each one falls back to 0 when its key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemProductResponse extends BaseResponse {
    @SerializedName("match_times")
    private int matchTimes;
    @SerializedName("match_duration")
    private long matchDuration;
    @SerializedName("money")
    private int money;


    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public int getMoney() {
        return money;
    }

}
