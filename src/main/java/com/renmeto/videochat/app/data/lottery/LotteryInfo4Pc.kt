/*
 * Gson model of the PC lottery: an enable flag, a starting play count defaulting to 1000, and
 * prizes.
 */
package com.renmeto.videochat.app.data.lottery

import com.google.gson.annotations.SerializedName

data class LotteryInfo4Pc(
    @SerializedName("enable")
    var enable: Boolean = false,
    @SerializedName("initial_play_count")
    var initialPlayCount: Int = 1000,
    @SerializedName("prize_list")
    var prizeList: List<Prize> = listOf()
)
