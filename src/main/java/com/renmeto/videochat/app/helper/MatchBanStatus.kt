/*
 * Wraps a server ban response (timestamps in seconds) and answers whether the user is still
 * banned, whether a voice/video lock applies and what appeal state it is in. The derived
 * millisecond values come from those second-based fields. `toPornBanInfo` converts the same data
 * back to seconds for the older ban model. The status checks read `serverTs` from the response,
 * not the device clock.
 */
package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.data.ban.PornBanInfo
import com.renmeto.videochat.app.data.response.MatchBanResp

class MatchBanStatus(private val resp: MatchBanResp) {
    // A ban without an end time counts as permanent
    val isPermanent = resp.limitEndTs <= 0
    private val notice = resp.notice
    private val reason = resp.reason
    val isPayUnban = resp.payUnban
    val unbanFee = resp.unBanFee
    private val nextLifeLimited = resp.nextLifeLimit
    /**
     * Seconds are turned into milliseconds; for example, limitEndTs 1000 and serverTs 940 give
     * 60_000 ms left.
     */
    private val banRemainMs = (resp.limitEndTs - resp.serverTs) * 1000L
    val limitEndMs = resp.limitEndTs * 1000L
    private val limitStartMs = resp.limitStartTs * 1000L
    private val banDurationMs = (resp.limitEndTs - resp.limitStartTs) * 1000L
    private val appealStatus = resp.appealStatus
    private val lockMinutes = resp.lockMinutes
    val punishReason = resp.punishReason
    val punishStatus = resp.punishStatus

    fun toPornBanInfo(): PornBanInfo {
        return PornBanInfo(
            banExpired = limitEndMs / 1000, // 秒
            banStartTime = limitStartMs / 1000, // 秒
            banType = 3,
            gems = unbanFee ?: 0,
            banHaveNotice = notice,
            genderOption = 0,
            banImType = 1,
            appealStatus = appealStatus
        )
    }

    /**
     * A permanent ban counts as banned whatever the clock says. Otherwise the end must be strictly
     * after server time: limitEndTs 1000 with serverTs 1000 gives false.
     */
    fun isStillBanned(): Boolean {
        return isPermanent || resp.limitEndTs - resp.serverTs > 0
    }

    fun hasRvcFilterLock(): Boolean {
        if (punishStatus.isNullOrEmpty()) return false
        return punishStatus?.any { it == "rvc_filter_lock" } == true
    }

    /**
     * A filter lock takes precedence. When both "rvc_filter_lock" and "rvc_lock" are present, this
     * returns false, and an expired ban also returns false.
     */
    fun isRvcLocked(): Boolean {
        if (punishStatus.isNullOrEmpty()) return false
        if (hasRvcFilterLock()) return false
        return punishStatus?.any { it == "rvc_lock" } == true && isStillBanned()
    }

    fun isAppealNone() = appealStatus == 0
    fun isAppealStatus3() = appealStatus == 3
    fun isAppealStatus1() = appealStatus == 1
}
