/*
 * One page of the block list, each entry wrapping the blocked user as a GetOldOtherUserV3Response.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BlockListResponse {

    @SerializedName("page_cursor")
    private int pageNum;

    @SerializedName("list")
    private List<BlockResponse> blockList;

    public static class BlockResponse {

        @SerializedName("user")
        GetOldOtherUserV3Response user;

        public GetOldOtherUserV3Response getUser() {
            return user;
        }
    }

    public List<BlockResponse> getBlockList() {
        return blockList;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Treats any positive page_cursor as a further page: a cursor of 20 returns true, while 0 or a
     * negative value returns false.
     */
    public boolean isHasNext() {
        return pageNum > 0;
    }
}
