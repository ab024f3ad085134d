/*
 * Gson model of the lottery entry: its icon URL and red-dot flag.
 */
package com.renmeto.videochat.app.data.lottery

import com.google.gson.annotations.SerializedName

data class LotteryEnter(
    @SerializedName("icon")
    var iconUrl: String = "",
    @SerializedName("icon_tips")
    var iconTips: Boolean = false // 是否显示小红点
)
