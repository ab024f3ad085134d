package com.renmeto.videochat.app.data.response

import json.JsonField

/**
 * limitEndTs and serverTs are Int while limitStartTs is Long, so comparing them needs a
 * conversion. unBanFee alone is nullable and defaults to 0.
 */
data class MatchBanResp(
    @JsonField("limit_end_ts")
    val limitEndTs: Int,
    @JsonField("limit_start_ts")
    val limitStartTs: Long,
    @JsonField("next_life_limit")
    val nextLifeLimit: Boolean,
    @JsonField("notice")
    val notice : String,
    @JsonField("server_ts")
    val serverTs: Int,
    @JsonField("pay_unban")
    val payUnban : Boolean,
    @JsonField("reason")
    val reason: String,
    @JsonField("unban_fee")
    val unBanFee : Int? = 0,
    @JsonField("match_appeal_status")
    val appealStatus: Int,
    @JsonField("lock_minute")
    val lockMinutes: Int,
    @JsonField("punish_reason")
    val punishReason: String,
    @JsonField("punish_status")
    val punishStatus: List<String>,
)
