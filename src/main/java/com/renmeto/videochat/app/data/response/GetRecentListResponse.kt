/*
 * One page of recent history entries, read by Gson.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Pairs the history_list entries with the has_next flag and the cursor string, which is exposed as
 * nextToken.
 */
data class GetRecentListResponse(
        @SerializedName("has_next")
        val hasNext: Boolean,
        @SerializedName("cursor")
        val nextToken: String,
        @SerializedName("history_list")
        val list: List<GetRecentListBean>
)
