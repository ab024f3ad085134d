package com.renmeto.videochat.app.data.response

import json.JsonField

/**
 * The JSON "cursor" value is held as nextToken, next to hasNext.
 */
data class GetRecentListResponse(
        @JsonField("has_next")
        val hasNext: Boolean,
        @JsonField("cursor")
        val nextToken: String,
        @JsonField("history_list")
        val list: List<GetRecentListBean>
)
