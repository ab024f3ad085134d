package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Returns both the new match score and the remaining money after redeeming gems.
 */
public class RedeemGemsToScoreResponse extends BaseResponse {
    @c_2("match_score")
    private int matchScore;
    @c_2("money")
    private int money;


    public int getMatchScore() {
        return matchScore;
    }

    public int getMoney() {
        return money;
    }

}
