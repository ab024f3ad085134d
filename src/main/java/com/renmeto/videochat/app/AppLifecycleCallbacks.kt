/*
 * Keeps app-wide activity state in the companion object: a map of activities by class, how many
 * activities are started, the resumed activity and a foreground flag. When the started count goes
 * from 0 to 1, onActivityStarted opens a session: a cold start also loads the user for analytics,
 * and a warm start schedules a delayed splash ad. When the count goes from 1 to 0,
 * onActivityStopped logs the session end, may post a notification for one random conversation, and
 * resets ad state. The notification goes through loadAvatarForNotification, postNotification and
 * the builder helpers, and is cancelled after seven seconds unless cancelDismissTimer runs first.
 */
package com.renmeto.videochat.app

import android.annotation.SuppressLint
import com.renmeto.videochat.R
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.DwhTracker
import com.renmeto.videochat.app.helper.ClientEventHelper
import com.renmeto.videochat.app.helper.IncomingCallManager
import com.renmeto.videochat.app.helper.TraceConfig
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.modules.ads.AdBreakScheduler
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.SplashAdsActivity
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.mvp.profile.ProfileV2Activity
import com.renmeto.videochat.app.mvp.store.StoreActivity
import com.renmeto.videochat.app.mvp.videoanswer.VideoAnswerActivity
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity
import com.renmeto.videochat.app.mvp.vipstore.DialogVIPStoreActivity
import com.renmeto.videochat.app.mvp.vipstore.VIPStoreActivity
import com.renmeto.videochat.app.mvp.welcome.WelcomeActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AppConfigHelper
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.NotificationUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ToggleGate
import com.renmeto.videochat.app.util.isHangPushDue
import com.renmeto.videochat.app.util.saveHangPushTime
import com.core.im.helper.ConversationHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import callback.FetchCallback
import callback.UserCallbacks
import app.analytics.EventTracker
import app.analytics.TrackingMappers
import im.ImManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * All tracking state is in the companion, so every instance shares it; constructing an instance
 * sets coldStart again.
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Replaced each time the app comes to the foreground; SESSION_END on background reuses the
     * value from the latest start.
     */
    private var sessionId: String? = null
    /**
     * Server-clock time in milliseconds of the last splash ad that scheduleSplashAd launched.
     */
    private var lastSplashTime: Long = 0L

    init {
        // The first onActivityStarted after construction counts as a cold start
        coldStart = true
        // Each construction registers one more listener with AdsManager.
        AdsManager.addAdsListener(IncomingCallRetryListener())
    }

    /**
     * Shows a splash ad when the app returns to the foreground, and only for a logged-in user. If
     * the guide was shown, it turns off double reward and shows nothing.
     */
    private fun scheduleSplashAd() {
        if (!CurrentUserHelper.getInstance().isLogin) return
        if (AdsManager.isGuideShown()) {
            AdsManager.setDoubleRewardEnabled(false)
            return
        }
        val weakReference = this
        // The checks run after 250 ms rather than now, so they see the resumed activity and any
        // store or ad screen that opened meanwhile. Any failing check skips the splash silently.
        ThreadExecutor.postDelayed(Runnable {
            if (currentActivity == null || currentActivity!!.isFinishing) return@Runnable
            if (ToggleGate.isActive()) return@Runnable
            if (weakReference.isStoreOpen()) return@Runnable
            if (ActivityNavigator.isAdsActivityShowing()) return@Runnable
            // Any positive adLookType suppresses the splash.
            if (AdsManager.adLookType > 0) return@Runnable
            if (!AdsManager.isSplashReady(false)) return@Runnable
            AdsManager.logDebug("anythink_holla回到前台，开始播放开屏广告")
            SplashAdsActivity.Launcher.start(currentActivity!!)
            weakReference.lastSplashTime = TimeUtils.getServerTimeMillis()
        }, 250)
    }

    /**
     * Returns the page name passed to AdsManager.onExitPageLeave. It is called only for the five
     * classes isNoAdActivity accepts, so the empty-string branch is not reached from
     * onActivityDestroyed.
     */
    private fun getActivityPageName(activity: Activity): String {
        return if (activity is ProfileV2Activity) "profile"
        else if (activity is ChatRenmetoMessageActivity) "chat"
        else if (activity is StoreActivity) "full_store"
        else if (activity is VIPStoreActivity) "full_vip_store"
        else if (activity is DialogVIPStoreActivity) "full_vip_store"
        else ""
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        logger.debug("onActivityCreated {}", activity)
        try {
            // Keyed by class, so a second instance of the same activity class replaces the first
            // in the map.
            activityMap[activity.javaClass] = activity
            // Every activity is forced to portrait. The platform can reject this with
            // IllegalStateException, which is logged and reported instead of crashing the
            // activity.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Pairs with onExitPageLeave in onActivityDestroyed for the same set of screens.
            if (isNoAdActivity(activity)) {
                AdsManager.onExitPageEnter()
                return
            }
        } catch (e: IllegalStateException) {
            logger.error("setRequestedOrientation error", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.debug("onActivityDestroyed {}", activity)
        // Removes whatever entry is stored under this class, even if a newer instance replaced it.
        activityMap.remove(activity.javaClass)
        if (isNoAdActivity(activity)) {
            AdsManager.onExitPageLeave(this.getActivityPageName(activity))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        logger.debug("onActivityStopped {}, count:{}", activity, activityCount)
        // Between a pause and the next resume, getTopActivity returns null and isAppInForeground
        // returns false, even during an in-app switch.
        appForeground = false
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        logger.debug("onActivityPaused {}", activity)
        appForeground = true
        currentActivity = activity
        // Entering a call screen reports ads as closed to AdsManager.
        if (activity is VideoCallActivity || activity is VideoAnswerActivity) {
            AdsManager.notifyAdsClosed()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logger.debug("onActivitySaveInstanceState {}", activity)
    }

    override fun onActivityStarted(activity: Activity) {
        logger.debug("onActivityStarted {}, count:{}", activity, activityCount)
        // activityCount counts activities between onStart and onStop. For example, going from 0 to
        // 1 means the app has just come to the foreground.
        val startedCount = activityCount + 1
        activityCount = startedCount
        if (startedCount == 1) {
            // Only the first foreground entry after construction is a cold start; later ones take
            // the warm branch.
            if (coldStart) {
                AppInfo.setOverrideFlag(true)
                coldStart = false
                logger.debug("ActivityLifecycleCallbacks onActivityStarted() 冷启")

                NotificationUtils.cancelAllNotifications()

                // Every foreground entry gets a fresh session id before any SESSION_START event is
                // logged.
                sessionId = CCApplication.generateSessionId()
                DwhTracker.getInstance().updateProperty(sessionId)
                TraceConfig.getInstance().syncServerTime("start")

                AppConfigHelper.getInstance()
                    .logEventWithParam("SESSION_START", "session_id", sessionId)
                ClientEventHelper.triggerEvent(ClientEventHelper.eventIdOne)

                // On the cold path, the warehouse SESSION_START is logged only after
                // createDwhUser, so the event follows user creation in every callback branch.
                CurrentUserHelper.getInstance().get(object : UserCallbacks {
                    override fun onLoaded(user: OldUser) {
                        // The coordinates come from stored preferences, not a live location fix.
                        val latitude =
                            PreferenceStore.getDefaultInstance().getFloat("USER_LATITUDE")
                        val longitude =
                            PreferenceStore.getDefaultInstance().getFloat("USER_LONGITUDE")
                        DwhTracker.getInstance().createDwhUser(
                            user,
                            latitude,
                            longitude
                        )
                        DwhTracker.getInstance().trackEventWithParam(
                            "SESSION_START",
                            "session_id",
                            sessionId
                        )
                        DwhTracker.getInstance().setDwhEventCheck(true)
                        val notificationsEnabled =
                            NotificationUtils.checkNotificationsEnabled(CCApplication.getInstance())
                        DwhTracker.getInstance().trackEventWithParam(
                            "PERMISSION_STATUS",
                            "notification",
                            notificationsEnabled.toString()
                        )
                    }

                    // Without a logged-in user or on error, a user with null data and 0,0
                    // coordinates is created so the session still gets logged.
                    override fun onNeedLogin() {
                        DwhTracker.getInstance().createDwhUser(null, 0.0f, 0.0f)
                        DwhTracker.getInstance()
                            .trackEventWithParam(
                                "SESSION_START",
                                "session_id",
                                sessionId
                            )
                        DwhTracker.getInstance().setDwhEventCheck(true)
                    }

                    override fun onError() {
                        DwhTracker.getInstance().createDwhUser(null, 0.0f, 0.0f)
                        DwhTracker.getInstance()
                            .trackEventWithParam(
                                "SESSION_START",
                                "session_id",
                                sessionId
                            )
                        DwhTracker.getInstance().setDwhEventCheck(true)
                    }
                })
            } else {
                // Warm start: SESSION_START goes to the warehouse at once, because the user was
                // already created on the cold path.
                logger.debug("ActivityLifecycleCallbacks onActivityStarted() 热启")

                NotificationUtils.cancelAllNotifications()
                sessionId = CCApplication.generateSessionId()
                DwhTracker.getInstance().updateProperty(sessionId)

                AppConfigHelper.getInstance()
                    .logEventWithParam("SESSION_START", "session_id", sessionId)
                DwhTracker.getInstance()
                    .trackEventWithParam("SESSION_START", "session_id", sessionId)

                // The billing connection is disconnected on every return to the foreground.
                BillingManager.getInstance().disconnect()
                refreshSplashOnWarmStart()
            }
        }
        // The condition equals startedCount == 1, so this runs only on the 0 to 1 transition.
        // WelcomeActivity is excluded from opening a pending call.
        if (activityCount == 1 && activity !is WelcomeActivity) {
            IncomingCallManager.getInstance().tryOpenPendingCall(false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        logger.debug("onActivityStopped {}, count:{}", activity, activityCount)

        // A count of 0 after decrementing means no activity is started any more, so the app has
        // gone to the background.
        val startedCount = activityCount - 1
        activityCount = startedCount
        if (startedCount == 0) {
            AppConfigHelper.getInstance()
                .logEventWithParam("SESSION_END", "session_id", sessionId)
            DwhTracker.getInstance()
                .trackEventWithParam("SESSION_END", "session_id", sessionId)
            DwhTracker.getInstance().setDwhEventCheck(true)
            // The conversation notification is attempted only when isHangPushDue() returns false.
            if (!isHangPushDue()) {
                ConversationHelper.getInstance()
                    .getAllConversationList(object : FetchCallback<List<CombinedConversationWrapper>?> {
                        override fun onFetched(wrappers: List<CombinedConversationWrapper>?) {
                            if (wrappers == null) return
                            val list: MutableList<CombinedConversationWrapper> = ArrayList()
                            val all: MutableList<String> = ArrayList()
                            val maps = HashMap<String, CombinedConversationWrapper>()
                            for (wrapper in wrappers) {
                                if (wrapper == null) continue
                                val mbxUid = wrapper.mbxUid
                                // Conversations without an id, and team conversations, are
                                // skipped.
                                if (TextUtils.isEmpty(mbxUid)) continue
                                if (wrapper.isHollaTeam) continue
                                all.add(mbxUid!!)
                                maps[mbxUid] = wrapper
                                // The check comes after insertion, so at most 201 distinct ids are
                                // collected. For example, the loop stops as soon as the 201st
                                // unique id is added.
                                if (maps.size > 200) break
                            }
                            if (all.isEmpty()) return
                            // Only ids returned by fetchByUids are considered, and each must also
                            // pass both EventTracker checks.
                            ImManager.getInstance().fetchByUids(all) { result ->
                                if (result.isNotEmpty()) {
                                    val it = result.keys.iterator()
                                    while (it.hasNext()) {
                                        val key = it.next()
                                        val wrapper = maps[key]
                                        if (wrapper != null && EventTracker.hasConversationUser(
                                                wrapper
                                            ) && EventTracker.hasOtherLatestMessage(wrapper)
                                        ) {
                                            list.add(wrapper)
                                        }
                                    }
                                    if (list.size > 0) {
                                        // One qualifying conversation is chosen at random. The
                                        // push time is saved before the avatar loads, so a failed
                                        // image load still counts as a push.
                                        val wrapper = list[Random().nextInt(list.size)]
                                        saveHangPushTime()
                                        loadAvatarForNotification(wrapper)
                                    }
                                }
                            }
                        }

                        override fun onError(reason: String) {}
                    })
            }

            // Runs right away, without waiting for the asynchronous conversation fetch above.
            releaseAdResources()
        }
    }

    /**
     * Sets notificationManager if it is not set yet, then loads the conversation user's avatar as
     * a bitmap. The notification is posted only when the bitmap is ready; only onResourceReady is
     * overridden, so nothing is shown if the image fails to load.
     */
    fun loadAvatarForNotification(combinedConversationWrapper: CombinedConversationWrapper) {
        if (notificationManager == null) {
            notificationManager =
                CCApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        Glide.with(CCApplication.getInstance()).asBitmap()
            .load(combinedConversationWrapper.conversation!!.user!!.avatar)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Failures while building or posting are reported to Crashlytics and do not
                    // propagate into Glide.
                    try {
                        postNotification(resource, combinedConversationWrapper)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            })
    }

    /**
     * Builds and posts the notification with fixed id 3, so a new one replaces any earlier one
     * still shown. It also schedules removal after 7000 ms, which is 7 seconds.
     */
    private fun postNotification(bitmap: Bitmap, wrapper: CombinedConversationWrapper) {
        val createNotificationBuilder = this.createNotificationBuilder()
        createNotificationBuilder.setContentIntent(this.buildPendingIntent(wrapper))
        createNotificationBuilder.setLargeIcon(bitmap)
        createNotificationBuilder.setContentText(
            TrackingMappers.messagePreviewText(
                wrapper.latestMessage
            )
        )
        // Passing a null full-screen intent with the high-priority flag gives heads-up style
        // without launching a screen.
        createNotificationBuilder.setVisibility(1)
            .setFullScreenIntent(null as PendingIntent?, true)
        notificationManager!!.notify(3, createNotificationBuilder.build())
        EventTracker.logEventNoParams("SUSPEND_PUSH")
        // The Handler is created lazily on the calling thread's looper and reused afterwards. The
        // dismiss Runnable is also reused until cancelDismissTimer clears it.
        if (handler == null) {
            handler = Handler()
        }
        if (dismissRunnable == null) {
            dismissRunnable = Runnable {
                cancelNotification()
            }
        }
        handler?.postDelayed(dismissRunnable!!, 7000)
    }

    /**
     * Tapping the notification opens WelcomeActivity with extras that name the conversation and
     * the notification source, so it can route after login. Request code 112 is fixed, and
     * FLAG_UPDATE_CURRENT makes each new intent overwrite the extras of the earlier one.
     * FLAG_ONE_SHOT lets it fire once.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildPendingIntent(conversationWrapper: CombinedConversationWrapper): PendingIntent {
        val intent =
            Intent(CCApplication.getInstance(), WelcomeActivity::class.java)
        val bundle = android.os.Bundle()
        bundle.putInt("DIRECT_TYPE_AFTER_LOGIN", 6)
        bundle.putString("conv_id", conversationWrapper.conversation!!.convId)
        bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION_FROM", "hang_push")
        intent.putExtras(bundle)
        // From API 31, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there.
        return if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
            CCApplication.getInstance(),
            112,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ) else PendingIntent.getActivity(
            CCApplication.getInstance(),
            112,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Precondition: notificationManager must already be set, which happens in
     * loadAvatarForNotification; otherwise the double-bang call throws.
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        // The channel id and name are the hash of a random UUID, so each call registers a new
        // high-importance channel.
        val channelHash = UUID.randomUUID().hashCode()
        val channelId = channelHash.toString()
        val notificationChannel = NotificationChannel(
            channelId,
            channelHash.toString(),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
        notificationChannel.lightColor = Color.RED
        notificationChannel.canShowBadge()
        notificationChannel.enableVibration(true)
        notificationChannel.audioAttributes
        notificationChannel.setBypassDnd(true)
        notificationChannel.vibrationPattern = longArrayOf(100, 100, 200)
        notificationChannel.shouldShowLights()
        notificationManager!!.createNotificationChannel(notificationChannel)
        var notificationBuilder = NotificationCompat.Builder(
            CCApplication.getInstance(),
            channelId
        )
        notificationBuilder.setContentTitle(
            ResourceUtils.getString(R.string.caller_title)
        )
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification_small)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
        return notificationBuilder
    }

    /**
     * Removes notification id 3 and logs an auto_close event; any exception is only printed.
     */
    private fun cancelNotification() {
        try {
            notificationManager!!.cancel(3)
            EventTracker.logEventWithParamAgain("SUSPEND_PUSH_CLICK", "action", "auto_close")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by all instances and readable from anywhere through the ActivityTracker name.
     */
    companion object ActivityTracker {
        private var coldStart = false
        private var activityCount = 0
        /**
         * Volatile, so threads such as the delayed ThreadExecutor task see the latest write.
         */
        @Volatile
        private var currentActivity: Activity? = null
        @Volatile
        private var appForeground = false
        private val logger: Logger = LoggerFactory.getLogger(AppLifecycleCallbacks::class.java)
        /**
         * Holds at most one activity per class. Entries are added on create and removed on
         * destroy.
         */
        private var activityMap: ConcurrentHashMap<Class<*>, Activity> = ConcurrentHashMap()
        private var handler: Handler? = null
        private var dismissRunnable: Runnable? = null
        private var notificationManager: NotificationManager? = null

        /**
         * Returns the live map itself, so callers' changes affect tracking.
         */
        fun getActivityMap(): ConcurrentHashMap<Class<*>, Activity> {
            return AppLifecycleCallbacks.activityMap
        }

        /**
         * Finishes every activity still held in the map.
         */
        fun finishAll() {
            // Since the map holds one instance per class, earlier instances of the same class that
            // were replaced are not finished. The ConcurrentHashMap iteration does not throw if
            // entries are removed meanwhile.
            for (activity in activityMap.values) {
                activity.finish()
            }
        }

        fun getActivityCount(): Int {
            return AppLifecycleCallbacks.activityCount
        }

        /**
         * This is the resumed activity, and null between a pause and the next resume.
         */
        fun getTopActivity(): Activity? {
            return AppLifecycleCallbacks.currentActivity
        }

        /**
         * 判断指定Activity是否存活
         */
        fun isActivityAlive(cla: Class<*>): Boolean {
            // A map entry can still be present after finish() until onActivityDestroyed removes
            // it, so both states are checked.
            val activity = getActivityMap()[cla] ?: return false
            return !activity.isFinishing && !activity.isDestroyed
        }

        fun isAppInForeground(): Boolean {
            return AppLifecycleCallbacks.appForeground
        }

        fun isMainReadyForChat(): Boolean {
            val activity = this.getTopActivity()
            // True only when the resumed activity is a MainActivity that is not finishing and has
            // its chat tab selected.
            return activity != null && !activity.isFinishing && activity is MainActivity && activity.isChatTabSelected()
        }

        fun isMainReadyForMatch(): Boolean {
            val activity = this.getTopActivity()
            return activity != null && !activity.isFinishing && activity is MainActivity && activity.isDiscoverPageSelected()
        }

        /**
         * Stops the pending auto-dismissal, so the notification stays until the user or system
         * removes it. Clearing dismissRunnable makes the next post create a new one.
         */
        fun cancelDismissTimer() {
            try {
                if (handler != null && dismissRunnable != null) {
                    handler?.removeCallbacks(dismissRunnable!!)
                    dismissRunnable = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Used by the delayed splash check to skip the ad while any store screen is alive.
     */
    private fun isStoreOpen(): Boolean {
        return ActivityTracker.isActivityAlive(StoreActivity::class.java) || ActivityTracker.isActivityAlive(
            DialogVIPStoreActivity::class.java
        ) || ActivityTracker.isActivityAlive(VIPStoreActivity::class.java)
    }

    /**
     * The same five screens get AdsManager exit-page enter and leave calls on create and destroy.
     */
    private fun isNoAdActivity(activity: Activity): Boolean {
        return activity is ChatRenmetoMessageActivity || activity is StoreActivity || activity is VIPStoreActivity || activity is DialogVIPStoreActivity || activity is ProfileV2Activity
    }

    /**
     * Runs when the app goes to the background: it stops scheduled ad breaks and reloads the
     * splash ad for the next warm start.
     */
    private fun releaseAdResources() {
        AdBreakScheduler.stop()
        AdsManager.reloadSplashAd()
    }

    private fun refreshSplashOnWarmStart() {
        scheduleSplashAd()
    }

    /**
     * After each ad preload, pending incoming-call data is retried.
     */
    private class IncomingCallRetryListener : AdsManager.AdsListenerAdapter() {
        override fun onAdsPreload() {
            super.onAdsPreload()
            IncomingCallManager.getInstance().retryPendingPayload()
        }
    }
}
