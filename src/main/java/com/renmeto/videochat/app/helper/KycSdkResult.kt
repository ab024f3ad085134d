/*
 * Gson target for the JSON string the liveness SDK returns on success; only livenessId is read
 * elsewhere, and toString lists every field for logging.
 */
package com.renmeto.videochat.app.helper

import com.google.gson.annotations.SerializedName

data class KycSdkResult(
    @SerializedName("code") private val code: Int,
    @SerializedName("sequence_id") private val sequenceId: String,
    @SerializedName("liveness_id") val livenessId: String,
    @SerializedName("score") private val score: Double
) {
    override fun toString(): String {
        return "KYCSDKResult(code=$code, sequenceId=$sequenceId, livenessId=$livenessId, score=$score)"
    }
}
