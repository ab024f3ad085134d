package com.renmeto.videochat.app.data.report

import com.renmeto.videochat.app.data.request.BaseRequest

import oa.c_2

/**
 * reportPlatform defaults to 1. Every other field defaults to zero or empty, so any field left
 * unset goes out with that default.
 */
data class ReqStartReport(
        @c_2("room_id")
        var roomId: String = "",

        @c_2("report_platform")
        var reportPlatform: Int = 1,
        @c_2("target_uid")
        var targetid: Long = 0L,
        @c_2("report_video_url")
        var reportVideoUrl: String = "",
        @c_2("report_source")
        var reportSource: Int = 0,
        @c_2("report_reason")
        var reportReason: Int = 0,// 举报理由
        @c_2("report_mode")
        var reportMode: Int = 0
) : BaseRequest()
