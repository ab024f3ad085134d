/*
 * Read-only ban change payload that Gson fills from ban_status and ban_type; with no setters, only
 * deserialization sets these fields.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class BanStatusChangeParameter {
    @SerializedName("ban_status")
    private int banStatus;
    @SerializedName("ban_type")
    private String banType;

    public int getBanStatus() {
        return banStatus;
    }

    public String getBanType() {
        return banType;
    }
}
