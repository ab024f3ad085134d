/*
 * Holds all ad state for the app in one object. It fetches the ad config through
 * RemoteConfigManager and splits it into per-feature configs and placements. It then starts the ad
 * SDK's auto loads for the reward and interstitial placement ids. It also tracks which business
 * type and source the next ad belongs to, accepts reward commands arriving over IM, opens the ad
 * dialogs and screens, and reports ad views to the server through Retrofit. `setBusinessSource`
 * must run before an ad plays, because the placement getters and the reward command filters read
 * `currentBusinessType`. `initAdSdk` must run first so that placements can start the SDK. Listener
 * callbacks are delivered on the main thread.
 */
package com.renmeto.videochat.app.modules.ads

import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.parameter.AdsNoticeReward
import com.renmeto.videochat.app.data.parameter.AdsRewardParameter
import com.renmeto.videochat.app.data.request.AdsViewEventRequest
import com.renmeto.videochat.app.data.response.AdsExitPage2Response
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.CommonStatusResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ToastUtils
import callback.FetchCallback
import app.im.command.CommandDispatcher
import app.config2.AdInfo
import app.config2.AdPlacement
import app.config2.AdSixFourConfig
import app.config2.AdSixThreeConfig
import app.config2.AdSixTwoOneConfig
import app.config2.AdsAllConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.reflect.TypeToken
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.google.android.ump.FormError
import com.renmeto.videochat.app.data.Top100Girl
import com.renmeto.videochat.app.data.request.AdsExitPage2Request
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.IMMessageManager
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.modules.ads.activity.AdsInterActivity
import com.renmeto.videochat.app.modules.ads.activity.AdsNoticeDispatchActivity
import com.renmeto.videochat.app.modules.ads.dialog.AdsExitConfirmDialog
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchGuideDialog
import com.renmeto.videochat.app.modules.ads.dialog.AdsNoticeInterRewardDialog
import com.renmeto.videochat.app.modules.ads.dialog.AdsRewardDoubleDialog
import com.renmeto.videochat.app.modules.ads.dialog.AdsRewardProgressDialog
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import java.util.concurrent.CopyOnWriteArrayList

object AdsManager {

    /**
     * What the ad screens, dialogs and entrances hear from AdsManager; every callback defaults to
     * doing nothing.
     */
    interface AdsListener {
        /** Another important screen came up: open ad screens close. */
        fun onAdsClosed() {}

        /** An ad screen went away (watched, skipped or failed). */
        fun onAdsPreload() {}

        /** The reward config changed or a reward video became ready. */
        fun onRewardConfigChanged(adInfo: AdInfo) {}

        /** The cooldown between two reward ads ran out. */
        fun onCoolDownFinished() {}

        /** The free-match ad config changed. */
        fun onFreeMatchConfigChanged() {}

        /** Points changed after a reward. */
        fun onRefreshed() {}

        /** A free-match reward arrived remains ms after the ad started; freeMatchCount is granted. */
        fun onAdDisplayed(remains: Long, freeMatchCount: Int) {}

        /** Any ad config changed. */
        fun onConfigUpdated() {}
    }

    /**
     * An open class with every callback left as a no-op, so callers can subclass it and override
     * only the events they need.
     */
    open class AdsListenerAdapter : AdsListener

    /**
     * AD_TIMEOUT_MS and AD_DELAY_MS are only handed out through their getters. COOLDOWN_TAG lets
     * the lastShowTime setter cancel the cooldown task it posted before.
     */
    private const val TAG = "AdsManager"
    private const val AD_TIMEOUT_MS = 10_000L
    private const val AD_DELAY_MS = 3_000L
    private const val REWARD_DIALOG_DELAY_MS = 500L
    private const val COOLDOWN_TAG = "ads_cooldown"

    /**
     * Copy-on-write iteration walks a snapshot, so a listener can remove itself inside a callback
     * without breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<AdsListener>()
    /**
     * A single instance, so each call to registerMoneyListener passes the same object.
     */
    private val commandListener = AdsCommandListener()
    private val ecpmMap = HashMap<String, Double>()
    /**
     * Application context stored by initAdSdk. Until it is set, updatePlacements stores the
     * placements but neither starts the SDK nor notifies listeners.
     */
    private var appContext: Context? = null

    private var placements: List<AdPlacement> = emptyList()
    private var sixThreeConfig: AdSixThreeConfig? = null
    private var sixFourConfig: AdSixFourConfig? = null
    private var freeConfig: AdSixTwoOneConfig? = null

    /**
     * The JVM names stop this property's accessors from clashing with the explicit
     * getRewardInterConfig function. The same applies to the other renamed accessors below.
     */
    @get:JvmName("rewardInterConfigValue")
    @set:JvmName("rewardInterConfigValue")
    var rewardInterConfig: AdInfo? = null

    @get:JvmName("adSourceValue")
    var adSource: String = ""
        private set

    @get:JvmName("freeMatchEventTypeValue")
    var freeMatchEventType: String = ""
        private set

    /**
     * A snapshot taken by setBusinessSource; a later placement change does not update it.
     */
    @get:JvmName("rewardTypeNameValue")
    var rewardTypeName: String = ""
        private set

    /**
     * Parsed from the type passed to reportAdLookType; a non-numeric type gives 0, and
     * resetAdsState sets it back to 0.
     */
    @get:JvmName("adLookTypeValue")
    var adLookType: Int = 0
        private set

    /** Set when an ad dialog goes away; listeners hear onCoolDownFinished when the cooldown ends. */
    @get:JvmName("lastShowTimeValue")
    @set:JvmName("lastShowTimeValue")
    var lastShowTime: Long = 0L
        set(value) {
            field = value
            // Any earlier cooldown task is cancelled, so only the latest show time schedules
            // onCoolDownFinished.
            ThreadExecutor.cancelByTag(COOLDOWN_TAG)
            // The new field value and the interval of the current rewardInterConfig are used; a
            // later config change does not reschedule. With a 30 s interval and a value of now,
            // the callback fires after 30_000 ms. With no config or a 0 interval, nothing is
            // posted.
            val remaining = getRemainingCooldownMs()
            if (remaining > 0) {
                ThreadExecutor.postDelayed({ notifyListeners { it.onCoolDownFinished() } }, remaining, COOLDOWN_TAG)
            }
        }

    /**
     * Read by hasMatchOverDialog; nothing in this object changes it.
     */
    var adDialogCount: Int = 0

    /**
     * Decides which placement the getters return and which IM reward commands are accepted.
     */
    private var currentBusinessType: String = AdPlacement.AccountType.FREE
    private var rewardParameter: AdsRewardParameter? = null
    private var noticeReward: AdsNoticeReward? = null
    private var freeMatchNotice: Int = 0
    private var freeMatchNoticeReceived = false
    /**
     * Grows by each free-match notice and shrinks through consumeFreeMatch, which never takes it
     * below 0.
     */
    private var freeMatchCount: Int = 0
    /**
     * The double-reward flag; it decides whether a reward command opens the reward dialog, and it
     * is passed to that dialog.
     */
    private var isRewardPacketPlus = false
    private var matchOverScene = false
    private var adPaused = false
    private var guideShown = false
    /**
     * Server time that handleFreeMatchNotice measures from; set by resetFreeMatchRewardState and
     * reportAdLookType.
     */
    private var adStartTime = 0L
    /**
     * Held between the start of an ad and the closing of the ad screen, so the view count is sent
     * only once the screen is gone.
     */
    private var pendingViewEvent: AdsViewEventRequest? = null
    private var enterRoomExitResponse: AdsExitPage2Response? = null
    /**
     * Filled by a timely exit-page response for a key page and used up by tryShowExitConfirm.
     */
    private var keyPageExitResponse: AdsExitPage2Response? = null

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Only the first "{}" is replaced, literally; a null argument prints as "null".
     */
    private fun logWithArg(format: String, arg: Any?) {
        log(format.replaceFirst("{}", arg.toString()))
    }

    private fun logWithArgs(format: String, first: Any?, second: Any?) {
        log(format.replaceFirst("{}", first.toString()).replaceFirst("{}", second.toString()))
    }

    fun addAdsListener(listener: AdsListener) {
        // The contains check keeps a listener from being registered twice and then called twice
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeAdsListener(listener: AdsListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(action: (AdsListener) -> Unit) {
        // Listeners are called on the main thread, in the order they were registered.
        ThreadExecutor.runOnMainThread {
            for (listener in listeners) {
                action(listener)
            }
        }
    }

    // ---- config ----

    /** Starts the ad SDK's auto loads for the configured placements and fetches the ad config. */
    fun initAdSdk(context: Context) {
        // The application context is kept rather than the caller's, so this long-lived object does
        // not hold an Activity.
        appContext = context.applicationContext
        registerMoneyListener()
        fetchAdConfig()
    }

    fun preloadAds() {
        fetchAdConfig()
    }

    fun fetchAdConfig() {
        RemoteConfigManager.getInstance().getAdConfigBundle(AdsAllConfigFetchCallback())
    }

    /**
     * The fetched config is stored, and listeners are notified, before the caller's callback gets
     * it.
     */
    fun fetchFreeMatchConfig(callback: FetchCallback<AdSixThreeConfig>) {
        RemoteConfigManager.getInstance().getAdSixThreeConfig(SixThreeConfigForwardCallback(callback))
    }

    /**
     * Only the reward AdInfo is refetched; no caller callback is attached.
     */
    fun refreshRewardConfig() {
        RemoteConfigManager.getInstance().getAdSixConfig(AdInfoFetchCallback(null))
    }

    /**
     * Only the splash and banner config is refetched and onConfigUpdated is sent; no ad is loaded
     * here.
     */
    fun reloadSplashAd() {
        RemoteConfigManager.getInstance().getAdSixFourConfig(SixFourConfigFetchCallback())
    }

    private fun setSixThreeConfig(config: AdSixThreeConfig?) {
        sixThreeConfig = config
        notifyListeners { it.onFreeMatchConfigChanged() }
    }

    private fun setNoticeConfig(config: AdInfo?) {
        applyAdInfo(config, null)
    }

    /**
     * Stored without notifying any listener.
     */
    private fun setFreeConfig(config: AdSixTwoOneConfig?) {
        freeConfig = config
    }

    private fun setSixFourConfig(config: AdSixFourConfig?) {
        sixFourConfig = config
        notifyListeners { it.onConfigUpdated() }
    }

    /**
     * A null info clears the reward config without telling listeners, but the callback still gets
     * false.
     */
    private fun applyAdInfo(info: AdInfo?, callback: ((Boolean) -> Unit)?) {
        rewardInterConfig = info
        if (info != null) {
            notifyListeners { it.onRewardConfigChanged(info) }
        }
        callback?.invoke(info != null)
    }

    /** New placements start the SDK's auto loads of the rewarded videos and interstitials. */
    private fun updatePlacements(list: List<AdPlacement>?) {
        // A null list clears every placement, so the placement getters then return null or "".
        placements = list ?: emptyList()
        // Without a context from initAdSdk this stops here, skipping both SDK init and
        // onConfigUpdated.
        val context = appContext ?: return
        // distinct() passes a placement id only once when several account types share it.
        // Placements of other ad types are not given to either auto load.
        val rewardIds = placements.filter { it.adType == AdPlacement.AdType.REWARD }.mapNotNull { it.placementId }.distinct()
        val interIds = placements.filter { it.adType == AdPlacement.AdType.INTERSTITIAL }.mapNotNull { it.placementId }.distinct()
        if (rewardIds.isNotEmpty()) {
            ATRewardVideoAutoAd.init(context, rewardIds.toTypedArray(), RewardVideoAutoLoadListener())
        }
        if (interIds.isNotEmpty()) {
            ATInterstitialAutoAd.init(context, interIds.toTypedArray(), InterstitialAutoLoadListener())
        }
        notifyListeners { it.onConfigUpdated() }
    }

    fun getAdPlacement(accountType: String): AdPlacement? {
        // When several placements share an account type, the first in the config wins.
        return placements.firstOrNull { it.accountType == accountType }
    }

    private fun onRewardVideoLoaded(placementId: String?) {
        // The loaded placement id is not used; any load re-sends the current reward config, and
        // nothing is sent while there is none.
        val info = rewardInterConfig ?: return
        notifyListeners { it.onRewardConfigChanged(info) }
    }

    private fun onInterstitialLoaded(placementId: String?) {
        val info = rewardInterConfig ?: return
        notifyListeners { it.onRewardConfigChanged(info) }
    }

    fun getEcpmMap(): Map<String, Double> = ecpmMap

    fun getTop100Girls(): List<Top100Girl?> = RemoteConfigManager.getInstance().getTop100Girls() ?: emptyList()

    /** The user and the address the ad config was served to go with each ad request. */
    fun addAdExtraUrls(extras: MutableMap<String, Any>) {
        // A null IP is sent as an empty string.
        extras["user_id"] = CurrentUserHelper.getInstance().currentUid.toString()
        extras["user_ip"] = RemoteConfigManager.getInstance().userIp ?: ""
    }

    // ---- business ----

    fun setBusinessSource(accountType: String, source: String) {
        // Must come before an ad is shown: placement lookups and the reward command filters read
        // this value.
        currentBusinessType = accountType
        adSource = source
        rewardTypeName = getCurrentAdType()
    }

    fun getBusinessType(): String = currentBusinessType

    fun getAdSource(): String = adSource

    fun getFreeMatchEventType(): String = freeMatchEventType

    fun getRewardTypeName(): String = rewardTypeName

    fun updateFreeMatchEventType(doubleReward: Boolean, type: String) {
        isRewardPacketPlus = doubleReward
        freeMatchEventType = type
    }

    fun setDoubleRewardEnabled(enabled: Boolean) {
        isRewardPacketPlus = enabled
    }

    fun getCurrentAdType(): String {
        // With no placement for the current business, the type falls back to REWARD.
        return getAdPlacement(currentBusinessType)?.adType ?: AdPlacement.AdType.REWARD
    }

    fun getRewardPlacementId(): String = getAdPlacement(currentBusinessType)?.placementId ?: ""

    fun getCurrentSecondaryPlacementId(): String = getAdPlacement(currentBusinessType)?.scenario ?: ""

    fun getInterstitialPlacementId(): String = getAdPlacement(AdPlacement.AccountType.NOTICE)?.placementId ?: ""

    fun getInterstitialScenarioId(): String = getAdPlacement(AdPlacement.AccountType.NOTICE)?.scenario ?: ""

    fun getSplashPlacementId(hotStart: Boolean): String = getAdPlacement(AdPlacement.AccountType.SPLASH)?.placementId ?: ""

    fun getSplashSubPlacementId(hotStart: Boolean): String = getAdPlacement(AdPlacement.AccountType.SPLASH)?.scenario ?: ""

    fun isSplashReady(hotStart: Boolean): Boolean {
        // Only the config flag and the presence of a placement are checked, not whether a splash
        // ad is loaded.
        return sixFourConfig?.isSplashEnabled == true && getSplashPlacementId(hotStart).isNotEmpty()
    }

    fun shouldShowSplashBanner(): Boolean = sixFourConfig?.isBannerEnabled == true

    fun getAdTimeoutMs(): Long = AD_TIMEOUT_MS

    fun getAdDelayMs(): Long = AD_DELAY_MS

    /** Whether the ad of that business is loaded and can be shown now. */
    fun isRewardVideoReadyFor(accountType: String): Boolean {
        // A missing placement or placement id counts as not ready.
        val placement = getAdPlacement(accountType) ?: return false
        val placementId = placement.placementId ?: return false
        // The readiness check follows the placement's own ad type, so a business set up as
        // interstitial asks the interstitial auto load.
        return if (placement.adType == AdPlacement.AdType.INTERSTITIAL) {
            ATInterstitialAutoAd.isAdReady(placementId)
        } else {
            ATRewardVideoAutoAd.isAdReady(placementId)
        }
    }

    private fun isRewardVideoEnabled(): Boolean = rewardInterConfig?.isEnabled == true

    fun isRewardInterEnabled(): Boolean = isRewardVideoEnabled() && getAdPlacement(AdPlacement.AccountType.NOTICE) != null

    /**
     * A missing config gives a count of 0 and so false.
     */
    fun isPointsNoviceAvailable(): Boolean = isRewardVideoEnabled() && (rewardInterConfig?.remainingCount() ?: 0) > 0

    fun isPushNoviceAvailable(): Boolean = isPointsNoviceAvailable() && getAdPlacement(AdPlacement.AccountType.NOTICE) != null

    fun isRewardNoviceAvailable(): Boolean = isRewardVideoEnabled() && getAdPlacement(AdPlacement.AccountType.FREE) != null

    /**
     * The cooldown must be over as well; with 20 s still left this is false even when rewards
     * remain.
     */
    fun canShowFreeCoinDialog(): Boolean = isPointsNoviceAvailable() && getRemainingCooldownMs() <= 0

    fun getRewardInterConfig(): AdInfo? = rewardInterConfig

    /**
     * The points from the last accepted reward command come first, then the configured points,
     * then 0.
     */
    fun getRewardCount(): Int = rewardParameter?.rewardPoints ?: rewardInterConfig?.points ?: 0

    /** Time left before the next reward ad, counted from the last ad dialog. */
    fun getRemainingCooldownMs(): Long {
        // The interval is in seconds and the comparison uses server time. With lastShowTime
        // 100_000 and interval 60, the next ad is allowed at 160_000; at 130_000 this returns
        // 30_000, and past 160_000 it returns 0.
        val interval = (rewardInterConfig?.interval ?: 0) * 1000L
        return (lastShowTime + interval - TimeUtils.getServerTimeMillis()).coerceAtLeast(0L)
    }

    fun getRewardParameter(): AdsRewardParameter? = rewardParameter

    fun clearRewardParameter() {
        rewardParameter = null
    }

    fun getNoticeReward(): AdsNoticeReward? = noticeReward

    fun clearNoticeReward() {
        noticeReward = null
    }

    fun getLastShowTime(): Long = lastShowTime

    fun getAdLookType(): Int = adLookType

    fun isGuideShown(): Boolean = guideShown

    fun isMatchOverScene(): Boolean = matchOverScene

    fun setMatchOverScene(matchOver: Boolean) {
        matchOverScene = matchOver
    }

    fun hasMatchOverDialog(): Boolean = matchOverScene && adDialogCount > 0

    fun setAdPaused(paused: Boolean) {
        adPaused = paused
    }

    fun isAdPausedState(): Boolean = adPaused

    // ---- free match ----

    fun getFreeMatchConfig(): AdSixThreeConfig? = sixThreeConfig

    fun getFreeMatchCount(): Int = freeMatchCount

    fun getFreeMatchTotal(): Int = sixThreeConfig?.total ?: 0

    fun consumeFreeMatch() {
        // Never goes below 0, and the paused state is cleared on every call.
        if (freeMatchCount > 0) {
            freeMatchCount--
        }
        adPaused = false
    }

    fun isFreeMatchAvailable(): Boolean = sixThreeConfig != null && getAdPlacement(AdPlacement.AccountType.FREE_MATCH) != null

    fun getFreeMatchRemainingTime(): Long {
        // Counts from the same lastShowTime as the reward cooldown but uses the free-match
        // interval, and no cooldown callback is posted for it.
        val interval = (sixThreeConfig?.interval ?: 0) * 1000L
        return (lastShowTime + interval - TimeUtils.getServerTimeMillis()).coerceAtLeast(0L)
    }

    fun isFreeMatchWaiting(): Boolean = getFreeMatchRemainingTime() > 0

    fun shouldShowFreeMatchDialog(matchStart: Boolean): Boolean {
        // A free-match ad is offered only when no free matches remain, the config and placement
        // exist, the wait is over and the ad is already loaded.
        return freeMatchCount <= 0 && isFreeMatchAvailable() && !isFreeMatchWaiting() &&
            isRewardVideoReadyFor(AdPlacement.AccountType.FREE_MATCH)
    }

    /**
     * Call before a free-match ad starts so that the time passed with the next notice is measured
     * from here.
     */
    fun resetFreeMatchRewardState() {
        freeMatchNoticeReceived = false
        freeMatchNotice = 0
        adStartTime = TimeUtils.getServerTimeMillis()
    }

    private fun handleFreeMatchNotice(notice: Int) {
        freeMatchCount += notice
        // With adStartTime 10_000 and a notice arriving at 25_000, listeners get remains 15_000.
        val remains = TimeUtils.getServerTimeMillis() - adStartTime
        notifyListeners { it.onAdDisplayed(remains, notice) }
    }

    // ---- rewards ----

    /** Listens to the IM commands that carry ad rewards; adding it again keeps one registration. */
    fun registerMoneyListener() {
        IMMessageManager.getInstance().messageRegistry.addConversationListener(commandListener)
    }

    private fun handleRewardParameter() {
        // Points listeners always refresh; the double-reward dialog follows only when doubling is
        // on and the reward says a double is available.
        notifyListeners { it.onRefreshed() }
        if (isRewardPacketPlus && rewardParameter?.isHasDouble == true) {
            showRewardDialogWithDelay()
        }
    }

    private fun handleNoticeReward() {
        notifyListeners { it.onRefreshed() }
        // The reward config is refetched so that its counts follow the reward just granted.
        refreshRewardConfig()
    }

    /** Shows the reward result dialog shortly after the ad screen closed. */
    fun showRewardDialogWithDelay() {
        ThreadExecutor.postDelayed({
            // The activity is looked up when the delay ends, not when it is posted. A non-Fragment
            // activity or a finishing one skips the dialog silently.
            val activity = ActivityNavigator.getCurrentActivity() as? FragmentActivity ?: return@postDelayed
            if (activity.isFinishing) return@postDelayed
            AdsRewardDoubleDialog.newInstance(isRewardPacketPlus).showOnce(activity.supportFragmentManager, true)
        }, REWARD_DIALOG_DELAY_MS)
    }

    // ---- screens ----

    /** Shows the ad dialog of that business. */
    fun showDialogByType(manager: FragmentManager, accountType: String, source: String) {
        // The business and source are set first, so the dialog reads the current placement and
        // source.
        setBusinessSource(accountType, source)
        val dialog = when (accountType) {
            AdPlacement.AccountType.NOTICE -> AdsNoticeInterRewardDialog.newInstance()
            AdPlacement.AccountType.FREE_MATCH -> AdsFreeMatchGuideDialog.newInstance("type_guide")
            AdPlacement.AccountType.EXIT_FREE_DIALOG -> AdsExitConfirmDialog.newInstance()
            else -> AdsRewardProgressDialog.newInstance("type_guide", source)
        }
        dialog.showOnce(manager, false)
    }

    /** Opens the ad screen of the match-over notice when an ad is ready. */
    fun showAd(matchOver: Boolean, source: String, rewarded: Boolean) {
        // With no usable activity, nothing changes, including the scene and the business.
        val activity = ActivityNavigator.getCurrentActivity() ?: return
        if (activity.isFinishing) return
        matchOverScene = matchOver
        setBusinessSource(AdPlacement.AccountType.NOTICE, source)
        // The rewarded path needs the NOTICE placement to be loaded. Otherwise, or when not
        // rewarded, the NOTICE interstitial is tried, and when neither is ready no screen opens,
        // though the scene and business are already set.
        if (rewarded && isRewardVideoReadyFor(AdPlacement.AccountType.NOTICE)) {
            AdsNoticeDispatchActivity.start(activity)
        } else if (ATInterstitialAutoAd.isAdReady(getInterstitialPlacementId())) {
            AdsInterActivity.start(activity)
        }
    }

    /** Offers the exit reward when the server asked for it on entering this page; true when shown. */
    fun tryShowExitConfirm(onConfirm: () -> Unit, onExit: () -> Unit): Boolean {
        val response = keyPageExitResponse ?: return false
        // A zero or negative type, or a FREE ad that is not loaded, leaves the stored response in
        // place for a later call.
        if (response.type <= 0 || !isRewardVideoReadyFor(AdPlacement.AccountType.FREE)) return false
        val activity = ActivityNavigator.getCurrentActivity() as? FragmentActivity ?: return false
        // Cleared only once the dialog is sure to be shown, so one server answer offers the exit
        // reward at most once.
        keyPageExitResponse = null
        val dialog = AdsExitConfirmDialog.newInstance()
        dialog.setCallbacks(onConfirm, onExit)
        dialog.showOnce(activity.supportFragmentManager, true)
        return true
    }

    fun onExitPageEnter() {
        requestExitPage("enter_room", true)
    }

    fun onExitPageLeave(pageName: String) {
        requestExitPage(pageName, false)
    }

    private fun requestExitPage(scene: String, isEnterRoom: Boolean) {
        val request = AdsExitPage2Request()
        request.setToken(CurrentUserHelper.getInstance().currentUserToken)
        request.scene = scene
        // The local clock marks the start; ExitPage2Callback uses it to drop slow answers.
        ApiClient2.getApiService().getAdType(request).enqueue(ExitPage2Callback(TimeUtils.getNowMillis(), isEnterRoom))
    }

    fun notifyAdsClosed() {
        notifyListeners { it.onAdsClosed() }
    }

    /** The user consented to ads (or no consent is needed); a missing activity counts as no. */
    fun checkGdprConsent(activity: Activity?, callback: (Boolean) -> Unit) {
        if (activity == null) {
            callback(false)
            return
        }
        // Consent counts as given only when gathering finishes without a form error.
        ConsentManager.getInstance(activity).gatherConsent(activity, object : ConsentManager.ConsentGatheringListener {
            override fun onConsentGatheringComplete(error: FormError?) {
                callback(error == null)
            }
        })
    }

    /** Asks the server whether this user may watch an ad of that type now. */
    fun checkRiskControl(type: String, showVideoAd: Boolean, callback: (Boolean) -> Unit) {
        val request = AdsViewEventRequest()
        request.setToken(CurrentUserHelper.getInstance().currentUserToken)
        request.type = type
        // The toast on a refused or failed check is shown only when showVideoAd is true.
        ApiClient2.getApiService().riskManageCheck(request).enqueue(CommonStatusCallback(callback, showVideoAd))
    }

    private fun newViewEvent(type: String): AdsViewEventRequest {
        val request = AdsViewEventRequest()
        request.setToken(CurrentUserHelper.getInstance().currentUserToken)
        request.type = type
        // turnTime is stamped in server milliseconds.
        request.turnTime = TimeUtils.getServerTimeMillis()
        return request
    }

    /** The ad started playing: the view is counted once the ad screen is gone. */
    fun reportAdLookType(type: String) {
        // A second call before the screen closes replaces the pending event, so only the latest
        // start is counted.
        adLookType = type.toIntOrNull() ?: 0
        adStartTime = TimeUtils.getServerTimeMillis()
        val request = newViewEvent(type)
        pendingViewEvent = request
        // The same request object is sent now as the start report and later by
        // flushPendingViewEvent as the view count.
        ApiClient2.getApiService().adRiskControl(request).enqueue(AdsWatchStartReportCallback(request))
    }

    fun reportAdLook() {
        reportAdLookType("3")
    }

    fun reportAdClick(type: String) {
        val request = newViewEvent(type)
        // Unlike a view, a click is sent right away and is never held as pending.
        ApiClient2.getApiService().addAdGemSixLookCount(request).enqueue(AdsWatchStartEventCallback(request))
    }

    fun flushPendingViewEvent() {
        val request = pendingViewEvent ?: return
        // Cleared before sending, so a second flush sends nothing.
        pendingViewEvent = null
        ApiClient2.getApiService().addAdLookCount(request).enqueue(AdsViewEventCallback(request))
    }

    fun resetPendingAdState() {
        // Drops the pending view without reporting it.
        pendingViewEvent = null
    }

    /** The ad screen went away. */
    fun resetAdsState() {
        adLookType = 0
        matchOverScene = false
        // The held view is sent before listeners hear that the screen went away.
        flushPendingViewEvent()
        notifyListeners { it.onAdsPreload() }
    }

    /**
     * 广告事件上报回调
     */
    class AdsViewEventCallback(private val request: AdsViewEventRequest) : Callback<HttpResponse<BaseResponse>> {
        /**
         * Failures are ignored; the event is not retried.
         */
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                log("anythink_holla \u5e7f\u544a\u4e8b\u4ef6\u4e0a\u62a5\uff0c\u4e8b\u4ef6\u7c7b\u578b: " + request.type)
            }
        }
    }

    /**
     * 开始看广告事件上报回调
     */
    class AdsWatchStartEventCallback(private val request: AdsViewEventRequest) : Callback<HttpResponse<BaseResponse>> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                log("anythink_holla \u5e7f\u544a\u4e8b\u4ef6\u4e0a\u62a5\uff0c\u5f00\u59cb\u770b\u5e7f\u544a\uff0c\u7c7b\u578b: " + request.type)
            }
        }
    }

    /**
     * 开始看广告上报服务端回调
     */
    class AdsWatchStartReportCallback(private val request: AdsViewEventRequest) : Callback<HttpResponse<BaseResponse>> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                log("anythink_holla \u5f00\u59cb\u770b\u5e7f\u544a\uff0c \u4e0a\u62a5\u670d\u52a1\u7aef \u5e7f\u544a\u7c7b\u578b: " + request.type)
            }
        }
    }

    /**
     * 广告配置拉取回调，把各部分配置分发下去
     */
    class AdsAllConfigFetchCallback : FetchCallback<AdsAllConfig> {
        /**
         * A null config passes null to every setter, clearing all stored ad configs and
         * placements. The placements go last, so the reward config is already set when the SDK's
         * load callbacks read it.
         */
        override fun onFetched(config: AdsAllConfig?) {
            setSixThreeConfig(config?.adsFreeMatchConfig)
            setNoticeConfig(config?.adsRewardConfig)
            setFreeConfig(config?.adsLimitConfig)
            setSixFourConfig(config?.adSplashAndBannerConfig)
            updatePlacements(config?.adToponConfig)
        }

        /**
         * On error the previously stored configs stay as they were.
         */
        override fun onError(message: String?) {
            log("anythink_holla \u5e7f\u544a\u914d\u7f6e\u89e3\u6790\u5931\u8d25\uff1a" + message)
        }
    }

    class RewardVideoAutoLoadListener : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
            log(
                "anythink_holla \u6fc0\u52b1\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u5931\u8d25 \u5e7f\u544a\u4f4did \uff1a" +
                    (placementId ?: "") + "  \u9519\u8bef\u4fe1\u606f\uff1a" + (error?.toString() ?: "")
            )
            // The AD_REQUEST event is reported on both failed and successful loads.
            AnalyticsHub.create("AD_REQUEST").report()
        }

        override fun onRewardVideoAutoLoaded(placementId: String?) {
            log("anythink_holla \u6fc0\u52b1\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u6210\u529f\uff0c \u5e7f\u544a\u4f4did \uff1a" + (placementId ?: ""))
            onRewardVideoLoaded(placementId)
            AnalyticsHub.create("AD_REQUEST").report()
        }
    }

    class InterstitialAutoLoadListener : ATInterstitialAutoLoadListener {
        override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
            log(
                "anythink_holla \u63d2\u5c4f\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u5931\u8d25 \u5e7f\u544a\u4f4did\uff1a" +
                    (placementId ?: "") + "  \u9519\u8bef\u4fe1\u606f\uff1a" + (error?.toString() ?: "")
            )
        }

        override fun onInterstitialAutoLoaded(placementId: String?) {
            onInterstitialLoaded(placementId)
            log("anythink_holla \u63d2\u5c4f\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u6210\u529f \u5e7f\u544a\u4f4did\uff1a" + (placementId ?: ""))
        }
    }

    /**
     * 广告相关的消息通知，统一切到 ThreadExecutor 处理
     */
    class AdsCommandListener : CommandDispatcher.SimpleListener() {
        override fun onAdsRewardParameter(parameter: AdsRewardParameter?) {
            // The parent handler runs first, and the rest is posted to ThreadExecutor.
            super.onAdsRewardParameter(parameter)
            ThreadExecutor.post {
                val json = JsonUtil.toJson(parameter)
                logWithArgs(
                    "anythink_holla \u6536\u5230\u6fc0\u52b1\u89c6\u9891\u5206\u7ec4B,C, \u79ef\u5206\u5956\u52b1\u901a\u77e5 {} \u662f\u5426\u662f\u770b\u5b8c\u53cc\u500d\u5956\u52b1\uff1a{}",
                    json, isRewardPacketPlus
                )
                // Read as (business is neither FREE nor EXIT_FREE_DIALOG) or rewards are disabled.
                // For example, while the business is NOTICE the reward command is dropped and
                // rewardParameter keeps its old value.
                if (currentBusinessType != AdPlacement.AccountType.FREE && currentBusinessType != AdPlacement.AccountType.EXIT_FREE_DIALOG || !isRewardVideoEnabled()) {
                    return@post
                }
                rewardParameter = parameter
                handleRewardParameter()
            }
        }

        override fun onFreeMatchNotice(notice: Int) {
            super.onFreeMatchNotice(notice)
            ThreadExecutor.post {
                // Every free-match notice is counted, whatever the current business type.
                freeMatchNoticeReceived = true
                freeMatchNotice = notice
                log("anythink_holla \u6536\u5230free match \u5e7f\u544a\u6d88\u606f\u901a\u77e5")
                handleFreeMatchNotice(notice)
            }
        }

        override fun onAdsNoticeReward(reward: AdsNoticeReward?) {
            super.onAdsNoticeReward(reward)
            ThreadExecutor.post {
                val json = JsonUtil.toJson(reward)
                logWithArg("anythink_holla \u6536\u5230\u6fc0\u52b1\u89c6\u9891\u901a\u77e5\u7c7b\u578b, \u79ef\u5206\u5956\u52b1\u901a\u77e5 {}", json)
                // Notice rewards are kept only while the business is NOTICE; any other business
                // drops them.
                if (currentBusinessType != AdPlacement.AccountType.NOTICE) {
                    return@post
                }
                noticeReward = reward
                handleNoticeReward()
            }
        }
    }

    /**
     * 通用状态接口回调，status 为 true 时回调成功，否则按需提示后回调失败
     */
    class CommonStatusCallback(
        private val callback: (Boolean) -> Unit,
        private val showToast: Boolean
    ) : Callback<HttpResponse<CommonStatusResponse>> {
        override fun onFailure(call: Call<HttpResponse<CommonStatusResponse>>, t: Throwable) {
            // A transport failure and a refused status are handled alike: an optional toast, then
            // false.
            if (showToast) {
                ToastUtils.showStringShort(R.string.ads_not_ready_toast)
            }
            callback(false)
        }

        override fun onResponse(
            call: Call<HttpResponse<CommonStatusResponse>>,
            response: Response<HttpResponse<CommonStatusResponse>>
        ) {
            if (ResponseUtils.isSuccess(response)) {
                // A missing body, missing data or a null status all count as refused.
                if (response.body()?.data?.status == true) {
                    callback(true)
                    return
                }
            }
            if (showToast) {
                ToastUtils.showStringShort(R.string.ads_not_ready_toast)
            }
            callback(false)
        }
    }

    class AdPlacementListType : TypeToken<List<AdPlacement>>()

    class SixThreeConfigFetchCallback : FetchCallback<AdSixThreeConfig> {
        override fun onFetched(config: AdSixThreeConfig?) {
            setSixThreeConfig(config)
        }

        override fun onError(message: String?) {
        }
    }

    /**
     * On error the caller gets false and the stored reward config is kept.
     */
    class AdInfoFetchCallback(private val callback: ((Boolean) -> Unit)?) : FetchCallback<AdInfo> {
        override fun onFetched(info: AdInfo?) {
            applyAdInfo(info, callback)
        }

        override fun onError(message: String?) {
            callback?.invoke(false)
        }
    }

    /**
     * 6.2.1 关键页面退出或进入房间的预先请求，超过 5 秒的结果不再使用
     */
    class ExitPage2Callback(
        private val startTime: Long,
        private val isEnterRoom: Boolean
    ) : Callback<HttpResponse<AdsExitPage2Response>> {
        /**
         * Only logged; an older stored response stays as it was.
         */
        override fun onFailure(call: Call<HttpResponse<AdsExitPage2Response>>, t: Throwable) {
            log("anythink_holla 6.2.1 \u5173\u952e\u9875\u9762\u9000\u51fa\u6216\u8fdb\u5165\u623f\u95f4\u9884\u5148\u8bf7\u6c42\u9519\u8bef\uff1a" + t)
        }

        override fun onResponse(
            call: Call<HttpResponse<AdsExitPage2Response>>,
            response: Response<HttpResponse<AdsExitPage2Response>>
        ) {
            // The time is measured on the local clock from when the request was queued.
            val cost = TimeUtils.getNowMillis() - startTime
            log("anythink_holla 6.2.1 \u5173\u952e\u9875\u9762\u9000\u51fa\u6216\u8fdb\u5165\u623f\u95f4\u9884\u5148\u8bf7\u6c42\u6570\u636e \u8bf7\u6c42\u8017\u65f6\uff1a" + cost)
            // An answer taking 4_200 ms is stored, while one taking 5_200 ms is dropped and the
            // older response stays. A successful answer with no data stores null and clears the
            // earlier one.
            if (ResponseUtils.isSuccess(response) && cost <= 5000L) {
                // Enter-room answers are kept apart from key-page answers; only the key-page one
                // is read by tryShowExitConfirm.
                if (isEnterRoom) {
                    enterRoomExitResponse = response.body()?.data
                } else {
                    keyPageExitResponse = response.body()?.data
                }
                if (isEnterRoom) {
                    log("anythink_holla 6.2.1 \u8fdb\u5165\u623f\u95f4\u9884\u5148\u8bf7\u6c42\u6570\u636e \u5f39\u7a97\u7c7b\u578b\uff1a" + enterRoomExitResponse?.type)
                    return
                }
                log("anythink_holla 6.2.1 \u5173\u952e\u9875\u9762\u9000\u51fa\u9884\u5148\u8bf7\u6c42\u6570\u636e \u5f39\u7a97\u7c7b\u578b\uff1a" + keyPageExitResponse?.type)
            }
        }
    }

    /**
     * 保存配置后再转给调用方的回调
     */
    class SixThreeConfigForwardCallback(private val callback: FetchCallback<AdSixThreeConfig>) : FetchCallback<AdSixThreeConfig> {
        override fun onFetched(config: AdSixThreeConfig?) {
            // The config is saved before it is forwarded, so the caller sees it already stored.
            // Errors are passed on to the caller as they are.
            setSixThreeConfig(config)
            callback.onFetched(config)
        }

        override fun onError(message: String?) {
            callback.onError(message)
        }
    }

    class SixFourConfigFetchCallback : FetchCallback<AdSixFourConfig> {
        override fun onFetched(config: AdSixFourConfig?) {
            setSixFourConfig(config)
        }

        /**
         * Errors are ignored, keeping the last splash and banner config.
         */
        override fun onError(message: String?) {
        }
    }
}
