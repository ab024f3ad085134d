/*
 * Request body carrying one string under the JSON key "cursor", set through setCursor.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class LoadGoddessRequest extends BaseRequest {

    @SerializedName(value = "cursor")
    String cursor;

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
