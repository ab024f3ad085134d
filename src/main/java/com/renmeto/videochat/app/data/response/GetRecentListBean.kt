package com.renmeto.videochat.app.data.response

import com.renmeto.videochat.app.data.user.User
import json.JsonField

/**
 * One entry of history_list. isInvisible is the only mutable field and defaults to 0. Every other
 * value stays fixed once the object is built.
 */
data class GetRecentListBean(
        @JsonField("user")
        val user: User,
        @JsonField("match_mode")
        val matchMode: Int,
        @JsonField("user_id")
        val userId: Long,
        @JsonField("created_at")
        val createdAt: Long,
        @JsonField("duration")
        val duration: Int,
        @JsonField("other_user_id")
        val otherUserId: Long,
        @JsonField("status")
        val status: Int,
        @JsonField("is_invisible")
        var isInvisible: Int = 0
)
