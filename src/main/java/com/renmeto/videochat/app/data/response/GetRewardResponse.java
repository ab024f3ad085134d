package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * Has no setters. Money, score and result stay 0 until filled.
 */
public class GetRewardResponse extends BaseResponse {
    @c_2(value = "money")
    private int money;

    @c_2(value = "score")
    private int score;

    @c_2(value = "res")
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
