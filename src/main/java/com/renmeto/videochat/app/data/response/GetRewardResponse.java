/*
 * Reward reply carrying money, score and a result code read from the res key; each of the three
 * stays 0 when its key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetRewardResponse extends BaseResponse {
    @SerializedName(value = "money")
    private int money;

    @SerializedName(value = "score")
    private int score;

    @SerializedName(value = "res")
    private int result;

    public int getMoney() {
        return money;
    }

    public int getResult() {
        return result;
    }

    public int getScore() {
        return score;
    }
}
