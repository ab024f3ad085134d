/*
 * Result of a like inside a match: Gson reads whether the like is mutual and a like status mapped
 * onto the LikeStatus enum.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class MatchLikeResponse extends BaseResponse {

    @SerializedName("is_mutual")
    private boolean isMutual;

    /**
     * Gson's enum handling leaves this null when the key is absent or the value matches no
     * LikeStatus constant.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus;

    public MatchLikeResponse() {
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public boolean isMutual() {
        return isMutual;
    }

}
