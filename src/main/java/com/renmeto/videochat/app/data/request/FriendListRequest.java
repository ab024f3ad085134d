/*
 * Request body for fetching friends. It sends a friend token and a numeric page cursor, both set
 * through setters.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FriendListRequest extends BaseRequest {
    @SerializedName(value = "friend_token")
    private String friendToken;
    // 翻页起始游标
    @SerializedName(value = "page_cursor")
    private long pageCursor;

    public void setFriendToken(String friendToken) {
        this.friendToken = friendToken;
    }

    /**
     * If it is never set, the cursor is sent as 0.
     */
    public void setPageCursor(long pageCursor) {
        this.pageCursor = pageCursor;
    }
}
