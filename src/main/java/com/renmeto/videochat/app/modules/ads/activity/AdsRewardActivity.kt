/*
 * Shows a rewarded video ad from a full-screen host page. onCreate reads the auto-play and
 * double-reward extras, then calls showAd, which shows the ad if the SDK reports one ready and
 * otherwise switches to an error state with close and reload buttons. After that, the SDK listener
 * drives the page: each callback is posted through ThreadExecutor to update views, send analytics
 * and set the flags rewardGranted, adCallbackMissing and playClicked. Once play has started,
 * adCallbackMissing makes onResume close the page, and onDestroy checks it against rewardGranted
 * to decide whether to show the delayed reward dialog and report a failed play.
 */
package com.renmeto.videochat.app.modules.ads.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.config2.AdPlacement
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.AppConfigHelper
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.databinding.ActAdsViewBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import d2.DebugConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Start it through Launcher.launch so both boolean extras and the entry transition are set; a
 * plain start without extras reads both flags as false.
 */
@NBSInstrumented
class AdsRewardActivity : BaseTwoPInviteActivity() {

    /**
     * Server time in seconds, recorded by reportAdPlayStart when the ad starts playing.
     */
    private var playStartTime: Long = 0

    /**
     * Read from the is_auto_play extra; it only picks the auto/click labels sent with analytics
     * events.
     */
    private var isAutoPlay = false
    /**
     * Read from the is_double_reward extra; it picks the look-type code reported at play start and
     * which debug no-reward preference is checked.
     */
    private var isDoubleReward = false
    /**
     * Top activity captured 200 ms after play start, so closeActivity and adListener can finish it
     * along with this page; cleared when the SDK reports the ad closed.
     */
    private var currentActivity: Activity? = null

    //是否有获得过奖励
    private var rewardGranted = false

    //广告是否已开始播放（之后回到本页面视为sdk关闭回调缺失）
    private var adCallbackMissing = false

    //是否已经点击过广告
    private var playClicked = false

    private val logger5: Logger = LoggerFactory.getLogger(AdsRewardActivity::class.java)

    /**
     * Registered with AdsManager in onCreate and removed in onDestroy; when AdsManager signals a
     * close, it finishes the captured top activity if it is still alive, then closes this page.
     */
    private val adListener = object : AdsManager.AdsListenerAdapter() {
        override fun onAdsClosed() {
            AdsManager.logDebug("anythink_holla  其他重要页面正在显示， 关闭广告页面 当前广告页面为 act:${currentActivity}")
            if (currentActivity != null && !currentActivity!!.isFinishing) {
                currentActivity?.finish()
                currentActivity = null
            }
            closeActivity()
        }
    }

    /**
     * Finishes the captured activity first, if any, then this page, using the same fade/scale
     * transition as launch. Several paths call it: the close button, the SDK close callback,
     * onResume recovery and the debug tests.
     */
    private fun closeActivity() {
        currentActivity?.finish()
        finish()
        overridePendingTransition(com.renmeto.videochat.R.anim.fade_in, com.renmeto.videochat.R.anim.scale_out)
    }

    /**
     * The base-class exit hook does nothing here; leaving the page goes through closeActivity.
     */
    override fun exitPage() = Unit

    /**
     * Inflated on first access, which is setContentView in onCreate, before any state method
     * touches the views.
     */
    private val binding: ActAdsViewBinding by lazy {
        ActAdsViewBinding.inflate(layoutInflater)
    }

    /**
     * Error layout: the close and reload buttons become reachable and the spinner is hidden. Used
     * both when no ad is ready and when playback fails.
     */
    private fun showErrorState() {
        binding.ivClose.visibility = View.VISIBLE  // 关闭按钮
        binding.progressBar.visibility = View.GONE   // Loading动画
        binding.tvTip.visibility = View.VISIBLE // 提示文字
        binding.tvReload.visibility = View.VISIBLE // 重新加载按钮
        binding.tvTip.text = ResourceUtils.getString(
            com.renmeto.videochat.R.string.ad_loading_error
        )
    }

    /**
     * The opposite of showErrorState: only the spinner and tip are visible, so the user cannot
     * close or reload while a show attempt is in progress.
     */
    private fun showLoadingState() {
        binding.ivClose.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.tvTip.visibility = View.VISIBLE
        binding.tvReload.visibility = View.GONE
        binding.tvTip.text = ResourceUtils.getString(
            com.renmeto.videochat.R.string.ads_loading
        )
    }

    private fun showAd() {
        showLoadingState()
        // Runs before the readiness check, so it happens even when no ad is ready and the error
        // state follows.
        ATRewardVideoAd.entryAdScenario(AdsManager.getRewardPlacementId(), AdsManager.getCurrentSecondaryPlacementId())
        // The ad is shown only if one is already ready for the reward placement; nothing in this
        // page requests a load, so Reload just runs this check again.
        if (ATRewardVideoAutoAd.isAdReady(AdsManager.getRewardPlacementId())) {
            val config = ATShowConfig.Builder()
                .scenarioId(AdsManager.getCurrentSecondaryPlacementId())
                .build()
            // Each callback below posts its work through ThreadExecutor instead of changing views
            // or flags directly inside the SDK callback.
            ATRewardVideoAutoAd.show(this, AdsManager.getRewardPlacementId(), config, object :
                ATRewardVideoAutoEventListener() {
                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                    ThreadExecutor.post {
                        hideErrorStateAndShowLoading()
                        // Reading the top activity 200 ms later, not at once, gives the ad's
                        // screen time to open before it is captured.
                        ThreadExecutor.postDelayed({
                            currentActivity = CCApplication.getInstance().topActivity
                        }, 200)
                        // Non-REWARD ad types also send INT_REWARDING_AD_PLAY, labelled auto play
                        // or click play.
                        if (AdsManager.getCurrentAdType() == AdPlacement.AdType.REWARD) {
                            AdsManager.logDebug("anythink_holla 广告开始播放, 广告信息：${adInfo?.toString() ?: ""}")
                        } else {
                            AnalyticsTracker2.create("INT_REWARDING_AD_PLAY")
                                .addParam("source", AdsManager.getAdSource())
                                .addParam("type", if (isAutoPlay) "auto play" else "click play")
                                .report()
                            AdsManager.logDebug("anythink_holla 插页式激励广告开始播放, 广告信息：${adInfo?.toString() ?: ""}")
                        }
                        // Look-type code: FREE or EXIT_FREE_DIALOG sends "1", or "2" when
                        // isDoubleReward is set. NOTICE sends "3" and FREE_MATCH sends "5". Any
                        // other business type sends nothing.
                        if (AdsManager.getBusinessType() == AdPlacement.AccountType.FREE || AdsManager.getBusinessType() == AdPlacement.AccountType.EXIT_FREE_DIALOG) {
                            if (!isDoubleReward) {
                                AdsManager.reportAdLookType("1")
                            } else {
                                AdsManager.reportAdLookType("2")
                            }
                        } else if (AdsManager.getBusinessType() == AdPlacement.AccountType.NOTICE) {
                            AdsManager.reportAdLookType("3")
                        } else if (AdsManager.getBusinessType() == AdPlacement.AccountType.FREE_MATCH) {
                            AdsManager.reportAdLookType("5")
                        }
                        // hideAllViews also sets adCallbackMissing, so from this point on, coming
                        // back to this page closes it.
                        hideAllViews()
                        reportAdPlayStart()
                    }
                }

                override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                    ThreadExecutor.post {
                        if (AdsManager.getCurrentAdType() == AdPlacement.AdType.REWARD) {
                            AdsManager.logDebug("anythink_holla 广告结束播放")
                        } else {
                            AdsManager.logDebug("anythink_holla 插页式广告结束播放")
                        }
                    }
                }

                override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
                    ThreadExecutor.post {
                        if (AdsManager.getCurrentAdType() == AdPlacement.AdType.REWARD) {
                            AdsManager.logDebug("anythink_holla 广告播放失败")
                        } else {
                            AdsManager.logDebug("anythink_holla 插页式广告播放失败")
                        }
                        // Gives the user the close and reload buttons again, then reports
                        // AD_RECEIVED with result failed.
                        showErrorState()
                        AnalyticsTracker2.create("AD_RECEIVED")
                            .addParams(mapOf("result" to "failed"))
                            .report()
                    }
                }

                override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                    ThreadExecutor.post {
                        // Cleared before closeActivity, so closeActivity does not also finish the
                        // ad screen the SDK is already closing.
                        currentActivity = null
                        if (AdsManager.getCurrentAdType() == AdPlacement.AdType.REWARD) {
                            AdsManager.logDebug("anythink_holla 广告页面关闭")
                        } else {
                            AdsManager.logDebug("anythink_holla 插页式广告页面关闭")
                        }
                        closeActivity()
                    }
                }

                override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                    ThreadExecutor.post {
                        if (AdsManager.getCurrentAdType() == AdPlacement.AdType.REWARD) {
                            AdsManager.logDebug("anythink_holla 广告页面点击")
                        } else {
                            AdsManager.logDebug("anythink_holla 插页式广告页面点击")
                        }
                        AnalyticsTracker2.create("ad_video_play_click")
                            .addParam("source", AdsManager.getAdSource())
                            .addParam("type", AdsManager.getFreeMatchEventType())
                            .addParam("play_reason", if (isAutoPlay) "auto" else "click")
                            .addParam("ad_type", AdsManager.getRewardTypeName())
                            .report()
                        // reportAdClick is sent at most once per page instance, while the click
                        // analytics event above is sent on every click.
                        if (!playClicked) {
                            playClicked = true
                            AdsManager.reportAdClick("1")
                        }
                    }
                }

                override fun onReward(info: ATAdInfo?) {
                    ThreadExecutor.post {
                        // This flag is what makes onDestroy skip the reward-dialog fallback and
                        // the failed-play event.
                        rewardGranted = true
                        if (AdsManager.getCurrentAdType() == AdPlacement.AdType.REWARD) {
                            AdsManager.logDebug("anythink_holla 广告激励回调 , 广告信息：${info?.toString() ?: ""}")
                        } else {
                            AdsManager.logDebug("anythink_holla 插页式广告激励回调 , 广告信息：${info?.toString() ?: ""}")
                        }
                        AnalyticsTracker2.create("AD_PLAY_COMPLETE").report()
                        AnalyticsTracker2.create("ad_video_success_play")
                            .addParam("source", AdsManager.getAdSource())
                            .addParam("type", AdsManager.getFreeMatchEventType())
                            .addParam("play_reason", if (isAutoPlay) "auto" else "click")
                            .addParam("ad_type", AdsManager.getRewardTypeName())
                            .report()
                    }
                }

            }, AdRevenueListener())
        } else {
            // No ad is ready, so the page stays open in the error state until the user reloads or
            // closes it.
            showErrorState()
        }
    }

    // 调试：模拟未获得奖励，3秒后关闭广告页面
    private fun hideErrorStateAndShowLoading() {
        // Runs only in debug builds. The double-reward or plain test key is checked depending on
        // isDoubleReward, and if it is set the page closes 3 s after play start. The close
        // handlers then clear the key, so each test runs once.
        if (DebugConfig.DEBUG) {
            if (isDoubleReward) {
                if (PreferenceStore.getInstance().getBooleanWithDefault("ads_test_double_noreward", false)) {
                    ThreadExecutor.postDelayed({
                        closeDoubleNoRewardTest()
                    }, 3000)
                }
            } else {
                if (PreferenceStore.getInstance().getBooleanWithDefault("ads_test_noreward", false)) {
                    ThreadExecutor.postDelayed({
                        closeNoRewardTest()
                    }, 3000)
                }
            }
        }
    }

    /**
     * Closing before onReward leaves rewardGranted false, so onDestroy takes the no-reward path;
     * clearing the key stops the simulation from repeating.
     */
    private fun closeNoRewardTest() {
        closeActivity()
        PreferenceStore.getInstance().putBoolean("ads_test_noreward", false)
    }

    private fun closeDoubleNoRewardTest() {
        closeActivity()
        PreferenceStore.getInstance().putBoolean("ads_test_double_noreward", false)
    }

    /**
     * Hides every overlay view so nothing shows under the ad, and marks play as started for
     * onResume and onDestroy.
     */
    private fun hideAllViews() {
        adCallbackMissing = true
        binding.ivClose.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        binding.tvReload.visibility = View.GONE
    }

    /**
     * Called from the play-start callback. It reports AD_PLAY_START with the same source, type,
     * reason and ad_type params as the other play events, then AD_RECEIVED with result success.
     */
    fun reportAdPlayStart() {
        AnalyticsTracker2.create("AD_PLAY_START")
            .addParam("source", AdsManager.getAdSource())
            .addParam("type", AdsManager.getFreeMatchEventType())
            .addParam("play_reason", if (isAutoPlay) "auto" else "click")
            .addParam("ad_type", AdsManager.getRewardTypeName())
            .report()
        AnalyticsTracker2.create("AD_RECEIVED")
            .addParams(mapOf("result" to "success"))
            .report()
        playStartTime = TimeUtils.getServerTimeSeconds()
    }

    /**
     * Passes each paid-revenue event to AppConfigHelper.logAdImpression; every show call gets a
     * new instance.
     */
    class AdRevenueListener : ATAdRevenueListener {
        override fun onAdRevenuePaid(info: ATAdInfo?) {
            AppConfigHelper.getInstance().logAdImpression(info)
        }
    }

    companion object Launcher {
        /**
         * The calling activity applies the same fade/scale transition that closeActivity uses on
         * exit, so entry and exit look alike.
         */
        fun launch(context: Activity, isAutoPlay: Boolean? = false, isDoubleReward: Boolean? = false) {
            val intent = Intent(context, AdsRewardActivity::class.java).apply {
                putExtra("is_auto_play", isAutoPlay)
                putExtra("is_double_reward", isDoubleReward)
            }
            context.startActivity(intent)
            context.overridePendingTransition(
                com.renmeto.videochat.R.anim.fade_in,
                com.renmeto.videochat.R.anim.scale_out
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The NBS calls here and in the lifecycle methods are monitoring hooks placed around the
        // super calls; they do not change the ad flow.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing intent or missing extra leaves the flag false.
        isAutoPlay = intent?.getBooleanExtra("is_auto_play", false) ?: false
        isDoubleReward = intent?.getBooleanExtra("is_double_reward", false) ?: false
        binding.ivClose.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // ClickUtils.isClickDouble drops rapid repeat taps, so a double tap cannot close twice
            // or start two loads.
            if (!ClickUtils.isClickDouble()) {
                closeActivity()
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.tvReload.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (!ClickUtils.isClickDouble()) {
                showAd()
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        // Order matters here: the ad is shown first, then the close listener is registered, and
        // the reward, notice and free-match state left by an earlier session is reset.
        showAd()

        AdsManager.addAdsListener(adListener)
        AdsManager.clearRewardParameter()
        AdsManager.clearNoticeReward()
        AdsManager.resetFreeMatchRewardState()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad state is reset and the listener removed on every destroy, so AdsManager no longer
        // tries to close a finished page.
        AdsManager.resetAdsState()
        AdsManager.removeAdsListener(adListener)
        // Fallback when play started but onReward never arrived, for example when the debug test
        // closes the page after 3 s: the reward dialog is shown after a delay and
        // ad_video_fail_play is reported. If onReward did arrive, or play never started, nothing
        // happens here.
        if (adCallbackMissing && !rewardGranted) {
            AdsManager.showRewardDialogWithDelay()
            AnalyticsTracker2.create("ad_video_fail_play")
                .addParam("source", AdsManager.getAdSource())
                .addParam("type", AdsManager.getFreeMatchEventType())
                .addParam("play_reason", if (isAutoPlay) "auto" else "click")
                .addParam("ad_type", AdsManager.getRewardTypeName())
                .report()
        }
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

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Once play has started, any return to this page means the ad screen is gone, so the page
        // closes itself even when onRewardedVideoAdClosed never arrived. adCallbackMissing stays
        // true for onDestroy.
        if (adCallbackMissing) {
            AdsManager.logDebug("anythink_holla sdk 关闭广告页面未回调，关闭自己的广告页面")
            closeActivity()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
