/*
 * One entry of a recent history list, which Gson reads from snake_case JSON keys.
 */
package com.renmeto.videochat.app.data.response

import com.renmeto.videochat.app.data.user.User
import com.google.gson.annotations.SerializedName

/**
 * Holds an embedded User as well as both userId and otherUserId; isInvisible is the only mutable
 * field and defaults to 0.
 */
data class GetRecentListBean(
        @SerializedName("user")
        val user: User,
        @SerializedName("match_mode")
        val matchMode: Int,
        @SerializedName("user_id")
        val userId: Long,
        @SerializedName("created_at")
        val createdAt: Long,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("other_user_id")
        val otherUserId: Long,
        @SerializedName("status")
        val status: Int,
        @SerializedName("is_invisible")
        var isInvisible: Int = 0
)
