/*
 * Gson model of an analytics payload: shared properties and events, either may be null.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class AnalyticsResponse(
    @field:SerializedName("common_properties") val commonProperties: Map<String, Any>?,
    @field:SerializedName("events") val events: List<AnalyticsEventResponse>?,

    )
