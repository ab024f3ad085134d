/*
 * Holds the conversation, the room id and media key, the accept path and the "new_free_pc_times"
 * list. The room id and media key are read back through getChannelName and getChannelKey. Every
 * field is an object type, so a key missing from the JSON leaves its getter returning null.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StartSpecialRvcResponse extends BaseResponse {


    @SerializedName("conversation")
    private ConversationResponse conversation;
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("accept_path")
    private String acceptPath;

    @SerializedName("new_free_pc_times")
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
