/*
 * Gson request body with one field, the total chance count, sent as a string under total_chance;
 * it stays null until setTotalChance is called.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddUserLuckDrawThresholdRequest extends BaseRequest {
    @SerializedName("total_chance")
    private String totalChance;

    public AddUserLuckDrawThresholdRequest() {
    }

    public String getTotalChance() {
        return totalChance;
    }

    public void setTotalChance(String totalChance) {
        this.totalChance = totalChance;
    }
}
