/*
 * Request body for submitting a report against a target user, with each field mapped to a
 * snake_case JSON key.
 */
package com.renmeto.videochat.app.data.report

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only reportPlatform has a non-zero default, which is 1; the JSON key "target_uid" maps to the
 * property named targetid.
 */
data class ReqStartReport(
        @SerializedName("room_id")
        var roomId: String = "",

        @SerializedName("report_platform")
        var reportPlatform: Int = 1,
        @SerializedName("target_uid")
        var targetid: Long = 0L,
        @SerializedName("report_video_url")
        var reportVideoUrl: String = "",
        @SerializedName("report_source")
        var reportSource: Int = 0,
        @SerializedName("report_reason")
        var reportReason: Int = 0,// 举报理由
        @SerializedName("report_mode")
        var reportMode: Int = 0
) : BaseRequest()
