/*
 * Holds app configuration from the server: key limits, a task reward count and url, screenshot
 * seconds, auto-accept popup settings and a camera config. Gson fills the values, and keys missing
 * from the JSON leave ints at 0 and lists and objects null. getAutoAcceptConfig, getRvcConfig and
 * getRoomScreenshotSecond therefore need null checks. Only the two key limits have setters.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppInfoV2Bean {


    /**
     * Nested block under auto_accept_config with two int settings for the match popup, read-only
     * after parsing.
     */
    public static class AutoAcceptConfig {
        @SerializedName("show_pop_match_skip")
        private int showPopMatchSkip;
        @SerializedName("show_pop_match_times")
        private int showPopMatchTimes;

        public int getShowPopMatchSkip() {
            return showPopMatchSkip;
        }

        public int getShowPopMatchTimes() {
            return showPopMatchTimes;
        }
    }

    @SerializedName("key_max_number")
    private int keyMaxNumber;
    @SerializedName("key_total_max_number")
    private int keyTotalMaxNumber;
    @SerializedName("user_task_reward_num")
    private int userTaskRewardNum;
    @SerializedName("user_task_reward_url")
    private String userTaskRewardUrl;
    /**
     * Parsed from the JSON key shoot_seconds and exposed as getRoomScreenshotSecond.
     */
    @SerializedName("shoot_seconds")
    private List<Integer> roomScreenshotSecond;
    @SerializedName("auto_accept_config")
    private AutoAcceptConfig autoAcceptConfig;
    @SerializedName("rvc_config")
    private CameraConfig rvcConfig;

    public AutoAcceptConfig getAutoAcceptConfig() {
        return autoAcceptConfig;
    }

    public int getKeyMaxNumber() {
        return keyMaxNumber;
    }

    public int getKeyTotalMaxNumber() {
        return keyTotalMaxNumber;
    }

    public List<Integer> getRoomScreenshotSecond() {
        return roomScreenshotSecond;
    }

    public CameraConfig getRvcConfig() {
        return rvcConfig;
    }

    public int getUserTaskRewardNum() {
        return userTaskRewardNum;
    }

    public String getUserTaskRewardUrl() {
        return userTaskRewardUrl;
    }

    public void setKeyMaxNumber(int keyMaxNumber) {
        this.keyMaxNumber = keyMaxNumber;
    }

    public void setKeyTotalMaxNumber(int keyTotalMaxNumber) {
        this.keyTotalMaxNumber = keyTotalMaxNumber;
    }
}
