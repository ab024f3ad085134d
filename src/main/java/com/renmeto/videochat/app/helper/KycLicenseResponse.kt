package com.renmeto.videochat.app.helper

import oa.JsonField

/**
 * Expiry defaults to 0 and a missing license becomes an empty string. Either one makes
 * startLiveness request a new license.
 */
data class KycLicenseResponse(
        @JsonField("code") private val code: Int? = null,
        @JsonField("message") private val message: String? = null,
        @JsonField("sequence_id") private val sequenceId: String? = null,
        @JsonField("license") val license: String? = null,
        @JsonField("expiry_timestamp") val expiryTimestamp: Long = 0L,
)
