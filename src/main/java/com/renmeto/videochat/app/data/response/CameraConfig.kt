package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * Pairs codeRate with a Resolution; neither field is nullable or has a default.
 */
data class CameraConfig(
    @field:c_2("code_rate") val codeRate: Int,
    @field:c_2("resolution") val resolution: Resolution
)
