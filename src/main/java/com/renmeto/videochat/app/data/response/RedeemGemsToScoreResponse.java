/*
 * Returns the match score and the money balance after redeeming gems; either one reads as 0 when
 * its key is missing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemGemsToScoreResponse extends BaseResponse {
    @SerializedName("match_score")
    private int matchScore;
    @SerializedName("money")
    private int money;


    public int getMatchScore() {
        return matchScore;
    }

    public int getMoney() {
        return money;
    }

}
