package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * url carries the "call_url" annotation. pcTimes holds boxed Integers, so unboxing a null element
 * throws.
 */
public class StartFreeMemontoResponse extends BaseResponse {

    @c_2("call_url")
    private String url;

    @c_2("match_key")
    private String matchKey;

    @c_2("new_free_pc_times")
    private List<Integer> pcTimes;

    @c_2("conversation")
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
