/*
 * Gson model of lottery settings and prizes, with helpers that compare the free-draw expiry to
 * server time.
 */
package com.renmeto.videochat.app.data.lottery

import com.renmeto.videochat.app.util.TimeUtils
import com.google.gson.annotations.SerializedName

data class LotteryInfo(
    @SerializedName("free_countdown_expire")
    var freeCountdownExpire: Long = 0, //免费次数倒计时过期时间，0 不限制免费次数
    @SerializedName("once_cost_coin")
    var onceCostCoin: Int = 0, //抽一次消耗钻石, 0 不需要花钻石
    @SerializedName("can_free_num")
    var canFreeNum: Int = 0, //总共可免费抽次数，0 不能免费抽
    @SerializedName("prize_list")
    var prizeList: MutableList<Prize> = mutableListOf() //奖品列表
) {
    /**
     * Seconds until the free countdown ends; expiry 1000 at server time 940 gives 60, and expiry 0
     * goes negative.
     */
    fun freeCountdownInFuture() = freeCountdownExpire - TimeUtils.getServerTimeSeconds()
    fun isFree() = canFreeNum > 0
    fun isFreeCountdown() = isFree() && freeCountdownInFuture() > 0
    fun hasUnusedFree() = isFree() && freeCountdownInFuture() <= 0
}
