/*
 * Carries the match score after redeeming smiles; it is 0 if match_score is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RedeemSmileToScoreReponse extends BaseResponse {
    @SerializedName("match_score")
    int matchScore;

    public int getMatchScore() {
        return matchScore;
    }
}
