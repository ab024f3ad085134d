/*
 * Read-only payload that Gson fills from sender_uid and is_mutual; if either key is missing, its
 * field keeps its default of zero or false.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * 匹配发送好友添加成功消息
 */
public class AddFriendMessageParameter {

    public long getSendUid() {
        return sendUid;
    }

    @SerializedName("sender_uid")
    private long sendUid;

    public boolean isMutual() {
        return isMutual;
    }

    @SerializedName("is_mutual")
    private boolean isMutual;

}
