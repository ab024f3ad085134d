/*
 * Gson-mapped response that adds to BaseResponse a friend tab token and an unread friend count,
 * read from friend_token and unread_count; either value can be overwritten through its setter.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class FriendCountResponse extends BaseResponse {

  // 朋友tab的标识
  @SerializedName(value = "friend_token")
  private String friendToken ;

  // 未读好友数量
  @SerializedName(value = "unread_count")
  private int unreadCount ;

  public String getFriendToken() {
    return friendToken;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public void setFriendToken(String friendToken) {
    this.friendToken = friendToken;
  }

  public void setUnreadCount(int unreadCount) {
    this.unreadCount = unreadCount;
  }
}
