/*
 * Request body that sends an integer page number. It is 0 until setPage is called.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchRoomHistoryRequest extends BaseRequest {
    @SerializedName(value = "page")
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
