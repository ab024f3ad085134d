/*
 * Request body that carries one reward id. It is serialized under report_reward_id, not under the
 * field name.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRewardRequest extends BaseRequest {

    @SerializedName(value = "report_reward_id")
    private long rewardId;

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }
}
