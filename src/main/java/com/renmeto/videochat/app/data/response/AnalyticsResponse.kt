package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * Both fields may be null; callers must handle a missing map or list.
 */
data class AnalyticsResponse(
    @field:c_2("common_properties") val commonProperties: Map<String, Any>?,
    @field:c_2("events") val events: List<AnalyticsEventResponse>?,

    )
