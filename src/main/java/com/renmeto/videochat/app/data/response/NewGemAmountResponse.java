/*
 * Carries the gem total after an operation; getGemAmount returns 0 when new_gem_amount is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NewGemAmountResponse extends BaseResponse {
    @SerializedName("new_gem_amount")
    private int newGemAmount;

    public int getGemAmount() {
        return newGemAmount;
    }
}
