package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * This uses the same channelKey/channelName annotation mapping as
 * SendVideoChatNotificationResponse. pcTimes elements are boxed and may be null.
 */
public class StartSpecialRvcResponse extends BaseResponse {


    @c_2("conversation")
    private ConversationResponse conversation;
    @c_2("room_id")
    private String channelName;
    @c_2("media_key")
    private String channelKey;
    @c_2("accept_path")
    private String acceptPath;

    @c_2("new_free_pc_times")
    private List<Integer> pcTimes;

    public String getAcceptPath() {
        return acceptPath;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public ConversationResponse getConversation() {
        return conversation;
    }

    public List<Integer> getPcTimes() {
        return pcTimes;
    }

}
