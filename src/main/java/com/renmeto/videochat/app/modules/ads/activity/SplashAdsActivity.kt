/*
 * Shows a splash ad in a full-screen activity that closes itself when the ad is dismissed, fails,
 * times out or has no placement. onCreate runs loadSplashAd, which shows an ad that is already
 * ready, or else shows a dialog and starts a load whose listener later shows the ad or finishes.
 * If the ad is ready while the app is in the background, pendingShow is set and onResume either
 * shows the ad or finishes. onDestroy detaches the listeners and drops the ad.
 */
package com.renmeto.videochat.app.modules.ads.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppLifecycleCallbacks
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.AppConfigHelper
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.databinding.ActSplashAdsBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SplashAdsActivity : BaseTwoPInviteActivity() {

    private val binding by lazy {
        ActSplashAdsBinding.inflate(layoutInflater)
    }
    // ads
    private var splashAd: ATSplashAd? = null
    /**
     * Set only when an ad is ready but the app is not in the foreground; onResume reads it and
     * clears it.
     */
    private var pendingShow: Boolean = false

    companion object Launcher {
        /**
         * 启动开屏广告页
         */
        fun start(context: Activity) {
            val intent = Intent(context, SplashAdsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
            // Uses the same animation pair as finish, so entering and leaving fade alike.
            context.overridePendingTransition(R.anim.ads_activity_fade_out, R.anim.ads_activity_fade_in)
        }
    }

    override fun exitPage() {
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.ads_activity_fade_out, R.anim.ads_activity_fade_in)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadSplashAd()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun loadSplashAd() {
        // Both IDs are required; TextUtils.isEmpty is also true for null, so a missing ID closes
        // the page with no ad.
        val placementId = AdsManager.getSplashPlacementId(false)
        val subPlacementId = AdsManager.getSplashSubPlacementId(false)
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(subPlacementId)) {
            finish()
            return
        }
        // Runs before the ready check, so it happens whether the ad comes from cache or from a
        // fresh load.
        ATSplashAd.entryAdScenario(placementId, subPlacementId)
        splashAd = ATSplashAd(this@SplashAdsActivity, placementId, object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                // The load callback can arrive after the page has begun closing; this stops an ad
                // from showing into a finishing activity.
                if (isFinishing) {
                    return
                }
                dismissDialog()
                // The gate is checked both here and before loading, so a gate that becomes active
                // during a load still closes the page without showing the ad.
                if (ToggleGate.isActive()) {
                    finish()
                    return
                }
                // A load that completes only after the timeout is thrown away rather than shown.
                if (isTimeout) {
                    AdsManager.logDebug("anythink_holla开屏广告加载超时：")
                    finish()
                    return
                }
                AdsManager.logDebug("anythink_holla开屏广告加载成功：")
                // 应用在后台时先记下，回到前台再展示
                if (AppLifecycleCallbacks.isAppInForeground()) {
                    splashAd?.show(this@SplashAdsActivity, binding.frameLayout, subPlacementId)
                } else {
                    pendingShow = true
                }
            }

            override fun onAdShow(atAdInfo: ATAdInfo) {
                // Every event from this page is tagged "hot_start".
                AnalyticsTracker2.create("ad_open_app_play").addParam("type", "hot_start").report()
            }

            override fun onAdClick(atAdInfo: ATAdInfo) {
                AnalyticsTracker2.create("ad_open_app_click").addParam("type", "hot_start").report()
            }

            override fun onAdDismiss(atAdInfo: ATAdInfo, atSplashAdExtraInfo: ATSplashAdExtraInfo) {
                dismissDialog()
                finish()
            }

            override fun onAdLoadTimeout() {
                dismissDialog()
                finish()
            }

            override fun onNoAdError(adError: AdError) {
                AdsManager.logDebug("anythink_holla开屏广告加载失败：$adError")
                dismissDialog()
                finish()
            }
        }, RemoteConfigHelper.getInstance().adsSplashHotTimeout, "").apply {
            // Each revenue callback passes its ATAdInfo, which may be null, to logAdImpression.
            setAdRevenueListener(RevenueListener())
        }
        if (ToggleGate.isActive()) {
            finish()
            return
        }
        // Cached path: no loading dialog and no new load; the loaded callback is not needed to
        // show the ad.
        if (splashAd?.isAdReady == true) {
            if (!AppLifecycleCallbacks.isAppInForeground()) {
                pendingShow = true
                return
            }
            splashAd?.show(this@SplashAdsActivity, binding.frameLayout, subPlacementId)
        } else {
            // The dialog shown here is closed by each listener path that ends the load.
            showDialog()
            applyLocalExtra()
            splashAd?.loadAd()
        }
    }

    /**
     * Builds a new map for each load, fills it through AdsManager.addAdExtraUrls and attaches it
     * just before loadAd.
     */
    private fun applyLocalExtra() {
        val localExtras = hashMapOf<String, Any>()
        AdsManager.addAdExtraUrls(localExtras)
        splashAd?.setLocalExtra(localExtras)
    }

    /**
     * 广告收益回调
     */
    class RevenueListener : ATAdRevenueListener {
        override fun onAdRevenuePaid(info: ATAdInfo?) {
            AppConfigHelper.getInstance().logAdImpression(info)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding.frameLayout.removeAllViews()
        }
        // Clears the listeners so that late SDK callbacks no longer reach this destroyed activity.
        splashAd?.setAdListener(null)
        splashAd?.setAdDownloadListener(null)
        splashAd?.setAdSourceStatusListener(null)
        splashAd = null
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
        // Example: the ad loads while the app is in the background, so pendingShow becomes true;
        // when the user returns, the flag is cleared first so a later resume does not retry; a
        // still-ready ad is shown, otherwise the page closes.
        if (pendingShow) {
            AdsManager.logDebug("anythink_holla切换到前台， 重新展示开屏广告")
            pendingShow = false
            if (splashAd != null) {
                if (splashAd?.isAdReady == true) {
                    // Here the sub-placement is looked up again, not taken from the value captured
                    // in loadSplashAd.
                    splashAd?.show(this, binding.frameLayout, AdsManager.getSplashSubPlacementId(false))
                } else {
                    finish()
                }
            } else {
                finish()
            }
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
