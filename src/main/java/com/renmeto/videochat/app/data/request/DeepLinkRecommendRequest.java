/*
 * Request body that sends a string array under tags. The setter keeps the caller's array reference
 * without copying it.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class DeepLinkRecommendRequest extends BaseRequest {
    @SerializedName(value = "tags")
    String[] tags;

    public void setTag(String[] tags) {
        this.tags = tags;
    }
}
