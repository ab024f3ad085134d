package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * 匹配发送好友添加成功消息
 */
public class AddFriendMessageParameter {

    public long getSendUid() {
        return sendUid;
    }

    /**
     * No setters: both fields come from the sender_uid and is_mutual keys.
     */
    @JsonField("sender_uid")
    private long sendUid;

    public boolean isMutual() {
        return isMutual;
    }

    @JsonField("is_mutual")
    private boolean isMutual;

}
