/*
 * Parses a reply whose ids array lists reward ids as longs; the list is null if the key is
 * missing.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetReceiveRewardIdsResponse extends BaseResponse {
    @SerializedName("ids")
    private List<Long> rewardIds;

    public List<Long> getRewardIds() {
        return rewardIds;
    }
}
