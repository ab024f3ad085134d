package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One gender-verification sample.
 */
public class GenderVerifyItem {
    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
