/*
 * Tracks whether the user's gems cover a call's threshold and turns call-time ticks into listener
 * callbacks. configure must run first: it stores the threshold, computes the initial shortfall and
 * reads the notice windows and the VIP flag from RemoteConfigHelper. After that, checkBalance
 * refreshes the shortfall, and onTick, given the elapsed call seconds, decides which notices fire
 * within each 60-second charge cycle. All state lives in the one shared instance, so each call
 * overwrites the previous call's settings.
 */
package com.renmeto.videochat.app.mvp.videocall

import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.widget.roomchat.IdleTimer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoCallBalanceMonitor private constructor() {

    // 金币门槛
    private var requiredGems = 0

    /**
     * Window, in seconds before the cycle ends, in which onCharge fires; it is read once in
     * configure.
     */
    private var firstNoticeSeconds: Long = 0

    private var noticeSecondsNonVip: Long = 0

    private var noticeSecondsVip: Long = 0

    /**
     * Picks between the noticeSecondsVip/onWarning branch and the noticeSecondsNonVip/onNotice
     * branch in onTick.
     */
    private var vipActive = false

    // 是否金币不足
    private var insufficientGems = false

    private var listener: VideoCallGemOutListener? = null

    private val logger: Logger = LoggerFactory.getLogger(VideoCallBalanceMonitor::class.java)
    /**
     * 初始化
     *
     * @param requiredGems 门槛金币
     * @param oldUser      当前用户
     */
    fun configure(requiredGems: Int, oldUser: OldUser) {
        this.requiredGems = requiredGems
        insufficientGems = requiredGems > oldUser.money
        firstNoticeSeconds = RemoteConfigHelper.getInstance().pcCommodityEntrance
        noticeSecondsNonVip = RemoteConfigHelper.getInstance().strongReminder
        noticeSecondsVip = RemoteConfigHelper.getInstance().halfScreenStorePopupTiming
        vipActive = RemoteConfigHelper.getInstance().isHalfScreenStorePopupEnabled
    }

    fun setListener(onVideoCallGemOutListener: VideoCallGemOutListener) {
        this.listener = onVideoCallGemOutListener
    }

    /**
     * 校验余额是否足够
     *
     * @param oldUser 当前用户
     */
    fun checkBalance(oldUser: OldUser) {
        // Recomputed from the given user's money, so later onTick calls use the current balance.
        insufficientGems = requiredGems > oldUser.money
        if (!insufficientGems) {
            val gemOutListener = listener ?: return
            IdleTimer.getInstance().scheduleAutoHide()
            gemOutListener.onInsufficient()
        }
    }

    /**
     * 通话计时回调
     *
     * @param elapsedSeconds 当前已通话秒数
     */
    fun onTick(elapsedSeconds: Long) {
        // 当前计费周期内的剩余秒数
        val remaining = CALL_SECONDS_PER_CHARGE - (elapsedSeconds % CALL_SECONDS_PER_CHARGE)
        if (remaining <= 0) {
            listener?.onFinish()
        }
        // Without a shortfall, no notice is sent.
        if (!insufficientGems) {
            return
        }
        // remaining is 60 - elapsed % 60, so it runs from 60 down to 1: elapsed 125 gives 55, and
        // elapsed 179 gives 1. With firstNoticeSeconds 10, onCharge fires from elapsed 170 through
        // 179.
        if (remaining in 1..firstNoticeSeconds) {
            val gemOutListener = listener ?: return
            IdleTimer.getInstance().hideAndNotify()
            gemOutListener.onCharge(remaining)
        }
        // This check is separate from the onCharge check above, so one tick can fire both onCharge
        // and onWarning or onNotice.
        if (vipActive) {
            if (remaining <= noticeSecondsVip) {
                listener?.onWarning(remaining)
                return
            }
        } else {
            if (remaining <= noticeSecondsNonVip) {
                listener?.onNotice(remaining)
                return
            }
        }
    }

    interface VideoCallGemOutListener {

        fun onWarning(remainingTime: Long)
        fun onNotice(remainingTime: Long)
        fun onInsufficient()

        fun onFinish()
        fun onCharge(remainingTime: Long)
    }

    companion object {

        private const val CALL_SECONDS_PER_CHARGE = 60L

        /**
         * Get the singleton instance
         *
         * @return the singleton instance
         */
        @JvmStatic
        val instance = VideoCallBalanceMonitor()
    }
}
