/*
 * Result of submitting a report; status defaults to true.
 */
package com.renmeto.videochat.app.data.report

import com.google.gson.annotations.SerializedName

data class RespStartReport(
    @SerializedName("status")
    var status: Boolean = true
)
