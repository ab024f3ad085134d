package com.renmeto.videochat.app.helper

import com.google.gson.annotations.SerializedName

/**
 * The server's verdict on a liveness check; result 1 means passed.
 */
data class KycCheckResponse(
        @SerializedName("result") val result: Int = 0,
)
