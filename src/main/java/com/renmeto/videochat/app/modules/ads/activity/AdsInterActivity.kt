/*
 * Full-screen activity in front of an AnyThink auto interstitial. It opens on an ad-break panel
 * and asks AdsManager to check GDPR consent. The consent result either starts a countdown of
 * AdsManager.getAdDelayMs() at once or, when it reports true, waits for a pause/resume cycle
 * before starting it. When the countdown ends, the activity shows the interstitial if one is
 * ready, or a failed view with reload and close. After the ad starts, the current top activity is
 * saved so it can be finished together with this one. onDestroy resets AdsManager state,
 * unregisters the listener and, for the "match_over" source, posts an enabled ToggleState.
 */
package com.renmeto.videochat.app.modules.ads.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.AppConfigHelper
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.databinding.ActAdsInterstitialViewBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.countdownWrapActivity
import app.config.ToggleState
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 2P界面的插屏广告
 */
@NBSInstrumented
class AdsInterActivity : BaseTwoPInviteActivity() {



    /**
     * Lazy, so inflation happens on first access in setContentView, after super.onCreate has made
     * layoutInflater usable.
     */
    private val binding: ActAdsInterstitialViewBinding by lazy { inflateBinding() }
    /**
     * Holds the running countdown. It is cancelled before a new one starts, so two countdowns
     * never drive the same views.
     */
    private var reloadJob: Job? = null
    /**
     * Set when the consent callback reports true. The countdown then waits for onResume instead of
     * starting at once.
     */
    private var pendingShow: Boolean = false
    /**
     * Set on every pause and cleared only in onResume when a pending show is consumed.
     */
    private var paused: Boolean = false
    /**
     * Taken from the application's top activity 200 ms after the ad shows. It is cleared when the
     * ad reports its own close.
     */
    private var adActivity: Activity? = null
    private var shownAtMillis = 0L
    /**
     * Registered in onCreate and removed in onDestroy. When AdsManager reports that ads are
     * closed, it finishes the saved ad activity if it is still open, then closes this page.
     */
    private val adStateListener = object: AdsManager.AdsListenerAdapter() {
        override fun onAdsClosed() {
            AdsManager.logDebug("anythink_holla "
                    + " 其他重要页面正在显示， 关闭广告页面 "
                    + "当前广告页面为 act: " + adActivity)
            if(adActivity != null && (!adActivity!!.isFinishing)) {
                adActivity?.finish()
                adActivity = null
            }
            finishWithTransition()
        }
    }

    private val logger4: Logger = LoggerFactory.getLogger(AdsInterActivity::class.java)

    companion object Companion {
        fun start(activity: Activity) {
            val intent = Intent(activity, AdsInterActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out)
        }
    }

    private fun finishWithTransition() {
        // The saved ad activity is finished first so that the ad screen is not left on top after
        // this page closes.
        if(adActivity != null) {
            adActivity!!.finish()
        }
        finish()
        overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener(::onCloseClicked)

        binding.tvReload.setOnClickListener(::onReloadClicked)

        showAdBreakRoot()
        // The consent result is passed to onVisibilityChanged, which decides whether the countdown
        // starts now or on the next resume.
        AdsManager.checkGdprConsent(this, ::onVisibilityChanged)

        AdsManager.addAdsListener(adStateListener)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * 恢复暂停时检测是否要等待广告播放
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Both flags must be true. For example, consent reports true, a form pauses this activity,
        // and on return the countdown starts once and both flags reset.
        if(paused && pendingShow) {
            pendingShow = false
            paused = false
            startLoadingCountdown()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()


        // Runs on every destroy, whatever path closed the page, so AdsManager does not keep this
        // session's ad state.
        AdsManager.resetAdsState();
        AdsManager.removeAdsListener(adStateListener);

        // TextUtils.equals returns false rather than throwing when the source is null.
        if (TextUtils.equals(AdsManager.getAdSource(), "match_over")) {
            val state = ToggleState()
            state.enabled = true
            EventBus.getDefault().post(state)
        }
    }

    override fun exitPage() {
    }

    /**
     * 初始化布局
     */
    private fun inflateBinding(): ActAdsInterstitialViewBinding {
        return ActAdsInterstitialViewBinding.inflate(this.layoutInflater)
    }

    /**
     * 支援广告 页面
     */
    private fun showAdBreakRoot() {
        binding.ivClose.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.tvReload.visibility = View.GONE
        binding.llAdBreakRoot.visibility = View.VISIBLE

        // The pop event is reported each time the ad-break panel is shown, tagged with the current
        // ad source.
        AnalyticsTracker2.create("INT_AD_BREAK_POP")
            .addParam("source", AdsManager.getAdSource())
            .report()
    }

    /**
     * The failed view is the only state with both close and reload visible, so the user has a way
     * out when no ad plays.
     */
    private fun showFailedView() {
        binding.llAdBreakRoot.visibility = View.GONE
        binding.ivClose.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.tvTip.visibility = View.VISIBLE
        binding.tvReload.visibility = View.VISIBLE
        binding.tvTip.text = ResourceUtils.getString(R.string.ads_load_failed_tip)
    }

    private fun showLoadingView() {
        binding.llAdBreakRoot.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.tvTip.visibility = View.VISIBLE
        binding.tvReload.visibility = View.GONE
        binding.tvTip.text = ResourceUtils.getString(R.string.ads_loading_tip)
    }

    private fun showInterstitial() {

        showLoadingView()
        // The scenario entry is recorded before the readiness check, so it is logged even when no
        // ad is ready.
        ATInterstitial.entryAdScenario(AdsManager.getInterstitialPlacementId(), AdsManager.getInterstitialScenarioId())
        if(ATInterstitialAutoAd.isAdReady(AdsManager.getInterstitialPlacementId())) {
            val showConfig = ATShowConfig.Builder().scenarioId(AdsManager.getInterstitialScenarioId()).build()
            ATInterstitialAutoAd.show(this, AdsManager.getInterstitialPlacementId(), showConfig,
                object : ATInterstitialAutoEventListener {
                    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
                        // Each ad callback is posted through ThreadExecutor before it touches
                        // views or fields.
                        ThreadExecutor.post {
                            AnalyticsTracker2.create("INT_AD_PLAY_CLICK")
                                .addParam("source", AdsManager.getAdSource())
                                .report()
                            AdsManager.logDebug("anythink_holla "
                                    + "插屏广告广告页面点击")
                        }
                    }

                    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                        ThreadExecutor.post {
                            // Cleared before finishWithTransition so that it does not call finish
                            // on the ad activity that is already closing itself.
                            adActivity = null
                            AdsManager.logDebug("anythink_holla "
                                    + "插屏广告广告页面关闭")
                            finishWithTransition()
                        }
                    }

                    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                        ThreadExecutor.post {
                            // The 200 ms delay gives the ad's activity time to become the
                            // application's top activity before it is saved.
                            ThreadExecutor.postDelayed({
                                adActivity = CCApplication.getInstance().topActivity
                            }, 200)
                            AdsManager.logDebug("anythink_holla "
                                    + "插屏广告开始播放，广告信息：" + (adInfo?.toString() ?: ""))
                            // All overlay views are hidden so the ad-break, loading or failed
                            // views do not remain under the playing ad.
                            hideOverlayViews()
                            onAdShown()
                            AdsManager.reportAdLook()
                        }
                    }

                    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
                        ThreadExecutor.post {
                            AdsManager.logDebug("anythink_holla "
                                    + "插屏广告结束播放")
                        }
                    }

                    override fun onInterstitialAdVideoError(error: AdError) {
                        ThreadExecutor.post {
                            AdsManager.logDebug("anythink_holla "
                                    + "插屏广告播放失败")
                            // A playback error switches to the failed view, where reload calls
                            // showInterstitial again.
                            showFailedView()

                            AnalyticsTracker2.create("AD_RECEIVED")
                                .addParams(mapOf("result" to "failed"))
                                .report()
                        }
                    }

                    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {

                    }

                }, AdRevenueReporter())
        } else {
            showFailedView()
        }
    }

    private fun hideOverlayViews() {
        binding.llAdBreakRoot.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.tvReload.visibility = View.GONE
    }

    private fun startLoadingCountdown() {
        // A pending countdown is cancelled first, so a second trigger restarts the timing instead
        // of adding a parallel one.
        reloadJob?.cancel()
        // The label shows whole seconds by integer division. A delay of 3000 ms starts as "3s",
        // and a tick value of 2500 shows "2s". The interstitial is shown when the countdown
        // finishes.
        reloadJob = countdownWrapActivity(
            lifecycleScope,
            AdsManager.getAdDelayMs(),
            onStart = {
                binding.tvCountdown.text = AdsManager.getAdDelayMs().div(1000).toString() + "s"
            }, onTick = {
                binding.tvCountdown.text = it.div(1000).toString() + "s"
            }, onFinish = {
                showInterstitial()
            }
        )
    }

    /**
     * Reports a successful receipt and a play event, then records the show time from the server
     * clock.
     */
    fun onAdShown() {
        AnalyticsTracker2.create("AD_RECEIVED")
            .addParams(mapOf("result" to "success"))
            .report()

        AnalyticsTracker2.create("INT_AD_PLAY")
            .addParam("source", AdsManager.getAdSource())
            .report()
        shownAtMillis = TimeUtils.getServerTimeSeconds()
    }

    /**
     * Forwards every paid-revenue event from the interstitial to AppConfigHelper's impression
     * logging.
     */
    private class AdRevenueReporter : ATAdRevenueListener {
        // Handle ad revenue distribution events
        override fun onAdRevenuePaid(info: ATAdInfo?) {
            // Log the ad revenue
            AppConfigHelper.getInstance().logAdImpression(info)
        }
    }

    private fun onCloseClicked(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // A rapid repeat click is ignored. The instrumentation exit is still called on this path
        // so every enter stays paired with an exit.
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        finishWithTransition()
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onReloadClicked(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // Reload skips the countdown and tries to show the interstitial straight away.
        showInterstitial()
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onVisibilityChanged(shown: Boolean) {
        // The consent result can arrive after the page has begun closing, and in that case nothing
        // is started.
        if (isFinishing) return
        if (shown) {
            pendingShow = true
        } else {
            // When the result is false, no resume is awaited and the countdown begins immediately.
            startLoadingCountdown()
        }
    }
}
