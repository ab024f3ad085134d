/*
 * Returns one int money value from the continue-private-call response, read-only.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ContinuePrivateCallResponse extends BaseResponse {

    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
