package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Holds the gem balance after the change, as an int.
 */
public class NewGemAmountResponse extends BaseResponse {
    @c_2("new_gem_amount")
    private int newGemAmount;

    public int getGemAmount() {
        return newGemAmount;
    }
}
