/*
 * Reward message payload holding a title, body, count and a reward id mapped from
 * report_reward_id. Gson fills it and leaves the count and reward id at zero when their keys are
 * absent. Every field also has a setter, so the object can be assembled by hand.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamRewardMessageParameter {

    public String getBody() {
        return body;
    }

    public int getCount() {
        return count;
    }

    @SerializedName("count")
    private int count;

    public long getRewardId() {
        return rewardId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("report_reward_id")
    private long rewardId;

    public String getTitle() {
        return title;
    }

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

}
