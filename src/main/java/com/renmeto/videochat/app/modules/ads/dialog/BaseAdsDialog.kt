/*
 * Gates how ad-related dialogs are shown, wires them to AdsManager events and reports shared
 * analytics. A process-wide counter for each class means only one instance of each concrete
 * subclass is shown at a time. onCreate registers the ads listener and raises
 * AdsManager.adDialogCount. onDestroyView undoes both, lowers the counter and stamps
 * AdsManager.lastShowTime. Subclasses react to ads events by overriding the three onAd hooks.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import app.config2.AdInfo

open class BaseAdsDialog : BaseDialog() {

    companion object {
        // 记录每种广告弹窗当前显示的数量
        private val showCounts = HashMap<String, Int>()
    }

    private var pulseAnimator: ObjectAnimator? = null

    /**
     * Plain shows pass through the gate with parallel showing disallowed, so an active ToggleGate
     * blocks them.
     */
    override fun showDialog(manager: FragmentManager) {
        showOnce(manager, false)
    }

    /**
     * The three track functions send the same parameters, read from AdsManager at call time, and
     * differ only in event name.
     */
    fun trackExit() {
        AnalyticsHub.create("ad_progress_pop_exit")
            .addParam("source", AdsManager.adSource)
            .addParam("type", AdsManager.freeMatchEventType)
            .addParam("ad_type", AdsManager.rewardTypeName)
            .report()
    }

    fun trackShow() {
        AnalyticsHub.create("ad_progress_pop_show")
            .addParam("source", AdsManager.adSource)
            .addParam("type", AdsManager.freeMatchEventType)
            .addParam("ad_type", AdsManager.rewardTypeName)
            .report()
    }

    open fun onAdReady(ad: AdInfo) {
    }

    open fun onAdFinished() {
        dismissSafely()
    }

    open fun onAdFailed() {
    }

    /**
     * Maps AdsManager callbacks onto the overridable hooks: close runs onAdFinished and then
     * dismisses, a reward-config change runs onAdReady, and the preload callback runs onAdFailed.
     */
    private val adsEventListener = object : AdsManager.AdsListenerAdapter() {

        override fun onAdsClosed() {
            onAdFinished()
            dismissSafely()
        }

        override fun onRewardConfigChanged(adInfo: AdInfo) {
            onAdReady(adInfo)
        }

        override fun onAdsPreload() {
            onAdFailed()
        }
    }


    fun trackClick() {
        AnalyticsHub.create("ad_progress_pop_click")
            .addParam("source", AdsManager.adSource)
            .addParam("type", AdsManager.freeMatchEventType)
            .addParam("ad_type", AdsManager.rewardTypeName)
            .report()
    }


    fun startPulse(view: View) {
        pulseAnimator?.cancel()
        // Four evenly spaced keyframes over 1600 ms make the view grow and fade out in the first
        // third, about 533 ms. It then stays scaled and transparent until the animation restarts.
        // Cancelling first keeps one animator per dialog.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1.1f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1.4f, 1.4f),
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 0f, 0f)
        )
        pulseAnimator?.apply {
            duration = 1600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    fun stopPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    fun showOnce(manager: FragmentManager, allowParallelShow: Boolean) {
        // Because && binds tighter than ||, the last two terms form one condition: no parallel
        // show while ToggleGate is active.
        if ((showCounts[javaClass.name] ?: 0) > 0 ||
            ActivityNavigator.isAdsActivityShowing() ||
            !allowParallelShow && ToggleGate.isActive()
        ) {
            return
        }
        super.showDialog(manager)
        // Counted only after a show actually happens, so a skipped show leaves the count
        // unchanged.
        showCounts[javaClass.name] = (showCounts[javaClass.name] ?: 0) + 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsManager.addAdsListener(adsEventListener)
        AdsManager.adDialogCount = AdsManager.adDialogCount + 1
        // The first argument is true only for the two double-reward dialogs. The second is
        // "free_match_1" for AdsFreeMatchGuide2Dialog and "free_match_2" for every other subclass.
        AdsManager.updateFreeMatchEventType(
            this is AdsRewardDoubleDialog || this is AdsRewardDoubleNoFinishDialog,
            if (this is AdsFreeMatchGuide2Dialog) "free_match_1" else "free_match_2"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pulseAnimator?.cancel()
        AdsManager.removeAdsListener(adsEventListener)
        AdsManager.adDialogCount = AdsManager.adDialogCount - 1
        showCounts[javaClass.name] = (showCounts[javaClass.name] ?: 0).minus(1).coerceAtLeast(0)
        AdsManager.lastShowTime = TimeUtils.getServerTimeMillis()
    }

}
