/*
 * Mutable ad reward payload read by Gson: a count from num, points, reward_points and the
 * has_double flag. Missing keys leave the ints at zero and the flag false. The setters overwrite
 * any parsed value, so an object can also be adjusted or built by hand.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AdsRewardParameter {

    @SerializedName("num")
    private int num;
    @SerializedName("points")
    private int points;
    @SerializedName("reward_points")
    private int rewardPoints;
    @SerializedName("has_double")
    private boolean hasDouble;

    public int getNum() {
        return num;
    }

    public int getPoints() {
        return points;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public boolean isHasDouble() {
        return hasDouble;
    }

    public void setHasDouble(boolean hasDouble) {
        this.hasDouble = hasDouble;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }
}
