package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * The reward amount is kept as a String, not a number.
 */
public class ReclaimFemaleRewardsRespone extends BaseResponse {
    @c_2("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
