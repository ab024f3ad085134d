/*
 * Parses a call URL, a match key, the conversation and the "new_free_pc_times" integer list. All
 * fields are object types, so each getter returns null when its key is absent.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StartFreeMemontoResponse extends BaseResponse {

    @SerializedName("call_url")
    private String url;

    @SerializedName("match_key")
    private String matchKey;

    @SerializedName("new_free_pc_times")
    private List<Integer> pcTimes;

    @SerializedName("conversation")
    private ConversationResponse conversation;

    public ConversationResponse getConversation() {
        return conversation;
    }

    public List<Integer> getPcTimes() {
        return pcTimes;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public String getUrl() {
        return url;
    }

}
