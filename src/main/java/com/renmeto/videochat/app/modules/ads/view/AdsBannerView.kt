/*
 * Hosts an ATBannerView together with a close icon inside this FrameLayout. show() skips paid
 * users and calls loadBanner. loadBanner checks the activity, the config and the placement, builds
 * both views once, attaches them and starts loading. BannerAdCallback sizes the banner when it
 * loads. A display or auto-refresh calls markShown, a load failure hides the banner, and an
 * auto-refresh failure destroys everything. The bannerShown flag decides whether the close icon is
 * visible and whether a later show() reloads.
 */
package com.renmeto.videochat.app.modules.ads.view

import app.analytics.setDebouncedClickListener
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.AppConfigHelper
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config2.AdPlacement
import logging.EventLogger

class AdsBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var bannerView: ATBannerView? = null
    private var nativeAd: NativeAd? = null
    private var nativeLoader: ATNative? = null
    private var nativeAdView: ATNativeAdView? = null
    private var closeIcon: ImageView? = null
    private var adContainer: View? = null

    /**
     * Written from SDK callbacks and from UI calls, so volatile makes each write visible to the
     * next reader.
     */
    @Volatile
    private var bannerShown = false
    private val minDelayTag = "tag_banner_min_delay"
    private val timeoutTag = "tag_banner_timeout"

    private inner class BannerAdCallback(
        private val mBannerW: Int,
        private val mBannerH: Int,
        private val self: AdsBannerView,
        private val currentActivity: Activity
    ) : ATBannerListener {
        override fun onBannerLoaded() {
            // The width and height come from loadBanner. The 20 dp margin on each side matches the
            // 40 dp taken off the screen width there.
            val params = FrameLayout.LayoutParams(mBannerW, mBannerH, Gravity.CENTER)
            params.marginEnd = DensityUtils.dp2px(20F)
            params.marginStart = DensityUtils.dp2px(20F)
            self.bannerView?.layoutParams = params
            AdsManager.logDebug("anythink_novamatch banner 加载成功：")
        }

        override fun onBannerFailed(error: AdError?) {
            AdsManager.logDebug("anythink_novamatch banner 加载失败：" + error)
            // Resets bannerShown while keeping both views attached, so the next show() takes the
            // reload branch.
            self.hideBanner()
        }

        override fun onBannerClicked(adInfo: ATAdInfo?) {
            AnalyticsHub.create("ad_banner_click")
                .addParam("source", "match_circle")
                .addParam("type", "small")
                .report()
        }

        override fun onBannerShow(adInfo: ATAdInfo?) {
            self.markShown()
        }

        override fun onBannerClose(adInfo: ATAdInfo?) {
            // Neither removes nor hides anything by itself; closeBanner decides what the close
            // action does.
            self.closeBanner(currentActivity)
        }

        override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {
            AdsManager.logDebug("anythink_nova match banner 自动刷新")
            self.markShown()
        }

        override fun onBannerAutoRefreshFail(error: AdError?) {
            AdsManager.logDebug("anythink_nova match banner 自动刷新失败：" + error)
            // After this, bannerView and closeIcon are null, so the next show() rebuilds both from
            // scratch.
            self.destroyBanner()
        }


    }


    private fun closeBanner(currentActivity: Activity) {
        // A null user also fails both checks, so anyone without either flag is sent to the store
        // and the banner stays.
        if (CurrentUserHelper.getInstance().user?.isVcp != true && CurrentUserHelper.getInstance().user?.isSVip != true) {
            ActivityNavigator.openSVipStore(currentActivity, "ad_banner", 0)
            return
        }
        // Only detaches the views. The references and bannerShown are kept, so a later loadBanner
        // sees no parent, re-adds both and calls loadAd.
        bannerView?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        }
        closeIcon?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        }
        AdsManager.logDebug("anythink_nova match banner 点击关闭")
        AnalyticsHub.create("ad_banner_close")
            .addParam("source", "match_circle")
            .addParam("type", "small")
            .report()
    }

    class RevenueListener : ATAdRevenueListener {
        override fun onAdRevenuePaid(adInfo: ATAdInfo?) {
            // Passes the SDK's revenue callback info on to AppConfigHelper's impression logging.
            AppConfigHelper.getInstance().logAdImpression(adInfo)
        }
    }

    @Suppress("DuplicatedCode")
    private fun loadBanner() {

        val currentActivity = ActivityNavigator.getCurrentActivity()
        EventLogger.getLogger().debug("anythink_novaAdsManager isBannerConfigReady ：${AdsManager.shouldShowSplashBanner()}")
        // Any failed precondition, here or in the placement checks below, returns before any view
        // is created.
        if (currentActivity == null || currentActivity.isFinishing || !AdsManager.shouldShowSplashBanner()) {
            return
        }
        val unitId =
            AdsManager.getAdPlacement(AdPlacement.AccountType.BOTTOM_BANNER)?.placementId ?: return
        val bannerS =
            AdsManager.getAdPlacement(AdPlacement.AccountType.BOTTOM_BANNER)?.scenario ?: return

        if (unitId.isEmpty() || bannerS.isEmpty()) {
            return
        }
        // Built once and kept GONE until markShown reveals it.
        if (closeIcon == null) {
            closeIcon = ImageView(currentActivity).apply {
                setImageResource(R.drawable.ad_close)
            }
            closeIcon?.layoutParams =
                LayoutParams(DensityUtils.dp2px(20F), DensityUtils.dp2px(20F), Gravity.END)
            closeIcon?.setDebouncedClickListener { closeBanner(currentActivity) }
            closeIcon?.visibility = GONE
        }


        if (bannerView == null) {
            bannerView = ATBannerView(currentActivity).apply {
                setPlacementId(unitId)
            }
            bannerView?.setScenario(bannerS)
            // The height is width × 9 / 57.6 = width × 0.15625. For example, a 1080 px screen at
            // density 3 gives width 960 and height 150.
            val width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40F)
            val height = (width * (9 / 57.6)).toInt()

            val localExtra = HashMap<String, Any>()
            localExtra["key_width"] = width
            localExtra["key_height"] = height
            // The size keys are put into the map before AdsManager.addAdExtraUrls gets it, and the
            // combined map is handed to the banner.
            AdsManager.addAdExtraUrls(localExtra)
            bannerView?.setLocalExtra(localExtra)
            bannerView?.setBannerAdListener(BannerAdCallback(width, height, this, currentActivity))
            bannerView?.setAdRevenueListener(RevenueListener())

        }
        bannerView?.apply {
            visibility = VISIBLE
            // The banner was just made visible, so this re-shows the close icon only when an ad
            // has already been displayed.
            if (visibility == VISIBLE && bannerShown) {
                closeIcon?.visibility = VISIBLE
            }
            // Views are added and loadAd runs while the banner is unattached. Later calls make it
            // visible again and reload it while no ad is shown.
            if (parent == null) {
                // The close icon is added before the banner, so the banner is the later child.
                this@AdsBannerView.addView(closeIcon)
                this@AdsBannerView.addView(bannerView)
                loadAd()
            } else if (!bannerShown) {
                loadAd()
            }
        }

        AdsManager.logDebug("anythink_nova match banner 开始加载：")
    }


    private fun markShown() {
        // Makes the ad_banner_play report fire once per display cycle. Auto-refreshes land here
        // but report nothing until hideBanner or destroyBanner clears the flag.
        if (bannerShown) {
            return
        }
        bannerShown = true
        closeIcon?.visibility = VISIBLE
        AnalyticsHub.create("ad_banner_play")
            .addParam("source", "match_circle")
            .addParam("type", "small")
            .report()
        AdsManager.logDebug("anythink_nova match banner 开始展示")
    }

    fun hideBanner() {
        bannerView?.apply {
            visibility = GONE
        }
        closeIcon?.apply { visibility = GONE }
        bannerShown = false
    }

    fun isBannerShown(): Boolean {
        return bannerShown
    }

    fun destroyBanner() {
        // removeAllViews detaches both children before the SDK objects are destroyed and their
        // listeners cleared. Every reference is then nulled so loadBanner starts fresh.
        removeAllViews()
        bannerView?.destroy()
        bannerView?.setBannerAdListener(null)
        bannerView = null

        nativeAd?.setNativeEventListener(null)
        nativeAd?.setDislikeCallbackListener(null)
        nativeAd?.destory()
        nativeAd = null

        this.closeIcon = null


        nativeAdView?.destory()
        nativeAdView = null
        this.adContainer = null

        this.nativeLoader = null
        bannerShown = false
    }

    fun resume() {
        nativeAd?.onResume()
    }

    fun pause() {
        nativeAd?.onPause()
    }

    fun show() {
        try {
            // Errors from the user lookup or from loading are sent to Crashlytics rather than
            // thrown to the caller.
            EventLogger.getLogger().debug("AdsBannerView show :" + CurrentUserHelper.getInstance().user?.hasPaid())
            if (CurrentUserHelper.getInstance().user?.hasPaid() == true) return
            loadBanner()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setListener(listener: BannerListener) {
    }

    interface BannerListener
}
