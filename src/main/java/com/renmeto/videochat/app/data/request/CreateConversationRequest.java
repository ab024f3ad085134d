/*
 * Request body that carries a single matched id under matched_id. If it is never set, Gson writes
 * it as 0.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateConversationRequest extends BaseRequest {
    @SerializedName(value = "matched_id")
    private long matchedId;

    public void setMatchedId(long matchedId) {
        this.matchedId = matchedId;
    }
}
