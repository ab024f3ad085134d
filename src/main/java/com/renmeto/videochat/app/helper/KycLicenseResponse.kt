/*
 * Gson-mapped server reply that carries a liveness license and its expiry; only license and
 * expiryTimestamp can be read, and a missing expiry decodes as 0, which TdRiskHelper never reuses.
 */
package com.renmeto.videochat.app.helper

import com.google.gson.annotations.SerializedName

data class KycLicenseResponse(
        @SerializedName("code") private val code: Int? = null,
        @SerializedName("message") private val message: String? = null,
        @SerializedName("sequence_id") private val sequenceId: String? = null,
        @SerializedName("license") val license: String? = null,
        @SerializedName("expiry_timestamp") val expiryTimestamp: Long = 0L,
)
