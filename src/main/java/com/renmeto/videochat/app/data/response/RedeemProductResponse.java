package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Returns the match count and duration granted by the product, plus the remaining money.
 */
public class RedeemProductResponse extends BaseResponse {
    @c_2("match_times")
    private int matchTimes;
    @c_2("match_duration")
    private long matchDuration;
    @c_2("money")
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
