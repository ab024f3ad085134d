package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A face filter the server offers.
 */
public class FilterEntry {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
