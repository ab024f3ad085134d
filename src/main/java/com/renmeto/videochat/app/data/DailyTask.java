package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A daily task and its reward. taskStatus is "new", "completed" or "reclaimed".
 */
public class DailyTask {
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("title")
    private String title;
    @SerializedName("group_title")
    private String groupTitle;
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("reward_type")
    private String rewardType;
    @SerializedName("reward_name")
    private String rewardName;
    @SerializedName("reward_count")
    private int rewardCount;
    @SerializedName("day_streak")
    private int dayStreak;
    @SerializedName("continous_days")
    private int continousDays;

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getDayStreak() {
        return dayStreak;
    }

    public int getContinousDays() {
        return continousDays;
    }
}
