package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Holds the match score after redeeming smiles.
 */
public class RedeemSmileToScoreReponse extends BaseResponse {
    @c_2("match_score")
    int matchScore;

    public int getMatchScore() {
        return matchScore;
    }
}
