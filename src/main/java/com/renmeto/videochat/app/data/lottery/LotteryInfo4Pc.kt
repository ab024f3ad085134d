package com.renmeto.videochat.app.data.lottery

import oa.c_2

/**
 * Missing fields default to disabled, an initial play count of 1000 and no prizes.
 */
data class LotteryInfo4Pc(
    @c_2("enable")
    var enable: Boolean = false,
    @c_2("initial_play_count")
    var initialPlayCount: Int = 1000,
    @c_2("prize_list")
    var prizeList: List<Prize> = listOf()
)
