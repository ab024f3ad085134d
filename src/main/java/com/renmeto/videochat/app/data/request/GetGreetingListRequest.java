/*
 * Paged greeting list request. It holds a since timestamp as a double, a string page cursor, and a
 * type string. type has no SerializedName, so Gson uses the key type.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetGreetingListRequest extends BaseRequest {
    @SerializedName(value = "since")
    private double sinceTime;

    @SerializedName(value = "page_cursor")
    private String pageCursor;

    private String type;

    /**
     * Never returns null, because a null type reads as an empty string.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public void setSinceTime(double sinceTime) {
        this.sinceTime = sinceTime;
    }

    /**
     * Also turns null into an empty string, so the field is non-null after any call to setType.
     * The getter still covers the case where setType was never called.
     */
    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    @Override
    public String toString() {
        return "GetGreetingListRequest{" +
                "sinceTime=" + sinceTime +
                ", pageCursor='" + pageCursor + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
