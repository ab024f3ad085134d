/*
 * Request body carrying one int id, sent under "id" and set through setId.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimFemaleRewardsRequest extends BaseRequest {

    @SerializedName(value = "id")
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
