/*
 * Holds one page of a friend list as Gson reads it: a total count, a cursor for the next page and
 * raw friend entries. getMatchUserList turns the nested user of each entry into an OldMatchUser
 * and stamps it with that entry's unread flag and relationship creation time. Callers therefore
 * get friends in the same OldMatchUser form used for match users.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FriendListResponse extends BaseResponse {

  @SerializedName(value = "count")
  private int count;

  @SerializedName(value = "list")
  private List<FriendResponse> mFriendResponseList;

  /**
   * Boxed Long, so it stays null when next_cursor is absent, unlike the int count, which falls
   * back to 0.
   */
  @SerializedName(value = "next_cursor")
  private Long nextCursor;

  /**
   * 转化为OldMatchUser对象
   * @return  OldMatchUser列表
   */
  public List<OldMatchUser> getMatchUserList() {
    // A new list is built on every call, so the result is never null; an empty source list gives
    // an empty result, and null entries or entries whose user is missing are skipped.
    List<OldMatchUser> matchUserList = new ArrayList<>();
    if (!CollectionUtils.isEmpty(mFriendResponseList)) {
      for (FriendResponse response : mFriendResponseList) {
        if (response != null && response.getOldMatchUser() != null) {
          OldMatchUser oldMatchUser = response.getOldMatchUser();
          oldMatchUser.setUnread(response.isUnread());
          oldMatchUser.setFriendCreateTime(response.getCreateAt());
          // 好友关系的创建时间为毫秒，转换为秒作为matchTime
          oldMatchUser.setMatchTime(response.getCreateAt()/1000);
          matchUserList.add(oldMatchUser);
        }
      }
    }
    return matchUserList;
  }


  public int getCount() {
    return count;
  }

  public Long getNextCursor() {
    return nextCursor;
  }

  /**
   * 构建好友类，将GetOldOtherUserV3Response转为OldMatchUser
   */
  private static class FriendResponse {

    @SerializedName(value = "user")
    private GetOldOtherUserV3Response mUserV3Response;

    // 是否未读好友
    @SerializedName(value = "is_unread")
    private boolean isUnread ;

    // 好友关系的创建时间
    @SerializedName(value = "create_at")
    private long createAt;

    public long getCreateAt() {
      return createAt;
    }

    /**
     * Returns null when the user key was missing, which is how getMatchUserList decides to skip
     * that entry.
     */
    public OldMatchUser getOldMatchUser() {
      if (mUserV3Response == null) {
        return null;
      } else {
        return mUserV3Response.toOldMatchUser();
      }
    }

    public boolean isUnread() {
      return isUnread;
    }
  }
}
