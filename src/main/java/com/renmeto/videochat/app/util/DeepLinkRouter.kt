/*
 * Parses a link string and sends it to a screen, a purchase, a popup or the web view.
 * handleDeepLink picks a branch by scheme, and both nativeLink links and app-link https links end
 * in handleHostLink, where the host (or the goto query value) selects an ActivityNavigator call on
 * the current foreground activity. Several routes finish asynchronously: the private callback
 * classes receive fetched users, conversations or product details and only then open a profile, a
 * chat or a call popup, or start a payment. Purchases go from purchaseProduct to
 * GoogleBuyProductCallback, which tries web pay first and falls back to purchase, whose
 * PurchaseCallback stores the new balance and clears the pending pay info.
 */
package com.renmeto.videochat.app.util

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.calldialog.PcHelper
import app.config.GiftSelection
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.data.BackendStoreParamsBean
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.PayInfo
import com.renmeto.videochat.app.data.ProductDetailsWrapper
import com.renmeto.videochat.app.data.PurchaseResult
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.WebPayManager
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.webview.WebLauncher
import com.core.im.helper.ConversationHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import callback.FetchCallback
import callback.ResultCallback as FinishCallback
import callback.UserCallbacks
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Routes `nativeLink://<host>` deep links, app deep links that carry the target
 * in a `goto` query parameter, `email` links and plain web links.
 */
object DeepLinkRouter {
    val logger: Logger = LoggerFactory.getLogger("ARouterHelper")
    /**
     * Returns true only when a branch handled the link. An empty string, a missing scheme or host,
     * an unknown scheme, or an exception inside the two try blocks all give false.
     */
    fun handleDeepLink(linkStr: String?): Boolean {
        if (TextUtils.isEmpty(linkStr)) {
            return false
        }
        val uri = Uri.parse(linkStr)
        val scheme = uri.scheme ?: ""
        val host = uri.host ?: ""
        val path = uri.path
        // Both parts are required for every scheme, so an email link with no host part returns
        // false here before it reaches the email branch.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return false
        }
        // Scheme strings are compared exactly, so nativeLink must keep its capital L. Any
        // Throwable from handleHostLink, such as one from a non-numeric type or target_uid value,
        // is swallowed and the method falls through to return false.
        if (scheme == "nativeLink") {
            try {
                return handleHostLink(host, uri)
            } catch (ignore: Throwable) {
            }
        } else if (scheme == "https" && host == "www.app-link.example") {
            try {
                logger.debug("ARouterHelper deep link uri: $linkStr")
                val gotoStr = uri.getQueryParameter("goto") ?: ""
                logger.debug("ARouterHelper deep link gotoStr: $gotoStr")
                return handleHostLink(gotoStr, uri)
            } catch (ignore: Throwable) {
            }
        } else if (scheme == "email") {
            // Needs a live activity to send from; a missing or finishing one gives false.
            val activity = ActivityNavigator.getCurrentActivity()
            if (activity == null || activity.isFinishing) {
                return false
            }
            ActivityNavigator.sendSupportEmail(activity)
            return true
        } else if (scheme == "https" || scheme == "http") {
            // Other web links open in the web view
            WebLauncher.open(linkStr)
            return true
        }
        return false
    }

    /**
     * Route keys are matched case-sensitively, so Profile and PointsExchange must be capitalised.
     * The live-activity check runs first, so even routes that do not use activity, such as
     * ads_free_match or createOrder, return false without one. Known routes return true even when
     * a required parameter is missing and nothing opens, while unknown hosts return false. Numeric
     * parameters are parsed without a guard, so a bad value throws to the caller.
     */
    fun handleHostLink(host: String, uri: Uri): Boolean {
        var type: Int
        val source = uri.getQueryParameter("source") ?: ""
        val activity = ActivityNavigator.getCurrentActivity()
        if (activity == null || activity.isFinishing) {
            return false
        }
        when (host) {
            "main" -> {
                // type defaults to 0. A value of 4 starts the main screen with the GO_TO_VIDEO
                // flag, and any other value is passed as a tab, e.g. type=2 calls openMainTab with
                // 2.
                type = Integer.valueOf(uri.getQueryParameter("type") ?: "0").toInt()
                logger.debug("type = $type")
                if (type == 4) {
                    ActivityNavigator.openMainAutoStart(
                        activity,
                        "GO_TO_VIDEO",
                        true
                    )
                } else {
                    ActivityNavigator.openMainTab(activity, type)
                }
                return true
            }

            "waterfall" -> {
                ActivityNavigator.openWaterFall(activity)
                return true
            }

            "store" -> {
                // Here type defaults to 1, so a link without type passes false, and only type=0
                // passes true.
                type = Integer.valueOf(uri.getQueryParameter("type") ?: "1").toInt()
                ActivityNavigator.openStore(
                    activity,
                    AppConstants.StoreChannel.h5_activity,
                    if (type == 0) true else false,
                    source
                )
                return true
            }

            "vipstore" -> {
                ActivityNavigator.openSVipStore(activity, source, 0)
                return true
            }

            "backpack" -> {
                type = Integer.valueOf(uri.getQueryParameter("type") ?: "0").toInt()
                ActivityNavigator.openBackpack(activity, type)
                return true
            }

            "PointsExchange" -> {
                PointsExchangeActivity.launch(activity, source)
                return true
            }

            "recommend" -> {
                type = Integer.valueOf(uri.getQueryParameter("type") ?: "0").toInt()
                ActivityNavigator.openWaterFallWithType(activity, type)
                return true
            }

            "intimacy" -> {
                // The current activity is finished right after the chat screen is opened with 1.
                ActivityNavigator.openMainChat(activity, 1)
                activity.finish()
                return true
            }

            "messageGreeting" -> {
                ActivityNavigator.openPersonGreeting(activity)
                return true
            }

            "Profile" -> {
                // A missing target_uid becomes 0 and opens nothing, and zero or negative ids are
                // ignored the same way; the route still returns true.
                val targetUid = uri.getQueryParameter("target_uid")?.let {
                    java.lang.Long.valueOf(
                        it
                    )
                } ?: 0L
                if (targetUid > 0L) {
                    openUserProfile(targetUid, source, activity)
                }
                return true
            }

            "pcgirl" -> {
                val targetUid = uri.getQueryParameter("target_uid")?.let {
                    java.lang.Long.valueOf(
                        it
                    )
                } ?: 0L
                if (targetUid > 0L) {
                    // Only starts a user load; the popup appears later from PopupUserCallback.
                    showPcCallPopup(targetUid, source)
                }
                return true
            }

            "ads_free_match" -> {
                ActivityNavigator.startFreeMatchGuide("team_msg")
                return true
            }

            "conversationdetail" -> {
                val targetUid = uri.getQueryParameter("target_uid")?.let {
                    java.lang.Long.valueOf(
                        it
                    )
                } ?: 0L
                if (targetUid > 0L) {
                    // The chat or notification center opens once the conversation arrives in
                    // ConversationFetchCallback.
                    ConversationHelper.getInstance().getConversation(
                        targetUid,
                        ConversationFetchCallback(activity)
                    )
                }
                return true
            }

            "createOrder" -> {
                var productId = uri.getQueryParameter("product_id") ?: ""
                // An empty product_id is passed on and ignored by purchaseProduct, but the route
                // still reports true.
                purchaseProduct(source, productId)
                return true
            }

            "login" -> {
                ActivityNavigator.openBindAccount(activity, source)
                return true
            }
        }
        return false
    }

    /**
     * The profile screen opens from ProfileUserCallback after the user load. An exception thrown
     * while starting the load is recorded to Crashlytics instead of reaching handleHostLink.
     */
    private fun openUserProfile(targetUid: Long, source: String, activity: Activity) {
        try {
            UserRepository.getInstance()
                .getUser(targetUid, ProfileUserCallback(activity, source))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Looks up the current activity again instead of taking one from the caller, and does nothing
     * when there is no live activity or productId is empty. Product details arrive in
     * GoogleBuyProductCallback, which continues the purchase.
     */
    fun purchaseProduct(source: String, productId: String) {
        try {
            val activity: Activity? = ActivityNavigator.getCurrentActivity()
            if (activity != null && !activity.isFinishing && !TextUtils.isEmpty(productId)) {
                BillingManager.getInstance()
                    .queryProductDetails(
                        false,
                        GoogleBuyProductCallback(source, activity),
                        productId
                    )
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showPcCallPopup(targetUid: Long, source: String) {
        try {
            // A missing current activity, or one that is not a BaseActivity, makes this cast
            // throw. The exception is recorded and no popup is shown.
            val activity: BaseActivity =
                ActivityNavigator.getCurrentActivity() as BaseActivity
            UserRepository.getInstance()
                .getUser(targetUid, PopupUserCallback(source, activity))
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Adds an outer catch around handleDeepLink, covering the email and web branches that have no
     * try of their own, and maps any Exception to false.
     */
    fun handleUrl(url: String): Boolean {
        return try {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            handleDeepLink(url)
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Turns the product lookup into a payment for the first returned product only.
     */
    private class GoogleBuyProductCallback(
        private val source: String,
        private val activity: Activity
    ) : FetchCallback<List<ProductDetailsWrapper?>?> {
        override fun onFetched(productDetailsWrappers: List<ProductDetailsWrapper?>?) {
            // A null or empty list, or a null first element, ends the flow with no payment.
            if (productDetailsWrappers == null || productDetailsWrappers.size <= 0) {
                return
            }
            val productDetails =
                productDetailsWrappers[0] ?: return
            val payInfo = PayInfo()
            payInfo.productDetailsWrapper = productDetails
            payInfo.productId = productDetails.productId
            // source is recorded twice: as the store channel string and as the from field of the
            // JSON backend params.
            payInfo.storeChannelStr = source
            val param = BackendStoreParamsBean()
            param.from = source
            payInfo.backendStoreSourceParams = JsonUtil.toJson(param)
            // Web pay is tried first; the billing purchase runs only when openWebPay returns
            // false.
            if (!WebPayManager.getInstance().openWebPay(activity, payInfo)) {
                purchase(payInfo, activity)
            }
        }

        override fun onError(error: String) {
            Log.e("BasicDeploymentDialog", "GoogleBuy -> querySkuDetails :error$error")
        }
    }

    private class PopupUserCallback(
        private val source: String,
        private val activity: BaseActivity
    ) : ResultCallback<User?> {
        /**
         * A null user shows nothing. Otherwise the call popup is built with the general popup
         * store channel, and source is used as both the pc source and the store source.
         */
        override fun onResult(user: User?) {
            if (user != null) {
                val shortcut = PcHelper.newBuilder(user)
                shortcut.setStoreChannel(AppConstants.StoreChannel.general_popup_id)
                    .setPcSource(source)
                    .setStoreSource(source)
                    .build()
                    .show(activity)
            }
        }

        override fun onError(throwable: Throwable) {
            logger.debug("pcCallWrap error: " + throwable.message)
        }
    }

    private class ConversationFetchCallback(val activity: Activity) :
        FetchCallback<CombinedConversationWrapper> {
        override fun onFetched(
            combinedConversationWrapper: CombinedConversationWrapper?
        ) {
            // Conversations with isHollaTeam set open the notification center, and all others open
            // a chat screen. A null wrapper and any fetch error are ignored.
            if (combinedConversationWrapper != null) {
                if (combinedConversationWrapper.isHollaTeam) {
                    ActivityNavigator.openNotificationCenter(
                        activity,
                        combinedConversationWrapper
                    )
                } else {
                    ActivityNavigator.openChat(
                        activity,
                        combinedConversationWrapper
                    )
                }
            }
        }

        override fun onError(error: String) {}
    }

    private class ProfileUserCallback(
        private val activity: Activity,
        private val source: String
    ) : ResultCallback<User?> {
        override fun onResult(user: User?) {
            // The user is passed through as received, null included.
            ActivityNavigator.openProfile(activity, user, source)
        }

        override fun onError(throwable: Throwable) {}
    }

    private class PurchaseCallback internal constructor() :
        FinishCallback<PurchaseResult?> {
        /**
         * When a result arrives, the current user is loaded so its balance can be updated.
         * clearPayInfo runs whether or not result is null, after requesting that load, and the
         * error path clears it too.
         */
        override fun onFinished(result: PurchaseResult?) {
            if (result != null) {
                CurrentUserHelper.getInstance()
                    .get(PurchaseUserCallback(result))
            }
            WebPayManager.getInstance().clearPayInfo()
        }

        override fun onError(error: String) {
            Log.e("BasicDeploymentDialog", "GoogleBuy -> buy :error$error")
            WebPayManager.getInstance().clearPayInfo()
        }

        internal class PurchaseUserCallback(private val result: PurchaseResult) :
            UserCallbacks.UserCallback() {
            /**
             * Copies the purchased money into the stored user and saves it. It then posts a
             * selected GiftSelection on the default EventBus, with giftId holding that same money
             * value.
             */
            override fun onUserLoaded(oldUser: OldUser) {
                oldUser.money = result.money
                CurrentUserHelper.getInstance()
                    .set(oldUser, FinishCallback.UserSaveCallback())
                val dayItem = GiftSelection()
                dayItem.giftId = result.money
                dayItem.isSelected = true
                EventBus.getDefault().post(dayItem)
            }
        }
    }

    /**
     * Each call gets a new PurchaseCallback, and a finishing activity ends the call before billing
     * is reached.
     */
    fun purchase(payInfo: PayInfo, act: Activity) {
        if (act.isFinishing) {
            return
        }
        BillingManager.getInstance().purchase(act, payInfo, PurchaseCallback())
    }
}
