/*
 * Holds a message that Gson fills from JSON with an "analytics" object and a "data" string; each
 * field stays null when its key is absent.
 */
package com.renmeto.videochat.app.mvp.rvc.entry;

import com.renmeto.videochat.app.data.response.AnalyticsResponse;

import com.google.gson.annotations.SerializedName;

public class IMMatchMessageData {
    @SerializedName("analytics")
    private AnalyticsResponse analyticsResponse;
    @SerializedName("data")
    public String data;

    public AnalyticsResponse getAnalyticsResponse() {
        return analyticsResponse;
    }

    public String getData() {
        return data;
    }
}
