/*
 * Pairs a target user id from uid with a LikeStatus read from rvc_like_status.
 */
package com.renmeto.videochat.app.data.parameter;

import com.renmeto.videochat.app.data.enums.LikeStatus;

import com.google.gson.annotations.SerializedName;

/**
 * 好友状态由 like-> liked and should change notification
 * */
public class FriendStatusChangeParameter {

  public LikeStatus getLikeStatus() {
    return likeStatus;
  }

  @SerializedName("rvc_like_status")
  private LikeStatus likeStatus = LikeStatus.empty;

  public long getTargetUid() {
    return targetUid;
  }

  @SerializedName("uid")
  private long targetUid;
}
