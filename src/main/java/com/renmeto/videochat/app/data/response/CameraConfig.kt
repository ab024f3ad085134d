/*
 * Camera settings from JSON: an integer code rate plus a nested Resolution.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class CameraConfig(
    @field:SerializedName("code_rate") val codeRate: Int,
    @field:SerializedName("resolution") val resolution: Resolution
)
