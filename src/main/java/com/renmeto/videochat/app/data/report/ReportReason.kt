/*
 * Describes one report reason parsed from JSON: a display title, a treatment code and a numeric
 * reason id.
 */
package com.renmeto.videochat.app.data.report

import com.google.gson.annotations.SerializedName

data class ReportReason(
        @SerializedName("title")
        var title: String = "",
        @SerializedName("treatment")
        var treatment: Int = 0, //0:上传图片举报  1：不需要上传图片举报
        @SerializedName("report_reason")
        var reportReason: Int = 0
) {
    /**
     * Named values that the treatment field is compared against.
     */
    companion object {
        const val Type_Upload = 0
        const val Type_Normal = 1
    }
}
