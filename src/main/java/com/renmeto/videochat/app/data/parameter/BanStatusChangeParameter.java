package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * Read-only: ban_status as an int code and ban_type as a string.
 */
public class BanStatusChangeParameter {
    @JsonField("ban_status")
    private int banStatus;
    @JsonField("ban_type")
    private String banType;

    public int getBanStatus() {
        return banStatus;
    }

    public String getBanType() {
        return banType;
    }
}
