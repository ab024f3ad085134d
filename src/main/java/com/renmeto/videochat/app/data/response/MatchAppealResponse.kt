/*
 * Wraps a single integer, match_appeal_status, which is exposed as status.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class MatchAppealResponse(
    @SerializedName("match_appeal_status")
    val status: Int
)
