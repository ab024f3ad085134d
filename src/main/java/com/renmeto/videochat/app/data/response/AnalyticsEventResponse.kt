package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * properties may be null, and its values are Any, so callers must cast them.
 */
data class AnalyticsEventResponse(
    @field:c_2("name") val name: String,
    @field:c_2("properties") val properties: Map<String, Any>?
)
