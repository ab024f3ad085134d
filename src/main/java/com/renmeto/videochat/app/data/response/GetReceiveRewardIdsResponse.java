package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * Reward ids as boxed Long values. The list may be null.
 */
public class GetReceiveRewardIdsResponse extends BaseResponse {
    @c_2("ids")
    private List<Long> rewardIds;

    public List<Long> getRewardIds() {
        return rewardIds;
    }
}
