/*
 * Runs a one-second tick on a Handler and reports time-based events to a single PcMatchListener.
 * start loads the current user, reads thresholds from remote config, and computes the PC fee,
 * discounted when a coupon exists. It sets running when that fee exceeds the user's money, then
 * begins ticking. Each tick reports the time left against limitTime, fires countdown, warning,
 * match or limit events depending on running and inPc, and reposts itself. enterPc switches the
 * tick to a repeating 60-second cycle, and stop clears the listener and the timing state, so
 * setListener and start are needed again afterwards.
 */
package com.renmeto.videochat.app.mvp.rvc.helper

import android.os.Handler
import app.backpack.ticket.BackpackTicketManager
import callback.UserCallbacks
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.util.TimeUtils
import org.slf4j.LoggerFactory

/**
 * PC 匹配计时器
 */
class PcMatchTimer private constructor() {

    private val logger = LoggerFactory.getLogger(PcMatchTimer::class.java)

    private var startTime: Long = 0
    private var pcStartTime: Long = 0
    private var limitTime: Long = 0
    private var warnTime: Long = 0
    private var alertThreshold: Long = 0
    private var pcWarnLimit: Long = 0
    private var pcAlertLimit: Long = 0
    /**
     * When vip is true, warnings in PC use pcAlertLimit instead of alertThreshold.
     */
    private var vip: Boolean = false

    private var running = false
    private var inPc = false
    private var rvcToPcFee: Int = 0
    private var privateCall: Boolean = false

    interface PcMatchListener {
        fun onUserMatched(user: User)
        fun onTimeUp()
        fun onWarning(inPc: Boolean, timeLeft: Long)
        fun onBalanceUpdate(user: OldUser)
        fun onLimitReached()
        fun onRemainingTime(lastTime: Long)
        fun onCountdown(lastTime: Long)
        fun onStop()
    }


    private var user: User = User()
    private var listener: PcMatchListener ?= null

    /**
     * Handler() binds to the looper of the thread that first creates the shared instance, and
     * every tick runs on that thread.
     */
    private val handler = Handler()
    private var tickRunnable: Runnable ?= null

    init {
        tickRunnable = Runnable { tick() }
    }

    fun start(user: User, oldUser: OldUser) {
        // The fee check uses the OldUser delivered to this callback, not the oldUser argument of
        // start.
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser) {
                limitTime = RemoteConfigHelper.getInstance().rvcAutomaticPc
                warnTime = RemoteConfigHelper.getInstance().matchCommodityEntrance
                alertThreshold = RemoteConfigHelper.getInstance().strongReminder
                pcWarnLimit = RemoteConfigHelper.getInstance().pcCommodityEntrance
                pcAlertLimit = RemoteConfigHelper.getInstance().halfScreenStorePopupTiming
                vip = RemoteConfigHelper.getInstance().isHalfScreenStorePopupEnabled
                inPc = false

                this@PcMatchTimer.user = user
                rvcToPcFee = user.rvcToPcFee
                privateCall = user.isPrivateCallFee
                val coupon = BackpackTicketManager.pcCoupon
                // With a PC coupon the fee is the coupon's discounted price for rvcToPcFee and the
                // private-call flag; without one it is rvcToPcFee itself.
                val fee = if (coupon != null) {
                    coupon.getDiscountPrice(
                        rvcToPcFee,
                        privateCall
                    )
                } else {
                    rvcToPcFee
                }
                // running means the fee is more than the balance. For example, a fee of 60 with
                // money 40 gives true; with money 100 it gives false, and ticks then report only
                // remaining time and the limit being reached.
                running = fee > oldUser.money
                // An earlier start time survives repeated start calls until stop or
                // recordStartTime resets it.
                if (startTime == 0L) {
                    startTime = TimeUtils.getNanoTimeSeconds()
                }
                // The runnable is recreated because stop sets tickRunnable to null, which would
                // otherwise stop this tick from reposting.
                tickRunnable = Runnable { tick() }
                tick()
            }
        })
    }

    fun stop() {
        // The listener receives onStop before it is detached.
        listener?.onStop()
        listener = null
        tickRunnable?.let { handler.removeCallbacks(it) }
        running = false
        inPc = false
        startTime = 0
        pcStartTime = 0
        tickRunnable = null
    }

    fun enterPc() {
        // Only the first call after a stop records the PC start time; later calls leave the minute
        // cycle unchanged.
        if (pcStartTime == 0L) {
            val currentTimeToSecond = TimeUtils.getNanoTimeSeconds()
            pcStartTime = currentTimeToSecond
            inPc = true
        }
    }

    fun refreshBalance(oldUser: OldUser) {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser) {
                val coupon = BackpackTicketManager.pcCoupon
                val fee = if (coupon != null) {
                    coupon.getDiscountPrice(
                        rvcToPcFee,
                        privateCall
                    )
                } else {
                    rvcToPcFee
                }
                // running is recomputed from the fresh balance; when it turns false the listener
                // gets onStop, but it stays attached and ticking continues.
                running = fee > oldUser.money
                listener?.onBalanceUpdate(oldUser)
                if (!running) {
                    listener?.onStop()
                }
            }
        })
    }

    fun recordStartTime() {
        startTime = TimeUtils.getNanoTimeSeconds()
    }

    fun isInPc(): Boolean{
        return inPc
    }

    fun setListener(onMatchPre2PcListener: PcMatchListener) {
        listener = onMatchPre2PcListener
    }

    private fun tick() {
        // Removing pending callbacks first keeps a single chain of ticks when tick is also called
        // directly from start.
        tickRunnable?.let { handler.removeCallbacks(it) }
        val elapsed = TimeUtils.getNanoTimeSeconds() - startTime
        val remaining = limitTime - elapsed

        if (remaining > 0) {
            listener?.onRemainingTime(remaining)
        } else {
            // onTimeUp fires on every tick once remaining reaches zero, not just once.
            listener?.onTimeUp()
        }
        if (running) {
            if (!inPc) {
                // countdown
                if (elapsed >= warnTime && remaining > 0) {
                    listener?.onCountdown(
                        remaining
                    )
                }
                // onUserMatched
                if (elapsed >= limitTime) {
                    // stop clears both the listener and tickRunnable, so the warning check below
                    // reaches no listener and no further tick is posted.
                    listener?.onUserMatched(user)
                    stop()
                }
                // onWarning
                if (RemoteConfigHelper.getInstance().rvcPurchasePopupSwitch.toInt() == 1) {
                    if (1 <= remaining && remaining <= alertThreshold) {
                        listener?.onWarning(inPc, remaining)
                    }
                }
            } else {
                val pcElapsed = TimeUtils.getNanoTimeSeconds() - pcStartTime
                // Inside PC the remaining time counts down from 60 to 1 each minute; for example,
                // pcElapsed 75 gives 75 % 60 = 15 and pcRemaining 45, and it never reaches 0.
                val pcRemaining = 60L - (pcElapsed % 60L)
                if (1 <= pcRemaining && pcRemaining <= pcWarnLimit) {
                    listener?.onCountdown(
                        pcRemaining
                    )
                }
                if (vip) {
                    if (pcRemaining <= pcAlertLimit) {
                        listener?.onWarning(inPc, pcRemaining)
                    }
                } else {
                    if (pcRemaining <= alertThreshold) {
                        listener?.onWarning(inPc, pcRemaining)
                    }
                }
            }
        } else {
            // RVC 阻塞
            if (!inPc && elapsed >= limitTime) {
                // With running false, this fires on every tick after limitTime while not in PC.
                listener?.onLimitReached()
            }
        }
        // The tick reposts itself one second later, and nothing is posted after stop because
        // tickRunnable is null.
        tickRunnable?.let { handler.postDelayed(it, 1000) }
    }

    companion object Accessor {
        /**
         * The holder object is initialized on first access, which yields one shared instance for
         * the process.
         */
        private object PcMatchTimerHolder {
            val shared: PcMatchTimer = PcMatchTimer()
        }

        val shared: PcMatchTimer = Accessor.PcMatchTimerHolder.shared
    }
}
