package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.InviteReward;

/**
 * What inviting friends has earned.
 */
public class GetInviteRewardResponse extends BaseResponse {
    @SerializedName("invite_reward")
    private InviteReward inviteReward;

    public InviteReward getInviteReward() {
        return inviteReward;
    }
}
