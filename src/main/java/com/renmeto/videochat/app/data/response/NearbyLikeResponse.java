/*
 * Reports whether a like produced a match; a missing has_matched key reads as false.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NearbyLikeResponse extends BaseResponse {
    @SerializedName("has_matched")
    private boolean hasMatched;

    public boolean hasMatched() {
        return hasMatched;
    }
}
