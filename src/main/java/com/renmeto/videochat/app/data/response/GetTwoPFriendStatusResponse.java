package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.TwoPFriendStatus;
import java.util.List;

/**
 * Which friends can be called now.
 */
public class GetTwoPFriendStatusResponse extends BaseResponse {
    @SerializedName("friend_list_status")
    private List<TwoPFriendStatus> friendListStatus;
    @SerializedName("recent_friend_list_status")
    private List<TwoPFriendStatus> recentFriendListStatus;

    public List<TwoPFriendStatus> getFriendListStatus() {
        return friendListStatus;
    }

    public List<TwoPFriendStatus> getRecentFriendListStatus() {
        return recentFriendListStatus;
    }
}
