package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class GetRewardRequest extends BaseRequest {

    /**
     * Primitive id, so it stays 0 when setRewardId is never called.
     */
    @c_2(value = "report_reward_id")
    private long rewardId;

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }
}
