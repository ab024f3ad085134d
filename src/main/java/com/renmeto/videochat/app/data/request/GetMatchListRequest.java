/*
 * Request body that sends one string page cursor under page_cursor. If it is never set, it stays
 * null.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchListRequest extends BaseRequest {

    @SerializedName(value = "page_cursor")
    private String pageCursor;

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }
}
