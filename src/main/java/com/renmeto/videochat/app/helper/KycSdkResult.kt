package com.renmeto.videochat.app.helper

import oa.JsonField

/**
 * Parsed from the JSON string the liveness SDK passes to onSuccess. Only livenessId is public.
 */
data class KycSdkResult(
    @JsonField("code") private val code: Int,
    @JsonField("sequence_id") private val sequenceId: String,
    @JsonField("liveness_id") val livenessId: String,
    @JsonField("score") private val score: Double
) {
    override fun toString(): String {
        return "KYCSDKResult(code=$code, sequenceId=$sequenceId, livenessId=$livenessId, score=$score)"
    }
}
