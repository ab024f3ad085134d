/*
 * Gson model of one analytics event: a name plus an optional property map.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class AnalyticsEventResponse(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("properties") val properties: Map<String, Any>?
)
