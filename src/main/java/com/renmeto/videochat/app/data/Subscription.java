/*
 * Gson-mapped subscription entry holding a name and an end_at timestamp, read from the JSON keys
 * "name" and "end_at". Missing keys leave null and 0.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class Subscription {
    @SerializedName("name")
    String name;
    @SerializedName("end_at")
    int end_at; // 结束时间戳

    public int getEnd_at() {
        return end_at;
    }

    public String getName() {
        return name;
    }

    public void setEnd_at(int end_at) {
        this.end_at = end_at;
    }

    public void setName(String name) {
        this.name = name;
    }
}
