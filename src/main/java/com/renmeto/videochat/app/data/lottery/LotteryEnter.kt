package com.renmeto.videochat.app.data.lottery

import oa.c_2

/**
 * Lottery entry point; a missing icon gives an empty URL, and a missing icon_tips gives no red
 * dot.
 */
data class LotteryEnter(
    @c_2("icon")
    var iconUrl: String = "",
    @c_2("icon_tips")
    var iconTips: Boolean = false // 是否显示小红点
)
