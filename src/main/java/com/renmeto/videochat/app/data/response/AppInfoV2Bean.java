package com.renmeto.videochat.app.data.response;

import java.util.List;

import json.JsonField;

public class AppInfoV2Bean {


    /**
     * Read-only nested config from auto_accept_config. Both counts are 0 until filled.
     */
    public static class AutoAcceptConfig {
        @JsonField("show_pop_match_skip")
        private int showPopMatchSkip;
        @JsonField("show_pop_match_times")
        private int showPopMatchTimes;

        public int getShowPopMatchSkip() {
            return showPopMatchSkip;
        }

        public int getShowPopMatchTimes() {
            return showPopMatchTimes;
        }
    }

    /**
     * key_max_number and key_total_max_number are two separate limits. They are the only fields
     * here with setters.
     */
    @JsonField("key_max_number")
    private int keyMaxNumber;
    @JsonField("key_total_max_number")
    private int keyTotalMaxNumber;
    @JsonField("user_task_reward_num")
    private int userTaskRewardNum;
    @JsonField("user_task_reward_url")
    private String userTaskRewardUrl;
    /**
     * List from shoot_seconds. It is null until deserialized, so check it before use.
     */
    @JsonField("shoot_seconds")
    private List<Integer> roomScreenshotSecond;
    @JsonField("auto_accept_config")
    private AutoAcceptConfig autoAcceptConfig;
    @JsonField("rvc_config")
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
