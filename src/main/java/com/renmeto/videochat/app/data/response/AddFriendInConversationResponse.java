/*
 * Reports the result of liking someone in a conversation: whether the like is now mutual, and the
 * like status.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.enums.LikeStatus;

import com.google.gson.annotations.SerializedName;

public class AddFriendInConversationResponse extends BaseResponse {

    @SerializedName("is_mutual")
    private boolean isMutualLike;

    /**
     * Gson maps the JSON value onto a LikeStatus constant; a value that matches none leaves this
     * null.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public boolean isMutualLike() {
        return isMutualLike;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setMutualLike(boolean isMutualLike) {
        this.isMutualLike = isMutualLike;
    }
}
