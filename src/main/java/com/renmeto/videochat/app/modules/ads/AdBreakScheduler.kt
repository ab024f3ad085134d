/*
 * Runs a repeating timer that, on each tick, works through a series of checks and shows the 2P
 * invite notice only when every check passes and the risk-control callback reports success. After
 * showing it, the scheduler posts a ConversationMessageEvent if the app is in the foreground and
 * sets the match-over scene flag. start() creates the timer only when none exists and
 * AdsManager.isPushNoviceAvailable() is true. stop() cancels it, and a tick calls stop() itself
 * once that availability turns false.
 */
package com.renmeto.videochat.app.modules.ads

import com.renmeto.videochat.app.AppLifecycleCallbacks
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.NetworkUtil
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.ToggleGate
import app.config.ConversationMessageEvent
import org.greenrobot.eventbus.EventBus
import app.config2.AdPlacement
import java.util.Timer
import java.util.TimerTask

object AdBreakScheduler {

    /**
     * A null value means the scheduler is not running, and start() and stop() use it as their
     * running flag.
     */
    private var timer: Timer? = null

    class SchedulerTask() : TimerTask() {
        override fun run() {
            // The tick arrives on the Timer's own thread, so the checks are handed to
            // ThreadExecutor instead of running there.
            ThreadExecutor.post {
                checkAndShowNotice()
            }
        }
    }

    private fun checkAndShowNotice() {
        if(!AdsManager.isPushNoviceAvailable()) {
            stop()
            return
        }
        // This is the cooldown since the last show. With a duration of 60000 ms and a last show
        // 30000 ms ago, 30000 < 60000, so the tick is skipped.
        if(TimeUtils.getServerTimeMillis() - AdsManager.getLastShowTime()
            < RemoteConfigHelper.getInstance().adsNoticeCheckDuration) {
            return
        }
        if(AdsManager.isMatchOverScene()) {
            return
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return
        }

        //已开启2P通知但未接听,暂停通知推送广告
        if(ToggleGate.isActive()) {
            return
        }
        //已在播放中,稍后推送广告
        if(ActivityNavigator.isAdsActivityShowing()) {
            return
        }
        //marketing 广告正在播放,暂停通知推送广告
        if(AdsManager.getAdLookType() > 0) {
            return
        }

        if(!AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.NOTICE)) {
            return
        }
        // The result arrives in a callback, so the toggle gate and the ads activity are checked
        // again inside it in case either changed while risk control ran.
        AdsManager.checkRiskControl("3", false) { success ->
            if (success) {
                if (ToggleGate.isActive()) {
                    return@checkRiskControl
                }
                if(ActivityNavigator.isAdsActivityShowing()) {
                    return@checkRiskControl
                }
                ActivityNavigator.showTwoPInviteNotice()

                if (AppLifecycleCallbacks.isAppInForeground()) { // 当前app在前台
                    EventBus.getDefault().post(ConversationMessageEvent())
                }
                AdsManager.setMatchOverScene(true)
            }
        }

    }

    fun start() {
        if (timer == null) {
            if(AdsManager.isPushNoviceAvailable()) {
                AdsManager.logDebug(
                    "anythink_holla "
                            + "通知广告定时器开启， "
                            + "检测时间间隔为 " + RemoteConfigHelper.getInstance().adsNoticeCheckDuration
                )
                // A cancelled java.util.Timer cannot be reused, so each start after stop() builds
                // a new one.
                timer = Timer()
                // Both the first delay and the period are read once here, so a config change takes
                // effect only after stop() and start().
                timer?.schedule(
                    SchedulerTask(),
                    RemoteConfigHelper.getInstance().adsNoticeCheckDuration,
                    RemoteConfigHelper.getInstance().adsNoticeCheckDuration
                )
            }
        }
    }

    fun stop() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }
}
