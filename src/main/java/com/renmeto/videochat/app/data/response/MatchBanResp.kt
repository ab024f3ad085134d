/*
 * Gson model of a match restriction: start, end and server timestamps, notice and reason text, and
 * payment-unban and appeal details.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * limitStartTs is a Long, while limitEndTs and serverTs are Ints; unBanFee is the only nullable
 * field and defaults to 0, and punishStatus is a list of strings.
 */
data class MatchBanResp(
    @SerializedName("limit_end_ts")
    val limitEndTs: Int,
    @SerializedName("limit_start_ts")
    val limitStartTs: Long,
    @SerializedName("next_life_limit")
    val nextLifeLimit: Boolean,
    @SerializedName("notice")
    val notice : String,
    @SerializedName("server_ts")
    val serverTs: Int,
    @SerializedName("pay_unban")
    val payUnban : Boolean,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("unban_fee")
    val unBanFee : Int? = 0,
    @SerializedName("match_appeal_status")
    val appealStatus: Int,
    @SerializedName("lock_minute")
    val lockMinutes: Int,
    @SerializedName("punish_reason")
    val punishReason: String,
    @SerializedName("punish_status")
    val punishStatus: List<String>,
)
