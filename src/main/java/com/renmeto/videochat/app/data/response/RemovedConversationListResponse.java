/*
 * Parses the "conv_ids" array into a public list of conversation id strings, null when the key is
 * absent.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RemovedConversationListResponse {

    @SerializedName("conv_ids")
    public List<String> list;

}
