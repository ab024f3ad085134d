package com.renmeto.videochat.app.helper

import com.google.gson.annotations.SerializedName

/**
 * The server's verdict on an uploaded liveness result: 1 passed, anything else failed.
 */
data class KycCheckResponse(
        @SerializedName("result") val result: Int = 0,
)
