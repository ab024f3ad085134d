/*
 * Carries one last_id value as a string, null until setLastId is called, with a matching getter.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class PointsHistoryRequest extends BaseRequest {

    @SerializedName(value = "last_id")
    private String lastId;

    public PointsHistoryRequest() {

    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
