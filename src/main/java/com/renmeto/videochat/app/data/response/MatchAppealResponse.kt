package com.renmeto.videochat.app.data.response

import json.JsonField

/**
 * Reads the same "match_appeal_status" key as MatchBanResp.appealStatus.
 */
data class MatchAppealResponse(
    @JsonField("match_appeal_status")
    val status: Int
)
